/*
 * Signed payment-result response whose genSignatureStr flattens every payment detail into one
 * key=value string joined by "&". Each Result adds seven fields in a fixed order, and records
 * follow one another in list order, so both the field order and the record order shape the string.
 * A null or empty detail list gives null instead of a string.
 */
package com.telmero.bwallet.network.response

import java.io.Serializable

/**
 * Describe: 支付结果查询响应
 */
data class PayResultQueryData(
    val paymentDetail: List<PayResultQueryData.Result>?,
    override val signature: String
) : SignExt() {

    /**
     * One payment record; every field arrives as a String, including the amounts.
     */
    data class Result(
        val statusCode: String,
        val orderId: String,
        val amount: String,
        val transactionTime: String,
        val paymentAccountName: String,
        val preferentialAmount: String,
        val marketingActivity: String
    ) : Serializable {

        companion object {
            const val PAY_SUCCESS = "00"
            const val PAY_FAIL = "01"
            const val PAY_NOT_SURE = "02"
        }
    }

    /**
     * For two records A and B the result is
     * "statusCode=A…&marketingActivity=A…&statusCode=B…&marketingActivity=B…", which has 14 pairs
     * and 13 separators and no trailing "&".
     */
    override fun genSignatureStr(): String? {
        paymentDetail?.let {
            // An empty list returns null, the same as a null list, rather than an empty string.
            if (it.isEmpty()) return null
            val sb = StringBuilder()
            for (i in it.indices) {
                sb.apply {
                    // Values are appended as they are, so a value that contains "&" or "=" is not
                    // escaped.
                    append("statusCode=").append(it[i].statusCode).append("&")
                    append("orderId=").append(it[i].orderId).append("&")
                    append("amount=").append(it[i].amount).append("&")
                    append("transactionTime=").append(it[i].transactionTime).append("&")
                    append("paymentAccountName=").append(it[i].paymentAccountName).append("&")
                    append("preferentialAmount=").append(it[i].preferentialAmount).append("&")
                    append("marketingActivity=").append(it[i].marketingActivity)
                    // The separator after marketingActivity is added only when another record
                    // follows.
                    if (i < it.size -1)
                        append("&")
                }
            }
            return sb.toString()
        }
        return null
    }
}
