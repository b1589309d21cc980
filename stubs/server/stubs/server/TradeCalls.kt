// Part of the merchant backend stand-in (see MerchantServer.kt): the trade calls T1-T10 and the
// old-version refund. Income and analyses are sums over the stored trades and refunds of the
// asked day or month (dateType 1 = the month of queryDate, any other = that day); paid = status "1".
// A month's analysis runs to yesterday: today's figures are the income call's, which the app adds.
package stubs.server

import api.ApiPaths
import java.time.LocalDate
import java.time.LocalDateTime

fun Routes.tradeCalls() {
    fun amount(o: Map<String, Any?>, k: String) = (o[k] as? String)?.toDoubleOrNull() ?: 0.0
    fun total(list: List<Obj>, k: String = "amount") = Math.round(list.sumOf { amount(it, k) } * 100) / 100.0
    fun Call.trades() = s.trades.filter { it["merchantId"] == mid }
    fun Call.refunds() = s.refunds.filter { it["merchantCode"] == mid }
    fun Call.inRange(time: Any?) = (time as String).let { (str("startTime").isEmpty() || it >= str("startTime")) && (str("endTime").isEmpty() || it <= str("endTime")) }
    fun Call.matching(list: List<Obj>, vararg keys: String) =
        list.filter { o -> inRange(o["transactionTime"]) && keys.all { str(it).isEmpty() || o[it] == str(it) } }
            .sortedByDescending { it["transactionTime"] as String }
    fun Call.tradePage() = data(paged(matching(trades(), "orderId", "status"), "records", "totalCount"))
    /** (prefix of the asked day or month, prefix of the one before) */
    fun Call.period(): Pair<String, String> {
        val day = LocalDate.parse(need("queryDate").take(10))
        return if (int("dateType", 1) == 1) day.toString().take(7) to day.minusMonths(1).toString().take(7)
        else day.toString() to day.minusDays(1).toString()
    }
    fun Call.paid(prefix: String) = trades().filter { it["status"] == "1" && (it["transactionTime"] as String).startsWith(prefix) }
    /** The pay-result query's answer for a trade status: Y paid (refunds included), U not paid yet, N failed. */
    fun payResult(status: Any?) = when (status) { "1", "-1" -> "Y"; "0" -> "U"; else -> "N" }
    fun Call.cdb() = s.cdb.filter { it["merchantId"] == mid }
    fun Call.cdbBalance() = cdb().lastOrNull()?.let { amount(it, "balance") } ?: 0.0

    on(ApiPaths.TRADES) { tradePage() }
    on(ApiPaths.TRADES_PAGE) { tradePage() }
    on(ApiPaths.REFUND_RECORDS) { data(paged(matching(refunds(), "orderId", "refundTraceNo"), "records", "totalCount")) }
    on(ApiPaths.TRADE_INCOME, sign = OPEN) {
        val today = paid(LocalDate.now().toString())
        data(mapOf("todayIncome" to total(today), "todayCount" to today.size))
    }
    on(ApiPaths.PAY_RESULT) {
        val t = trades().find { it["orderId"] == need("orderId") } ?: throw Fail("404", "订单不存在")
        data(mapOf("orderId" to t["orderId"], "tradeType" to t["paymentWay"], "orderAmount" to t["orderAmount"],
            "tracId" to t["paymentRequestId"], "status" to payResult(t["status"]), "amount" to t["amount"],
            "refundTraceNo" to (refunds().find { it["orderId"] == t["orderId"] }?.get("refundTraceNo") ?: ""),
            "transactionTime" to t["transactionTime"], "paymentAccountName" to t["channelCode"], "preferentialAmount" to "0.00",
            "marketingActivity" to "", "balance" to "", "errorCode" to "",
            "errorMessage" to if (payResult(t["status"]) == "N") "支付失败" else null))
    }
    on(ApiPaths.TRADE_ANALYSIS) {
        val (now, before) = period()
        val today = LocalDate.now().toString()
        val trades = paid(now).filter { now.length == 10 || !(it["transactionTime"] as String).startsWith(today) }
        val days = if (now.length == 10) listOf(now) else LocalDate.parse("$now-01").let { first ->
            val last = if (today.startsWith(now)) LocalDate.now().dayOfMonth - 1 else first.lengthOfMonth()
            (0 until last).map { first.plusDays(it.toLong()).toString() }
        }
        val perDay = days.map { d -> paid(d).let { mapOf("amount" to total(it), "count" to it.size, "time" to d) } }
        val prev = paid(before)
        data(mapOf("amount" to total(trades), "count" to trades.size,
            "compareAmount" to total(prev), "compareCount" to prev.size,
            "paymentAmountRespList" to perDay, "paymentCountRespList" to perDay))
    }
    on(ApiPaths.REFUND_ANALYSIS) {
        val prefix = period().first
        val list = refunds().filter { (it["transactionTime"] as String).startsWith(prefix) }
        data(mapOf("refundAmount" to State.money(total(list, "refundAmount")), "refundCount" to list.size))
    }
    on(ApiPaths.CDB_BALANCE, sign = OPEN) {
        data(mapOf("balance" to State.money(cdbBalance()), "caidaPayInfoId" to s.obj("cdb")["caidaPayInfoId"],
            "totalIncome" to State.money(total(cdb().filter { it["transferType"] == "01" }))))
    }
    on(ApiPaths.CDB_TRADES, sign = OPEN) { data(paged(cdb().reversed())) }
    on(ApiPaths.CDB_WITHDRAW, sign = OPEN) {
        val a = need("amount").toDoubleOrNull()?.takeIf { it > 0 && it <= cdbBalance() + 1e-9 } ?: throw Fail("400", "提现金额无效")
        s.cdb += s.cdbRow(mid, "02", State.money(a), cdbBalance() - a, LocalDateTime.now())
        emptyMap()
    }
    on(ApiPaths.REFUND, sign = SIGNED_IF_SENT) {  // old version: PayRefundResp {refund, refundExist}
        val t = trades().find { it["orderId"] == need("orderId") } ?: throw Fail("404", "订单不存在")
        val old = refunds().find { it["orderId"] == t["orderId"] }
        val r = old ?: run {
            val a = need("amount").toDoubleOrNull()?.takeIf { it > 0 && it <= amount(t, "amount") } ?: throw Fail("400", "退款金额无效")
            t["status"] = "-1"
            t["refundAmount"] = State.money(a)
            s.addRefund(t, State.money(a), LocalDateTime.now())
        }
        mapOf("refund" to r.filterKeys { it in setOf("merchantCode", "orderId", "amount", "refundTraceNo", "signature") }, "refundExist" to (old != null))
    }
}
