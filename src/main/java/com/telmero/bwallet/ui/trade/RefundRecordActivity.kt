/*
 * Shows one month's refund totals and a paged list of that month's refund records. The month comes
 * from the intent, as a Date or a string, or from a year-month picker, and is held in queryDate as
 * that month's last day. onRefresh resets paging and asks TradeViewModel for both the first
 * records page and the summary. observeData renders both flows. Load-more raises pageIndex, and
 * the records observer uses each page's size to choose between the end footer and continued
 * paging.
 */
package com.telmero.bwallet.ui.trade

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityRefundRecordBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.TradeAnalysisResp
import com.telmero.bwallet.ui.adapter.RefundRecordAdapter
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import app.util.DateFormatUtils
import flow.FlowObserver
import app.datepicker.DatePickerBuilder
import app.data.Resource
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@Route(path = "/merchant/trade/refundRecord")
@AndroidEntryPoint
class RefundRecordActivity : Hilt_RefundRecordActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    val viewModel by viewModels<TradeViewModel>()
    private lateinit var binding: ActivityRefundRecordBinding

    /**
     * 日期选择器可选起始日期
     */
    private var calendar: Calendar? = null
    /**
     * Month last picked in the picker, which opens on today while this is still null.
     */
    private var selectedDate: Date? = null
    /**
     * Upper bound of the picker range, fixed at the current time when the picker first reads it.
     */
    private val calendarDelegate by lazy { Calendar.getInstance() }

    /**
     * Page being requested, starting at 1; while it is 1 an incoming result replaces the whole
     * list instead of appending.
     */
    private var pageIndex: Int = 1
    /**
     * Last day of the queried month, in the same string form DateFormatUtils.formatDay produces;
     * it is sent unchanged to both queries.
     */
    private var queryDate: String = ""

    @Inject
    lateinit var adapter: RefundRecordAdapter

    override fun inflateContentView(): View {
        binding = ActivityRefundRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun observeData() {
        // An error or an empty payload leaves the previously shown amount and count untouched.
        FlowObserver.observe(this, viewModel.refundAnalysis) {
            if (it is Resource.ApiResultError) return@observe
            if (it.data?.data == null) return@observe

            binding.tvRefundAmount.text =
                "¥" + TradeAnalysisResp.TradeAnalysisData.formatValue(it.data!!.data!!.refundAmount)
            binding.tvRefundCount.text = "${it.data!!.data!!.refundCount}笔"
        }

        FlowObserver.observe(this, viewModel.refundRecord) {
            // Cleared on every result, error or not, so both pull-to-refresh and picker refreshes
            // stop spinning.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it is Resource.ApiResultError) {
                // On failure the index goes back before the page the result answers (its tag).
                pageIndex = (it.extra as Int) - 1
                adapter.loadMoreModule.loadMoreFail()
            } else {
                var isLastPage = false
                val list = it.data?.data?.records
                // A page with fewer than 20 rows, or none, counts as the last one. A page of
                // exactly 20 allows another load-more, and if that returns an empty page the
                // footer appears then.
                if (list.isNullOrEmpty() || list.size < 20) {
                    isLastPage = true
                }
                if (pageIndex == 1) {
                    adapter.setList(list)
                } else {
                    list?.let { rl ->
                        adapter.addData(rl)
                    }
                }
                // The footer is removed again whenever a later page is not the last, for example
                // after a refresh with a new month.
                if (isLastPage) {
                    adapter.setFooterView(createFooterView())
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.removeAllFooterView()
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

        }
    }

    override fun initView() {
        initDate()
        binding.tvDateMonth.setOnClickListener {
            showDatePicker()
        }

        //刷新器
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(getContext(), R.color.colorAccent)
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.rvList.apply {
            setHasFixedSize(true)
            adapter = this@RefundRecordActivity.adapter
        }
        adapter.loadMoreModule.let {
            it.setOnLoadMoreListener(this)
            // Stops load-more from firing on its own when the first page does not fill the screen.
            it.isEnableLoadMoreIfNotFullPage = false
        }
        adapter.setEmptyView(createEmptyView())
        // Runs after initDate, so queryDate is already set for the first query.
        onRefresh()
    }

    private fun createEmptyView(): View {
        return EmptyView(getContext()).apply {
            setEmptyText(getContext().getString(R.string.empty_data))
        }
    }

    private fun createFooterView(): View {
        return TextView(getContext()).apply {
            setText(R.string.no_more_data)
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.textColorThird))
            setPadding(30, 30, 30, 30)
        }
    }

    /**
     * 初始化当前月信息
     */
    private fun initDate() {
        // Earliest month the picker allows.
        calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2023)
            set(Calendar.MONTH, 0)
        }

        val date = intent.getSerializableExtra("extras_object")
        // A Date is moved to its month's last day: a day string shaped like 2024-02-15 loses its
        // last two characters and gets the month's maximum day, giving 2024-02-29.
        queryDate = if (date is Date) {
            val dateStr = DateFormatUtils.formatDay(date)
            val cal = Calendar.getInstance()
            cal.time = date
            val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            val ymdStr = dateStr.substring(0, dateStr.length - 2)
            val dayStr = String.format("%02d", maxDay)
            ymdStr + dayStr
        } else {
            intent.getStringExtra("extras_data").orEmpty()
        }

        val dateSb = StringBuilder(queryDate)
        // Year and month are read from fixed positions 0–4 and 5–7, so queryDate must begin with a
        // four-digit year and a two-digit month.
        val dateStr = "${dateSb.substring(0, 4)}年${dateSb.substring(5, 7)}月"
        binding.tvDateMonth.text = dateStr
    }

    /**
     * 年月选择器
     */
    private fun showDatePicker() {
        val selectedCal = Calendar.getInstance()
        selectedCal.time = selectedDate ?: Date()

        // The pick callback rebuilds queryDate as the chosen month's last day, in the same way as
        // initDate, then refreshes.
        DatePickerBuilder(getContext()) { date, view ->
            val selectYmd = DateFormatUtils.formatDay(date)
            val cal = Calendar.getInstance()
            cal.time = date
            val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            val selectDate =
                "${selectYmd.substring(0, 4)}年${selectYmd.substring(5, 7)}月"
            selectedDate = date
            val ymdStr = selectYmd.substring(0, selectYmd.length - 2)
            val dayStr = String.format("%02d", maxDay)
            queryDate = ymdStr + dayStr
            binding.tvDateMonth.text = selectDate
            // Set by hand because a refresh started in code does not show the spinner on its own.
            binding.swipeRefreshLayout.isRefreshing = true

            onRefresh()
        }.setOutSideCancelable(false)
            .setSelectedDate(selectedCal)
            .setScale(2.6f)
            .setDateRange(calendar, calendarDelegate)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabels("年", "月", null, null, null, null)
            .build()
            .show()
    }

    /**
     * Advanced before the request; the error path in observeData winds it back.
     */
    override fun onLoadMore() {
        pageIndex++
        viewModel.queryRefundRecords(queryDate, pageIndex)
    }

    /**
     * Resets paging to page 1 so the next records result replaces the list, and reloads the
     * summary for the same month.
     */
    override fun onRefresh() {
        pageIndex = 1
        viewModel.queryRefundRecords(queryDate, pageIndex)
        viewModel.queryRefundAnalysis(queryDate)
    }
}
