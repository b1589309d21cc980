/*
 * Covers the trade detail, refund record and QR count screens, each opened through open<T>() with
 * a route and extras. The trade() helper builds a TradeRecord with a fixed payment way and time,
 * so only the id, status and amounts differ from test to test. Tests that change the shared server
 * state (a trade's status, added refunds) put it back in finally blocks, so that later tests see
 * the original data. Live data on TradeViewModel is awaited or polled wherever a screen loads from
 * the server.
 */
package com.telmero.bwallet.ui.trade

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.net.Backend
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.ui.MerchantScreenTest
import org.junit.Assert.assertEquals
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Trade detail, refund records and QR count screens (the trade record screen: BonusTradeFragmentTest). */
@RunWith(RobolectricTestRunner::class)
class TradeScreensTest : MerchantScreenTest() {

    /**
     * Both orderAmount and amount take the same value, refundAmount defaults to "0.00", and
     * paymentWay "05" is shown as "银联(贷记)".
     */
    private fun trade(orderId: String, status: String, amount: String = "9.90", refund: String = "0.00") =
        TradeRecord(orderId = orderId, orderAmount = amount, amount = amount, refundAmount = refund, paymentWay = "05",
            transactionTime = "2025-01-02 19:45:00", status = status)

    @Test
    fun aFailedOrderQueriesItsPayResultAndTheRetryDialogQueriesAgain() {
        // This is the server's own record, so changing it changes what the next pay-result query
        // returns.
        val stored = Backend.server.state.trades.first { it["orderId"] == "T0006" }
        val screen = open<TradeDetailActivity>("/merchant/tradeDetail", "extras_data" to trade("T0006", "0"))
        assertEquals("¥9.90", screen.text(R.id.tvAmount))
        assertEquals("银联(贷记)", screen.text(R.id.tvTradeType))
        // With status "0" the feedback link is visible, and opening the screen starts a pay-result
        // query.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvPayFeedback).visibility)
        // not paid yet: the server answers U
        until { screen.text(R.id.tvTradeStatus) == screen.getString(R.string.tips_trade_waiting) }
        assertEquals(R.drawable.ic_waiting_white, screen.icon(R.id.ivPayResult))

        try {
            // The stored status is set to "1" before retrying, so the second query reports
            // success; the finally block puts back "0" for other tests.
            stored["status"] = "1"
            screen.findViewById<View>(R.id.tvPayFeedback).performClick()
            ShadowDialog.getLatestDialog().window!!.decorView.withText(screen.getString(R.string.btn_retry_query))!!.performClick()
            until { screen.text(R.id.tvTradeStatus) == screen.getString(R.string.tips_trade_success) }
            assertEquals(R.drawable.ic_success_white, screen.icon(R.id.ivPayResult))
        } finally {
            stored["status"] = "0"
        }
    }

    @Test
    fun refundsAndCardDeductionsShowTheirStatusWithoutAQueryAndAFailedQueryShowsTheServersMessage() {
        // A refund equal to the order amount shows as refunded with no feedback link.
        val refunded = open<TradeDetailActivity>("/merchant/tradeDetail", "extras_data" to trade("T0009", "1", "88.80", "88.80"))
        assertEquals(refunded.getString(R.string.tips_refunded), refunded.text(R.id.tvTradeStatus))
        assertEquals(R.drawable.ic_refund_white, refunded.icon(R.id.ivPayResult))
        assertEquals(View.GONE, refunded.findViewById<View>(R.id.tvPayFeedback).visibility)

        // an employee-card deduction (extras_type 6) is paid, for its amount
        val card = TradeRecord(orderId = "C0001", amount = "30.00", status = "0", transactionTime = "2025-01-02 08:00:00")
        val deduction = open<TradeDetailActivity>("/merchant/tradeDetail", "extras_data" to card, "extras_type" to 6)
        assertEquals("¥30.00", deduction.text(R.id.tvAmount))
        assertEquals("员工卡扣款", deduction.text(R.id.tvTradeType))
        assertEquals(deduction.getString(R.string.tips_trade_success), deduction.text(R.id.tvTradeStatus))
        assertEquals(R.drawable.ic_success_white, deduction.icon(R.id.ivPayResult))
        assertEquals(View.GONE, deduction.findViewById<View>(R.id.tvPayFeedback).visibility)

        // The unknown order makes the server reply with an error message, which appears as a toast
        // while the status shows failed.
        val unknown = open<TradeDetailActivity>("/merchant/tradeDetail", "extras_data" to trade("T9999", "2"))
        untilToast("订单不存在")
        assertEquals(unknown.getString(R.string.tips_trade_failed), unknown.text(R.id.tvTradeStatus))
        for (screen in listOf(refunded, deduction)) {
            // Neither screen ever populated payResult, which shows that no query was made for it.
            assertEquals(null, ViewModelProvider(screen)[TradeViewModel::class.java].payResult.value)
        }
    }

    @Test
    fun refundRecordsPageTheMonthsRefundsWithItsTotalsAskAFailedPageAgainAndChangeMonth() {
        val state = Backend.server.state
        // Twenty-one refunds of 1.00 are added for today. Together with the month's existing data
        // this gives 22 records totalling ¥33.00, so the existing data contributes one refund of
        // 12.00. The finally block removes them.
        val more = (1..21).map { state.addRefund(linkedMapOf("orderId" to "X$it", "merchantId" to "3676"), "1.00", LocalDate.now().atStartOfDay()) }
        try {
            val screen = open<RefundRecordActivity>("/merchant/trade/refundRecord", "extras_data" to LocalDate.now().toString())
            // The first seven characters of an ISO date are "yyyy-MM", and splitting on "-" gives
            // the year and month for the header.
            val month = LocalDate.now().toString().take(7).split("-")
            assertEquals("${month[0]}年${month[1]}月", screen.text(R.id.tvDateMonth))
            // The first page holds 20 of the 22 rows, while the count comes from the totals.
            until { screen.adapter.data.size == 20 && screen.text(R.id.tvRefundCount) == "22笔" }
            assertEquals("¥33.00", screen.text(R.id.tvRefundAmount))
            assertEquals("RT0003", screen.adapter.data[0].refundTraceNo)

            // page 2 fails (the session is gone for a moment): the next load asks for it again
            val tokens = HashMap(state.tokens)
            val vm = ViewModelProvider(screen)[TradeViewModel::class.java]
            state.tokens.clear()
            await(vm.refundRecord) { screen.onLoadMore() }
            state.tokens.putAll(tokens)
            await(vm.refundRecord) { screen.onLoadMore() }
            assertEquals(22, screen.adapter.data.size)

            // last month
            val last = LocalDate.now().minusMonths(1)
            screen.findViewById<View>(R.id.tvDateMonth).performClick()
            pick(last.year, last.monthValue)
            // Last month has only T0009, for ¥20.00.
            until { screen.adapter.data.map { it.orderId } == listOf("T0009") && screen.text(R.id.tvRefundCount) == "1笔" }
            assertEquals("¥20.00", screen.text(R.id.tvRefundAmount))
            // The picked month is shown zero-padded, e.g. month 3 as "03月".
            assertEquals("%d年%02d月".format(last.year, last.monthValue), screen.text(R.id.tvDateMonth))
        } finally {
            state.refunds.removeAll(more)
        }
    }

    @Test
    fun theQrCountScreenDrawsItsTextAsBarAndQrCodes() {
        // The same content string is expected as the text, inside the bar-code image and inside
        // the QR image.
        val screen = open<QrCntActivity>("/merchant/trade/qrcnt", "extras_data" to "QA20250102194500")
        assertEquals("QA20250102194500", screen.text(R.id.tvQrContent))
        assertEquals("QA20250102194500", screen.findViewById<ImageView>(R.id.ivBarCode).qr())
        assertEquals("QA20250102194500", screen.findViewById<ImageView>(R.id.ivQrCode).qr())
    }
}
