/*
 * Serializable bill row whose computed statusStr turns the numeric status into a display label.
 */
package com.telmero.bwallet.network.response

import java.io.Serializable

data class Bill(
    val merchantId: String,
    val createTime: String,
    val remark: String,
    val settlementId: String,
    val time: String,
    val amount: Double,
    val status: Int // 1|2
) : Serializable {
    /**
     * Recomputed on every access; any status other than 1 or 2 gives an empty string.
     */
    val statusStr: String
        get() = when (status) {
            1 -> "待确认"
            2 -> "待结算"
            else -> ""
        }
}
