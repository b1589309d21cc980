/*
 * One page of results with its index, total count, success flag and end flag. The companion holds
 * the constants 10 and 20.
 */
package com.telmero.bwallet.entity

/**
 * Paged result list
 */
data class PagingData<T>(
    /**是否加载完毕*/
    val isEnd: Boolean = false,
    val success: Boolean = true,
    val pageIndex: Int = 1,
    val totalCount: Int = 0,
    val list: List<T>? = null
) {
    companion object {
        const val PAGE_10 = 10
        const val PAGE_20 = 20
    }
}
