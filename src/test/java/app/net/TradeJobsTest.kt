/*
 * Checks TradeViewModel's trade-service jobs after a login before each test, using today's date as
 * an ISO string for the query ranges. The paid-trade query runs from a fixed early start to the
 * end of today, so it covers every paid trade the server holds for the merchant.
 */
package app.net

import com.telmero.bwallet.mvvm.TradeViewModel
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of TradeViewModel (the trade service, on the trade host). */
@RunWith(RobolectricTestRunner::class)
class TradeJobsTest : BackendTest() {
    private val vm by lazy { viewModel<TradeViewModel>() }
    private val today = LocalDate.now().toString()

    @Before
    fun logIn() = login()

    @Test
    fun paidTradesArePaged() {
        val trades = await(vm.trade) { vm.queryTrades(1, "2000-01-01 00:00:00", "$today 23:59:59") }
        // The page number comes back on the result as param.
        assertEquals(1, trades.param)
        val data = trades.data!!.data!!
        // the merchant's paid trades
        assertEquals(listOf("T0001", "T0002", "T0004", "T0005", "T0007", "T0008", "T0010", "T0011"), data.records!!.map { it.orderId }.sorted())
        assertEquals(8, data.totalCount)
    }

    @Test
    fun monthAnalysisAndRefunds() {
        val analysis = await(vm.tradeAnalysis) { vm.queryTradeAnalysis(today, 1) }
        assertEquals(today, analysis.param)
        // the month runs to yesterday; today's income completes it
        val income = await(vm.tradeIncome) { vm.fetchTradeIncome() }.data!!.data!!
        // The analysis counts the month only up to yesterday, so it matches the month's 5 paid
        // trades and 472.7 in amount only once today's income is added.
        assertEquals(5, analysis.data!!.data!!.count + income.todayCount)
        assertEquals(472.7, analysis.data!!.data!!.amount + income.todayIncome, 0.001)
        assertEquals(3, analysis.data!!.data!!.compareCount)

        val refunds = await(vm.refundRecord) { vm.queryRefundRecords(today, 1) }
        // The refund record result carries the page number as message, as a string.
        assertEquals("1", refunds.message)
        assertEquals(listOf("T0003"), refunds.data!!.data!!.records!!.map { it.orderId })
        val sum = await(vm.refundAnalysis) { vm.queryRefundAnalysis(today) }
        assertEquals("12.00", sum.data!!.data!!.refundAmount)
    }
}
