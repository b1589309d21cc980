package com.telmero.bwallet.ui.trade

import android.view.View
import app.net.Backend
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.ui.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 12: trade detail, refund records, the trade record and QR count screens. */
@RunWith(RobolectricTestRunner::class)
class TradeScreensTest : ScreenTest() {

    private fun trade(orderId: String, status: String, amount: String = "9.90", refund: String = "0.00") =
        TradeRecord(orderId = orderId, orderAmount = amount, amount = amount, refundAmount = refund, paymentWay = "05",
            transactionTime = "2025-01-02 19:45:00", status = status)

    @Test
    fun aFailedOrderQueriesItsPayResultAndTheRetryDialogQueriesAgain() {
        val stored = Backend.server.state.trades.first { it["orderId"] == "T0006" }
        val screen = open<TradeDetailActivity>("/merchant/tradeDetail", "extras_data" to trade("T0006", "0"))
        assertEquals("¥9.90", screen.text(R.id.tvAmount))
        assertEquals("银联(贷记)", screen.text(R.id.tvTradeType))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvPayFeedback).visibility)
        // not paid yet: the server answers U
        idleUntil { screen.text(R.id.tvTradeStatus) == screen.getString(R.string.tips_trade_waiting) }
        assertEquals(R.drawable.ic_waiting_white, screen.icon(R.id.ivPayResult))

        try {
            stored["status"] = "1"
            screen.findViewById<View>(R.id.tvPayFeedback).performClick()
            ShadowDialog.getLatestDialog().window!!.decorView.withText(screen.getString(R.string.btn_retry_query))!!.performClick()
            idleUntil { screen.text(R.id.tvTradeStatus) == screen.getString(R.string.tips_trade_success) }
            assertEquals(R.drawable.ic_success_white, screen.icon(R.id.ivPayResult))
        } finally {
            stored["status"] = "0"
        }
    }
}
