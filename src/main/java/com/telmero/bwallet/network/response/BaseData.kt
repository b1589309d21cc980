/*
 * Abstract response base that adds an optional message and an Int status (default 0) on top of
 * BaseResponse; the Y/N/U codes below are Strings and cannot be compared to that Int status
 * directly.
 */
package com.telmero.bwallet.network.response

/**
 * Describe: BaseResponse的子类，带有消息和状态
 */
abstract class BaseData(
        val message: String? = null,
        val status: Int =  0
) : BaseResponse(){

    companion object {
        const val STATUS_Y = "Y"
        const val STATUS_N = "N"
        const val STATUS_U = "U"
    }
}
