/*
 * Checks BonusTradeFragment, which TradeActivity shows at /merchant/trade for a merchant code
 * taken from MerchantCodes. The setup adds that merchant and seven of its trades to the backend
 * state and selects it; the teardown removes every merchant and trade with that id. The fragment
 * lists paid records for a date range, newest first, with a header row (itemType 1) before each
 * day's records (itemType 0). The range starts as the current month up to now and changes when a
 * day is picked in the date dialog.
 */
package com.telmero.bwallet.ui.pay

import android.app.AlertDialog
import android.widget.NumberPicker
import android.widget.TextView
import app.config.MerchantCodes
import app.core.SessionManager
import app.net.Backend
import app.util.SpUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.ScreenTest
import com.telmero.bwallet.ui.trade.TradeActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The bonus records of a merchant listed in MerchantCodes, the page of /merchant/trade. */
@RunWith(RobolectricTestRunner::class)
class BonusTradeFragmentTest : ScreenTest() {

    /**
     * The merchant used throughout: the last code in MerchantCodes.
     */
    private val code = MerchantCodes.codes.last()

    @Before
    fun logIn() {
        loginWithMerchant()
        val state = Backend.server.state
        state.merchants += linkedMapOf<String, Any?>("id" to code, "merchantId" to code, "merchantName" to "Bonus shop", "createrId" to "1")
        // Stamped five seconds in the past so that this trade falls inside the default up-to-now
        // range.
        val now = LocalDateTime.now().minusSeconds(5)
        // Entry i becomes order "B$i" with amount "$i.00". Entry 3 is unpaid (status "0"), entry 5
        // is in the month before, and entry 6 is the recent one.
        listOf("2024-05-03 09:00:00" to "1", "2024-05-03 18:30:00" to "1", "2024-05-10 12:00:00" to "1",
            "2024-05-11 12:00:00" to "0", "2024-05-25 10:00:00" to "1", "2024-04-30 10:00:00" to "1",
            now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) to "1").forEachIndexed { i, (time, status) ->
            state.trades += linkedMapOf<String, Any?>("orderId" to "B$i", "merchantId" to code, "orderAmount" to "$i.00",
                "amount" to "$i.50", "refundAmount" to "0.00", "paymentWay" to "01", "channelCode" to "CH01",
                "transactionTime" to time, "status" to status, "transactionType" to 1)
        }
        // the merchant chosen, as switching merchants stores it
        SpUtils.getUser().putString("USER_MERCHANT_ID", code)
    }

    @After
    fun restore() {
        Backend.server.state.merchants.removeAll { it["merchantId"] == code }
        Backend.server.state.trades.removeAll { it["merchantId"] == code }
    }

    private fun show() = open<TradeActivity>("/merchant/trade").supportFragmentManager.fragments.filterIsInstance<BonusTradeFragment>().single()

    @Test
    fun thePickedDaysRecordsOfTheMonthComeByDayAndOpenTheirDetail() {
        val fragment = show()
        // first this month up to now
        until { fragment.tradeAdapter.data.size == 2 }
        assertEquals(listOf(1, 0), fragment.tradeAdapter.data.map { it.itemType })

        fragment.requireView().findViewById<TextView>(R.id.tvCurrentDate).performClick()
        // the wheels turned to 2024, May, 20
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // setValueInternal is private, and calling it with notify set to true fires the picker's
        // change listener as a real turn would; the public setValue does not notify.
        val turn = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
        // The wheels are paired in view-tree order with year, month and day.
        picker.window!!.decorView.all().filterIsInstance<NumberPicker>().zip(listOf(2024, 5, 20)).forEach { (wheel, v) -> turn.invoke(wheel, v, true) }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("2024年05月20日", fragment.requireView().findViewById<TextView>(R.id.tvCurrentDate).text.toString())
        // Five rows: B0 and B1 share a day and B2 has another, each day with a header. B3 is
        // unpaid, B4 falls after the picked day, B5 is in the previous month and B6 is past the
        // picked day.
        until { fragment.tradeAdapter.data.size == 5 }
        // paid records from 1 May to the picked day, newest first, under a header for each day
        val rows = fragment.tradeAdapter.data
        assertEquals(listOf(1, 0, 1, 0, 0), rows.map { it.itemType })
        assertEquals(listOf("B2", "B1", "B0"), rows.filter { it.itemType == 0 }.map { it.orderId })
        assertEquals(listOf("05/10", "05/03"), rows.filter { it.itemType == 1 }.map { it.dayStr })

        // Position 1 is the newest record, B2; clicking it opens TradeDetailActivity with
        // extras_type 6.
        fragment.onItemClick(fragment.tradeAdapter, fragment.requireView(), 1)
        val detail = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("com.telmero.bwallet.ui.trade.TradeDetailActivity", detail.component!!.className)
        assertEquals(6, detail.getIntExtra("extras_type", 0))
    }

    @Test
    fun loggedOutTheListOffersTheLogin() {
        // Clearing the saved token leaves this test logged out before the screen opens.
        SessionManager.getInstance().saveUserToken("")
        val fragment = show()
        val empty = fragment.emptyView!!
        assertEquals(fragment.getString(R.string.load_error_nolog), empty.emptyTextView.text.toString())
        empty.withText(fragment.getString(R.string.action_sign_in))!!.performClick()
        assertEquals("com.telmero.bwallet.ui.login.LoginActivity",
            shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }
}
