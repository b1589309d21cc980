/*
 * Drives the CDB balance, records and withdrawal screens under Robolectric against the in-process
 * Backend, with a merchant logged in before each test. Afterwards, any rows a test appended to the
 * server's cdb list are trimmed off. Tests open CdbActivity or CdbWithdrawActivity by route and
 * wait with until or await for the view model's live data. They then read views, toasts, dialogs
 * and started intents. The expected balance is read back from the last row of the server's cdb
 * list, so the checks follow whatever data the backend holds at that moment.
 */
package com.telmero.bwallet.ui.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.net.Backend
import app.util.SpUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.ui.ScreenTest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The CDB balance and records, and the withdrawal. */
@RunWith(RobolectricTestRunner::class)
class CdbScreensTest : ScreenTest() {

    /**
     * Records every NotifyEvent posted on the default EventBus while it is registered, so a test
     * can count what a screen posted.
     */
    class Events {
        val got = ArrayList<NotifyEvent>()
        @Subscribe fun on(event: NotifyEvent) { got += event }
    }

    /**
     * A getter, so each read sees rows the backend or a test added after this instance was made.
     */
    private val cdb get() = Backend.server.state.cdb
    /**
     * The balance string of the newest (last) row, so any row appended later changes what this
     * returns.
     */
    private val balance get() = cdb.last()["balance"] as String

    /**
     * JUnit makes a new instance per test, so this is the row count before the test body runs, and
     * restore drops everything from here on.
     */
    private val rows = cdb.size

    @Before
    fun logIn() = loginWithMerchant()

    /** Back to the stand-in's data for the tests that follow. */
    @After
    fun restore() = cdb.subList(rows, cdb.size).clear()

    @Test
    fun theBalanceIsShownAndPostedAndTheRecordsGetMonthHeaders() {
        // Registered only while the screen opens; the finally block unregisters even if the wait
        // fails, so the subscriber never lingers on the shared default bus.
        val events = Events()
        EventBus.getDefault().register(events)
        val screen = try {
            // Waits for both the first records and the posted balance, since they arrive
            // separately.
            open<CdbActivity>("/merchant/cdb").also { s -> until { s.mAdapter.data.isNotEmpty() && events.got.isNotEmpty() } }
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertEquals(balance, screen.findViewById<TextView>(R.id.tvCdbIncome).text.toString())
        // single() fails if the screen posted nothing or posted more than once.
        val posted = events.got.single()
        assertEquals(NotifyEvent.CDB_BALANCE, posted.type)
        assertEquals(balance, (posted.obj as CdbBalanceResp.CdbBalance).balance)

        // newest first, each month's rows under a header of that month
        val rows = cdb.reversed().take(20)
        // The first eight characters of createTime identify a month; characters 5 and 6 of that
        // key are what a header's month string must equal.
        val months = rows.map { (it["createTime"] as String).take(8) }.distinct()
        val shown = screen.mAdapter.data
        // One item per record plus one header per distinct month: 20 records over 2 months give 22
        // items.
        assertEquals(rows.size + months.size, shown.size)
        // itemType 1 is a header and 0 a record, as the filter below relies on.
        assertEquals(1, shown[0].itemType)
        assertEquals(months[0].substring(5, 7), shown[0].getMonthStr())
        assertEquals(rows.map { it["traceId"] }, shown.filter { it.itemType == 0 }.map { it.traceId })
        // a withdrawal is money out
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // all() walks each row's view tree, and single() requires exactly one laid-out row with
        // the withdrawal label.
        val withdrawal = (0 until list.childCount).map { list.getChildAt(it) }.single { row -> row.all().any { it is TextView && it.text.toString() == "提现" } }
        assertEquals("-30.00", withdrawal.findViewById<TextView>(R.id.tvValue).text.toString())

        // another merchant's CDB is its own: no rows, no balance
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")
        val vm = viewModel<TradeViewModel>()
        // await starts the fetch and waits for the LiveData; the two data unwrap the response and
        // then its payload.
        assertEquals("0.00", await(vm.cdbBalance) { vm.fetchCdbBalance() }.data!!.data!!.balance)
        assertEquals(0, await(vm.cdbTrade) { vm.fetchCdbTrade() }.data!!.data!!.total)
    }

    @Test
    fun aLaterPageThatFailsKeepsTheRowsShown() {
        // Copies rather than the same map, so an edit to one row shows in no other; restore
        // removes them afterwards.
        repeat(20) { cdb.add(LinkedHashMap(cdb.first())) }  // a full first page, so a second can load
        val screen = open<CdbActivity>("/merchant/cdb").also { s -> until { s.mAdapter.data.isNotEmpty() } }
        val shown = screen.mAdapter.data.toList()
        // whileDown makes the backend fail inside the block; awaiting cdbTrade waits until the
        // failed page has reached the screen.
        Backend.whileDown { await(ViewModelProvider(screen)[TradeViewModel::class.java].cdbTrade) { screen.onLoadMore() } }
        assertEquals(shown, screen.mAdapter.data)
        // A failed page only marks the load-more module as failed, leaving the rows in place.
        assertEquals(LoadMoreStatus.Fail, screen.mAdapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun withdrawingNeedsAWalletAndAnAcceptedAmountLowersTheBalance() {
        // With no wallet id and bind state 0, the withdraw button asks for a wallet to be bound
        // instead of opening the withdrawal.
        SpUtils.getUser().putString("USER_WALLET_ID", "")
        SpUtils.getUser().putInt("USER_WALLET_BIND_STATE", 0)
        val screen = open<CdbActivity>("/merchant/cdb")
        // Wait for the loaded balance, since the withdrawal is sent the balance the screen shows.
        until { screen.findViewById<TextView>(R.id.tvCdbIncome).text.toString() == balance }
        val money = screen.findViewById<View>(R.id.btnMoney)
        money.performClick()
        tapInDialog(screen.getString(R.string.btn_binding))
        assertEquals("com.telmero.bwallet.ui.wallet.WalletBindActivity", shadowOf(screen).nextStartedActivity.component!!.className)

        SpUtils.getUser().putString("USER_WALLET_ID", "0021000000000001")
        money.performClick()
        // With a wallet id stored, the same button starts the withdrawal for a result, carrying
        // the balance as extras_data.
        val withdraw = shadowOf(screen).nextStartedActivityForResult
        assertEquals(201, withdraw.requestCode)
        assertEquals(balance, withdraw.intent.getStringExtra("extras_data"))
        val before = balance.toDouble()
        // RESULT_OK with 30.5 makes the screen subtract it locally: a shown 100.0 becomes 69.5,
        // formatted as Double.toString writes it.
        shadowOf(screen).receiveResult(withdraw.intent, Activity.RESULT_OK, Intent().putExtra("extras_object", "30.5"))
        assertEquals((before - 30.5).toString(), screen.findViewById<TextView>(R.id.tvCdbIncome).text.toString())
    }

    @Test
    fun theAmountIsTypedOnTheKeypadCheckedAndSent() {
        val before = balance.toDouble()
        SpUtils.getUser().putString("USER_WALLET_ID", "0021000000000001")
        // Opened directly, with the balance passed the way CdbActivity passes it.
        val screen = open<CdbWithdrawActivity>("/merchant/cdb/withdraw", "extras_data" to balance)
        // Taps each id in turn, as pressing keypad keys.
        fun key(vararg ids: Int) = ids.forEach { screen.findViewById<View>(it).performClick() }
        val amount = screen.findViewById<EditText>(R.id.edtAmount)
        val error = screen.findViewById<View>(R.id.tvErrorTips)
        assertEquals("0021000000000001", screen.findViewById<TextView>(R.id.tvWalletIds).text.toString())

        // an empty amount, zero and more than the balance are refused before anything is sent
        key(R.id.tvWithdraw)
        assertEquals(screen.getString(R.string.tips_cdb_to_money_empty), ShadowToast.getTextOfLatestToast())
        key(R.id.tvNo0, R.id.tvWithdraw)
        assertEquals(screen.getString(R.string.tips_cdb_to_money_error2), ShadowToast.getTextOfLatestToast())
        // Cash-all fills in the whole balance, written as the parsed Double prints.
        screen.findViewById<View>(R.id.tvTipsCashAll).performClick()
        assertEquals(before.toString(), amount.text.toString())
        // A 9 after the full balance goes over it and shows the inline error.
        key(R.id.tvNo9)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(screen.getString(R.string.tips_cdb_to_money_error), (error as TextView).text.toString())
        key(R.id.tvWithdraw)
        // With the error showing, withdraw does not finish the screen.
        assertFalse(screen.isFinishing)

        // 0, 3 and 0 give 30 (a leading zero is dropped); two decimals at most
        screen.findViewById<View>(R.id.igbtnClear).performClick()
        assertEquals(View.GONE, error.visibility)
        // 0 is dropped as a leading zero, then 3, 0, the dot, 5 and 0 give 30.50, and the third
        // decimal 1 is ignored.
        key(R.id.tvNo0, R.id.tvNo3, R.id.tvNo0, R.id.tvDot, R.id.tvNo5, R.id.tvNo0, R.id.tvNo1)
        assertEquals("30.50", amount.text.toString())
        key(R.id.tvWithdraw)
        // The request is asynchronous; the screen finishes only after the server accepts.
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("30.50", shadowOf(screen).resultIntent.getStringExtra("extras_object"))
        // Compared within 0.001, since the server's balance goes through double arithmetic.
        assertEquals(before - 30.5, balance.toDouble(), 0.001)
    }

    @Test
    fun anAmountTheServerRefusesKeepsTheScreenWithItsMessage() {
        // A balance of 100000 lets 99999 pass the local check, so the refusal can only come from
        // the server.
        val screen = open<CdbWithdrawActivity>("/merchant/cdb/withdraw", "extras_data" to "100000")
        screen.findViewById<EditText>(R.id.edtAmount).setText("99999")
        screen.findViewById<View>(R.id.tvWithdraw).performClick()
        until { ShadowToast.getTextOfLatestToast() == "提现金额无效" }
        // Runs the main looper so the dialog is showing before its views are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.all()
            .any { it is TextView && it.text.toString() == "提现金额无效" })
        assertFalse(screen.isFinishing)
    }
}
