/*
 * Exercises MainActivity and its trade, analysis and mine tabs against the test backend, comparing
 * what the screens show with sums computed from the server's own trade records. paid and sum
 * filter those records by merchant 3676, status 1 and a date prefix, so the same helper checks a
 * day or a month. tab selects a bottom navigation item and returns the single attached fragment of
 * the wanted type. Tests that change server state, such as extra trades or a merchant's name,
 * restore it in finally blocks, so the records are back as before even when an assertion fails.
 */
package com.telmero.bwallet.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.session.UserSession
import app.util.SpUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.ui.login.MineFragment
import com.telmero.bwallet.ui.trade.TradeAnalysisFragment
import com.telmero.bwallet.ui.trade.TradeFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The main screen, its three tabs, the merchant guard and the app's events. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ScreenTest() {
    /**
     * LocalDate.toString gives yyyy-MM-dd, so take(7) yields the yyyy-MM prefix that matches a
     * month's transaction times.
     */
    private val today = LocalDate.now()

    /** The paid trades of merchant 3676 on the days whose date starts with [prefix], as the server keeps them. */
    private fun paid(prefix: String) = state.trades.filter {
        it["merchantId"] == "3676" && it["status"] == "1" && (it["transactionTime"] as String).startsWith(prefix)
    }
    /**
     * Two decimals after the yuan sign: a total of 12.5 gives ¥12.50, the form the analysis tab
     * shows.
     */
    private fun sum(prefix: String) = "¥%.2f".format(paid(prefix).sumOf { (it["amount"] as String).toDouble() })

    private inline fun <reified F : Fragment> MainActivity.tab(item: Int): F {
        // Selecting the item switches the pager; single() fails unless exactly one fragment of
        // type F is attached.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun theTradeTabShowsTheIncomeTheBalanceAndPagedRecordsByDay() {
        loginWithMerchant()
        // 16 more paid trades today, so the month's list has a second page
        val extra = (1..16).map { i -> LinkedHashMap(state.trades.first { it["orderId"] == "T0001" }).apply { put("orderId", "X$i") } }
        state.trades += extra
        try {
            val main: MainActivity = start("/app/main")
            assertEquals(0, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
            val trade = main.tab<TradeFragment>(R.id.navigation_trade)
            // Waits until records arrive and the day total has moved off its initial +0.00.
            until { trade.mAdapter.data.isNotEmpty() && trade.text(R.id.tvDayTotalIncome) != "+0.00" }
            // the charging bonus the server holds, loaded with the tab
            until { trade.text(R.id.tvCdbIncome) == state.cdb.last()["balance"] }
            // sum gives ¥ and two decimals; dropping the sign and adding + gives the tab's form,
            // so ¥12.50 becomes +12.50.
            assertEquals("+" + sum(today.toString()).drop(1), trade.text(R.id.tvDayTotalIncome))
            assertEquals("晨光便利店", trade.text(R.id.tvStoreName))
            assertEquals("Merchant ID: 3676", trade.text(R.id.tvStoreIds))
            // 3676 is approved with its wallet (audit status 2): the payment code button opens the wallet code
            assertTrue(trade.visible(R.id.tvQrCode))
            trade.click(R.id.tvQrCode)
            assertStarted(main, "/merchant/walletCode")
            val page1 = trade.mAdapter.data.toList()
            // The first page holds 20 records, counted apart from the day headers of item type 1.
            assertEquals(20, page1.count { it.itemType == 0 })
            assertEquals(today.toString(), page1[0].transactionTime)
            // The list opens with a header whose transactionTime is only the date.
            assertEquals(1, page1[0].itemType)
            // onLoadMore is called directly instead of by scrolling; the wait below sees the list
            // grow.
            trade.onLoadMore()
            until { trade.mAdapter.data.size > page1.size }
            val all = trade.mAdapter.data
            // After one more page, every paid trade of the month is listed.
            assertEquals(paid(today.toString().take(7)).size, all.count { it.itemType == 0 })
            // one header per day, in front of that day's first record
            val days = all.filter { it.itemType == 0 }.map { it.transactionTime.take(10) }.distinct()
            assertEquals(days, all.filter { it.itemType == 1 }.map { it.transactionTime })
            all.forEachIndexed { i, r -> if (r.itemType == 1) assertEquals(r.transactionTime, all[i + 1].transactionTime.take(10)) }
            // the balance comes as an event; the eye hides both amounts and remembers it
            EventBus.getDefault().post(NotifyEvent(2, obj = CdbBalanceResp.CdbBalance(balance = "123.45")))
            assertEquals("123.45", trade.text(R.id.tvCdbIncome))
            trade.click(R.id.igbtnEyeOpen)
            assertEquals("*****", trade.text(R.id.tvCdbIncome))
            assertEquals("*****", trade.text(R.id.tvDayTotalIncome))
            // The default of true means the amounts show when nothing is stored yet.
            assertFalse(SpUtils.getUser().getBooleanOrDefault("USER_CDB_VISIBLE", true))
            // the day picker: from the start of the picked day's month to that day
            val day = today.minusMonths(1).withDayOfMonth(20)
            trade.click(R.id.tvCurrentDate)
            pick(day.year, day.monthValue, day.dayOfMonth)
            // Once no record from today is left, the list has reloaded for the picked range.
            until { trade.mAdapter.data.none { it.transactionTime.startsWith(today.toString()) } }
            assertEquals("%d年%02d月20日".format(day.year, day.monthValue), trade.text(R.id.tvCurrentDate))
            // The expected list is the picked month's paid trades up to the end of the picked day,
            // newest first. String comparison works because the times are zero-padded yyyy-MM-dd
            // HH:mm:ss.
            val expected = paid(day.toString().take(7)).map { it["transactionTime"] as String to it["orderId"] }
                .filter { it.first <= "$day 23:59:59" }.sortedByDescending { it.first }.map { it.second }
            assertEquals(expected, trade.mAdapter.data.filter { it.itemType == 0 }.map { it.orderId })
        } finally {
            // Removing by set drops exactly the added copies, so the original trades are left as
            // they were.
            state.trades -= extra.toSet()
        }
    }

    @Test
    fun theAnalysisTabChartsTheServersSumsForTheMonthAndAPickedMonth() {
        loginWithMerchant()
        val main: MainActivity = start("/app/main")
        val analysis = main.tab<TradeAnalysisFragment>(R.id.navigation_incoming)
        val bar = analysis.requireView().findViewById<BarLineChartBase<*>>(R.id.barChart)
        val line = analysis.requireView().findViewById<BarLineChartBase<*>>(R.id.lineChart)
        // Waits for both totals and the bar chart's data before reading any of them.
        until { analysis.text(R.id.tvMonthIncoming).isNotEmpty() && analysis.text(R.id.tvTodayIncoming).isNotEmpty() && bar.data != null }
        assertEquals(sum(today.toString()), analysis.text(R.id.tvTodayIncoming))
        assertEquals("共${paid(today.toString()).size}笔", analysis.text(R.id.tvTodayIncomingAmount))
        // the month to yesterday from the server, plus today
        assertEquals(sum(today.toString().take(7)), analysis.text(R.id.tvMonthIncoming))
        assertEquals("共${paid(today.toString().take(7)).size}笔", analysis.text(R.id.tvMonthIncomingAmount))
        // The refund total comes from the server's refund analysis for the month.
        assertEquals("¥12.00", analysis.text(R.id.tvRefundAmount))
        // one bar (amount) and one point (count) per day of the month so far
        fun chartOf(month: LocalDate, days: Int) {
            val bars = bar.data.getDataSetByIndex(0)
            val points = line.data.getDataSetByIndex(0)
            assertEquals(days, bars.entryCount)
            for (d in 1..days) {
                val day = paid(month.withDayOfMonth(d).toString())
                assertEquals(d.toFloat(), bars.getEntryForIndex(d - 1).x)
                assertEquals(day.sumOf { (it["amount"] as String).toDouble() }.toFloat(), bars.getEntryForIndex(d - 1).y, 0.001f)
                assertEquals(day.size.toFloat(), points.getEntryForIndex(d - 1).y)
            }
        }
        // The current month is charted only up to today.
        chartOf(today, today.dayOfMonth)
        // the month picker: last month, its whole length
        val last = today.minusMonths(1)
        analysis.click(R.id.tvDateMonth)
        pick(last.year, last.monthValue)
        // Waits for the new month total and a full month of bars, since the old chart has fewer
        // entries until the new data arrives.
        until { analysis.text(R.id.tvMonthIncoming) == sum(last.toString().take(7)) && bar.data.getDataSetByIndex(0).entryCount == last.lengthOfMonth() }
        assertEquals("%d年%02d月".format(last.year, last.monthValue), analysis.text(R.id.tvDateMonth))
        chartOf(last, last.lengthOfMonth())
    }

    @Test
    fun eachMineEntryLeadsWhereItsCodeLeads() {
        loginWithMerchant()
        val main: MainActivity = start("/app/main")
        val mine = main.tab<MineFragment>(R.id.navigation_mine)
        // Selecting the mine tab puts the pager on page 2.
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        until { mine.visible(R.id.ivRed) } // the server offers a newer version, on the row to the update
        // The red dot shares a parent with the settings row, so it sits on that row.
        assertSame(mine.requireView().findViewById<View>(R.id.listItemSetting).parent, mine.requireView().findViewById<View>(R.id.ivRed).parent)
        assertEquals("晨光便利店", mine.text(R.id.tvName))
        assertTrue(mine.visible(R.id.listItemBonusRecord)) // 3676 is among MerchantCodes
        assertFalse(mine.visible(R.id.listItemBpTax))
        val entries = mapOf(R.id.listItemAuthCenter to "/merchant/merchantInfo", R.id.listItemWallet to "/merchant/walletInfo",
            R.id.listItemDeviceManager to "/merchant/deviceList", R.id.listItemAccountOperator to "/merchant/managerList",
            R.id.listItemRedPacket to "/rp/merchant/rpList", R.id.listItemBonusRecord to "/merchant/trade",
            R.id.listItemBpTax to "/merchant/taxList")
        // Entries are clicked one after another, each checked before the next; the hidden tax
        // entry still handles a direct click.
        for ((id, path) in entries) { mine.click(id); assertStarted(main, path) }
        mine.click(R.id.listItemSetting)
        // Settings receives the version the server offers, with version code 900.
        assertEquals(900, assertStarted(main, "/app/setting").getParcelableExtra<VersionInfo>("extras_data")!!.versionCode)
        mine.click(R.id.listItemGoodsManager)
        assertEquals("https://activity.shop.example/goods-management-app/#/", assertStarted(main, "/app/web").getStringExtra("extras_data"))
        mine.click(R.id.btnSwitch)
        assertEquals(1, assertStarted(main, "/merchant/merchantSwitch").getIntExtra("extras_type", -1))
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")  // switched to a merchant that is not among them
        // refreshUi rereads the stored merchant id, so the bonus entry disappears without a reload
        // from the server.
        mine.refreshUi()
        assertFalse(mine.visible(R.id.listItemBonusRecord))
    }

    @Test
    fun theMerchantGuardChecksLoginMerchantAndAudit() {
        // No login first, so Main starts signed out.
        val main: MainActivity = start("/app/main")
        // signed out: Main opens on the mine tab, whose header and entries go to login
        assertEquals(2, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertEquals(app.getString(R.string.action_sign_in), mine.text(R.id.tvName))
        mine.click(R.id.tvName)
        assertStarted(main, "/app/login")
        mine.click(R.id.listItemWallet)
        assertStarted(main, "/app/login")
        // signed in without a merchant: to the switcher
        login()
        // With no merchant id stored, a merchant entry goes to the switcher.
        mine.click(R.id.listItemDeviceManager)
        assertStarted(main, "/merchant/merchantSwitch")
        // a merchant under review or rejected: a notice instead, except for its authentication
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3676")
        // Status 0 shows the under-review tip and -1 the rejected tip; both block the entry but
        // not authentication.
        for ((status, tip) in listOf(0 to R.string.tips_audit_on, -1 to R.string.tips_audit_failed)) {
            SpUtils.getUser().putInt("user_merchant_audit_status", status)
            mine.click(R.id.listItemDeviceManager)
            assertNotNull(dialog!!.window!!.decorView.withText(app.getString(tip)))
            dialog!!.dismiss()
            assertNothingStarted(main)
            mine.click(R.id.listItemAuthCenter)
            assertStarted(main, "/merchant/merchantInfo")
        }
        // the rejected merchant's trade list offers to register again
        val trade = main.tab<TradeFragment>(R.id.navigation_trade)
        // After the loop the stored status is -1, so the trade tab shows the rejected state with
        // its button.
        until { trade.emptyView!!.withText(app.getString(R.string.btn_forward)) != null }
        assertNotNull(trade.emptyView!!.withText(app.getString(R.string.tips_audit_failed)))
        trade.emptyView!!.withText(app.getString(R.string.btn_forward))!!.performClick()
        assertEquals(1001, assertStarted(main, "/merchant/merchantRegister").getIntExtra("extras_type", 0))
    }

    @Test
    fun mainAnswersTheAppsEvents() {
        loginWithMerchant()
        val main: MainActivity = start("/app/main")
        val trade = main.tab<TradeFragment>(R.id.navigation_trade)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // Waits for the trade list and for a showing dialog before checking the update dialog.
        until { trade.mAdapter.data.isNotEmpty() && ShadowDialog.getShownDialogs().any { it.isShowing } }
        // version found (Main checks at start): the update dialog
        assertTrue(dialog!!.window!!.decorView.texts().any { "9.0.0" in it })
        dialog!!.dismiss()
        val merchant = state.merchants.first()
        // The server's first merchant is renamed so that a reload shows up in the mine header.
        merchant["merchantName"] = "晨光便利店二店"
        try {
            // merchant switched: the same merchant changes nothing, another reloads the merchant data
            EventBus.getDefault().post(NotifyEvent(1, obj = "3676"))
            // settle lets work from the event finish; an unchanged stored name shows that no
            // reload happened.
            settle()
            assertEquals("晨光便利店", SpUtils.getUser().getString("USER_MERCHANT_NAME"))
            EventBus.getDefault().post(NotifyEvent(1, obj = "3681"))
            until { mine.text(R.id.tvName) == "晨光便利店二店" }
            // logged in again (payload 100): reloaded as well
            merchant["merchantName"] = "晨光便利店"
            EventBus.getDefault().post(NotifyEvent(100, obj = 100))
            until { mine.text(R.id.tvName) == "晨光便利店" }
        } finally {
            // Restored even on failure, because the rename above changes server data other tests
            // read.
            merchant["merchantName"] = "晨光便利店"
        }
        // logout: the lists show the signed-out state
        UserSession.logout()
        until { !UserSession.hasToken() }
        EventBus.getDefault().post(NotifyEvent(88))
        until { trade.mAdapter.data.isEmpty() }
        assertNotNull(trade.emptyView!!.withText(app.getString(R.string.load_error_nolog)))
        // forced logout: Main closes and login opens with the notice
        EventBus.getDefault().post(NotifyEvent(-666, "kicked"))
        assertEquals("kicked", assertStarted(main, "/app/login").getStringExtra("extras_message"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun callsFailingTogetherAfterSignOutShowOneLoginScreen() {
        loginWithMerchant()
        val main: MainActivity = start("/app/main")
        until { main.tab<TradeFragment>(R.id.navigation_trade).mAdapter.data.isNotEmpty() }
        // signed out on the server, as Settings' sign-out does, before its event refreshes Main: each call fails and kicks out
        state.tokens.clear()
        EventBus.getDefault().post(NotifyEvent(88))
        until { main.isFinishing }
        settle()
        // Drains every activity started so far and keeps the login ones: several failing calls
        // must still open login only once.
        val logins = generateSequence { shadowOf(app).nextStartedActivity }.filter { route(it) == "/app/login" }.toList()
        assertEquals(1, logins.size)
    }

    @Test
    fun aUserWithoutMerchantIsSentToTheSwitcherAndBackTwiceExits() {
        login()
        val main: MainActivity = start("/app/main")
        assertTrue(assertStarted(main, "/merchant/merchantSwitch").flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        main.onBackPressed()
        // The first back press only shows the exit tip and leaves Main open.
        assertEquals(app.getString(R.string.tips_back_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // Still one toast in total: the second press shows nothing new and finishes Main.
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(main.isFinishing)
    }
}
