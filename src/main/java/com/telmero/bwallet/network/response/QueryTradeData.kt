/*
 * Paged trade query response that carries a signature. genSignatureStr joins seven fields from
 * each TradeRecord into one "&"-separated string, following list order.
 */
package com.telmero.bwallet.network.response

/**
 * Describe: 查询交易响应
 */
data class QueryTradeData(
    val pageIndex: Int,
    val pageSize: Int,
    val pageCount: Int, //总页数
    val totalCount: Int, //总记录数
    val list: List<TradeRecord>?,
    override val signature: String
) : SignExt() {

    /*
     * 拼接所有记录签名所需字段的字符串
     * orderId=xxxx&amount=xxxx&orderTime=xxxx&remark1=xxxx&remark2=xxxx&tradeStatus=xxxx&tradeType=xxxx
     */
    override fun genSignatureStr(): String? {
        // A null or empty list returns null, so a page with no records produces no signature
        // string.
        list?.let {
            if (it.isEmpty()) return null
            val sb = StringBuilder()
            for (i in it.indices) {
                sb.apply {
                    // Each field is appended as it is and is not escaped, so the record order in
                    // the list decides the order in the string.
                    append("orderId=").append(it[i].orderId).append("&")
                    append("amount=").append(it[i].amount).append("&")
                    append("orderTime=").append(it[i].orderTime).append("&")
                    append("remark1=").append(it[i].remark1).append("&")
                    append("remark2=").append(it[i].remark2).append("&")
                    append("tradeStatus=").append(it[i].tradeStatus).append("&")
                    append("tradeType=").append(it[i].tradeType)
                    // Records are joined only between entries: for three records the string has 21
                    // pairs and 20 separators.
                    if (i < it.size -1)
                        append("&")
                }
            }
            return sb.toString()
        }
        return null
    }
}
