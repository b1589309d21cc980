/*
 * Shows a merchant's trade analysis: today's income and refunds, the selected month's income
 * totals, and per-day amount (bar chart) and count (line chart) series. A refresh first checks
 * login, audit and permission state in loadIfAuthorized, then asks the activity-scoped
 * TradeViewModel for month analysis and refunds (loadMonthData) and for today's income
 * (refreshTrades). The observers in observeViewModel write results to the views and share state
 * through queryDate, todayTrade, totalAmount/totalCount, the two entry lists and the axis maxima.
 * Today's income and the month analysis can arrive in either order, so each path merges the
 * other's numbers if they are already there. loadMonthData must run before refreshTrades, because
 * it sets the isMerchantValid flag that refreshTrades checks.
 */
package com.telmero.bwallet.ui.trade

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.datepicker.DatePickerBuilder
import app.dialog.DialogUtils
import app.navigation.navigate
import flow.observe as observeResource
import app.data.Resource
import app.role.MerchantPermissions
import app.session.UserSession
import app.util.DateFormatUtils
import app.util.DecimalUtils
import app.util.DisplayUtils
import app.util.NumberUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentTradeAnalysisBinding
import com.telmero.bwallet.entity.DateAxisValueFormatter
import com.telmero.bwallet.entity.DayAxisValueFormatter
import com.telmero.bwallet.entity.IntAxisValueFormatter
import com.telmero.bwallet.entity.MyAxisValueFormatter
import com.telmero.bwallet.entity.XYMarkerView
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.TradeAnalysisResp.DayTradeEntity
import com.telmero.bwallet.network.response.TradeAnalysisResp.TradeAnalysisData
import com.telmero.bwallet.ui.base.BaseFragment
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlin.math.max

@AndroidEntryPoint
class TradeAnalysisFragment : Hilt_TradeAnalysisFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * activityViewModels scopes the view model to the host activity, so its results and state are
     * shared with other fragments of that activity.
     */
    private val viewModelDelegate by activityViewModels<TradeViewModel>()
    private val viewModel get() = viewModelDelegate

    private lateinit var binding: FragmentTradeAnalysisBinding
    /**
     * Month chosen in the picker. It stays null until the first pick, so the picker opens at the
     * current date and the refund page receives null.
     */
    private var selectedDate: Date? = null
    /**
     * After initDates this holds January 2022 with the current day and time kept, and it is used
     * only as the picker's lower bound.
     */
    private var calendar: Calendar? = null
    /**
     * The same instance is given to both charts' markers, so one setMonth call updates both.
     */
    private lateinit var dateAxisValueFormatter: DateAxisValueFormatter
    /**
     * Set to true only by loadMonthData through showEmptyState(..., true), and set to false when
     * loadIfAuthorized shows a login, audit or permission message. refreshTrades does nothing
     * while it is false.
     */
    private var isMerchantValid: Boolean = false
    /**
     * Set when a tradeIncome result carries data and cleared for an invalid merchant. The retry
     * paths use it to choose between a full onRefresh and a month-only reload.
     */
    private var hasIncomeData: Boolean = false
    /**
     * Latest live values for today from tradeIncome. They are added to the month totals and chart
     * slots only while queryDate is in the current month.
     */
    private var todayTrade: DayTradeEntity? = null
    /**
     * Month totals as returned by the analysis request, kept without today's live values so those
     * can be added again on every income update.
     */
    private var totalAmount: Double = 0.0
    private var totalCount: Int = 0
    /**
     * Request date in yyyy-MM-dd form. It drives the view model queries, the isMonthOfToday checks
     * and the refund page extras.
     */
    private var queryDate: String = ""
    /**
     * Each list holds one entry per day slot, so index i is day i + 1.
     */
    private var barEntries = ArrayList<BarEntry>()
    private var lineEntries = ArrayList<Entry>()
    /**
     * Y-axis maxima are reset to 100 on every refresh, and the update methods only ever raise
     * them.
     */
    private var barAxisMax = 100f
    private var lineAxisMax = 100f
    /**
     * Number of day slots visible at once: 8 on phones, 12 on tablets.
     */
    private var visibleXRange = 8f
    /**
     * Holds its initial value until initViews reads the real status; onResume compares against it
     * to detect a change.
     */
    private var lastAuditState = -3

    companion object {
        fun newInstance(): TradeAnalysisFragment = TradeAnalysisFragment()
    }

    override fun loadData() {
        super.loadData()
        // Every load goes through onRefresh, so the axis reset, authorization check and today's
        // income fetch all happen.
        onRefresh()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTradeAnalysisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        if (DisplayUtils.isTablet(mContext))
            visibleXRange = 12f
        // 记录初始审核状态
        lastAuditState = UserSession.getMerchantAuditStatus()
        // Must run before styleChart, because styleChart hands the lateinit dateAxisValueFormatter
        // to the marker views.
        initDates()
        binding.tvDateMonth.setOnClickListener { showMonthPicker() }
        binding.viewTodayRefresh.setOnClickListener { refreshTrades() }
        binding.viewMonthRefresh.setOnClickListener { onRefreshButtonClick(it) }

        // 跳转退款记录页面
        val clickRefundRecord = View.OnClickListener {
            // selectedDate is null if no month has been picked yet.
            navigate("/merchant/trade/refundRecord", bundleOf(
                "extras_data" to queryDate,
                "extras_object" to selectedDate
            ))
        }
        binding.tvRefundAmount.setOnClickListener(clickRefundRecord)
        binding.tvRefundTitle.setOnClickListener(clickRefundRecord)

        // 初始化柱状图和折线图
        styleChart(binding.barChart)
        styleChart(binding.lineChart)

        // 不绘制柱子阴影
        binding.barChart.setDrawBarShadow(false)
    }

    /**
     * 初始化日期
     */
    private fun initDates() {
        dateAxisValueFormatter = DateAxisValueFormatter()
        // 获取现在月份
        calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the stored value is one higher: March gives 2, and the
        // formatter gets 3.
        val month = calendar?.get(Calendar.MONTH) ?: 0
        dateAxisValueFormatter.setMonth(month + 1)

        // 选择最小时间为2022年1月
        calendar?.set(Calendar.YEAR, 2022)
        calendar?.set(Calendar.MONTH, Calendar.JANUARY)

        val todayDate = DateFormatUtils.formatYearMonthDay(System.currentTimeMillis())
        // 界面默认显示的是yyyy年MM月
        val showDate = todayDate.substring(0, 8)
        binding.tvDateMonth.text = showDate

        // 请求参数的时间格式: yyyy-MM-dd
        queryDate = todayDate.replace("年", "-").replace("月", "-").replace("日", "")
    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again only when the audit status has changed since the last check and is
        // now 2. Otherwise loadIfAuthorized(false) only refreshes the empty-state message.
        // lastAuditState is updated first, so the next resume compares against this value.
        val currentAuditState = UserSession.getMerchantAuditStatus()
        // 认证状态发生变化时重新加载
        val needsRefresh = (lastAuditState != currentAuditState) &&
                (currentAuditState == 2)
        lastAuditState = currentAuditState
        if (needsRefresh) {
            loadIfAuthorized(true)
        } else {
            loadIfAuthorized(false)
        }
    }

    override fun observeViewModel() {
        // Error results are ignored here, so the refund fields keep their previous text.
        observeResource(viewModel.refundAnalysis) { result ->
            if (result !is Resource.Error) {
                result.data?.data?.run {
                    // 当日退款金额
                    binding.tvRefundAmount.text = "¥" + TradeAnalysisData.formatValue(refundAmount)
                    // 当日退款笔数
                    binding.tvRefundCount.text = "${refundCount}笔"
                }
            }
        }

        // Dismisses the loading dialog and stops today's spinning icon whether or not the request
        // failed.
        observeResource(viewModel.tradeIncome) { result ->
            DialogUtils.dismissLoadingDialogs()
            animateRotation(binding.igbtnRefresh, false)
            if (result !is Resource.Error) {
                result.data?.data?.run {
                    hasIncomeData = true

                    // 当日收款金额
                    binding.tvTodayIncoming.text = "¥" + TradeAnalysisData.formatValue(todayIncome)
                    // 当日收款笔数
                    binding.tvTodayIncomingAmount.text = "共${todayCount}笔"

                    // 保存当天的交易数据
                    todayTrade = DayTradeEntity(
                        todayIncome,
                        todayCount,
                        DateFormatUtils.today()
                    )

                    // Patches today's chart slots and month totals if the charts were already
                    // built by an earlier analysis result; otherwise setBarData/setLineData merge
                    // todayTrade later.
                    applyTodayTrade()
                }
            }
        }

        observeResource(viewModel.tradeAnalysis) { result ->
            DialogUtils.dismissLoadingDialogs()
            animateRotation(binding.igbtnMonthRefresh, false)
            // An error and a success without payload both fall through to the error empty view.
            val analysisData = if (result !is Resource.Error) result.data?.data else null
            if (analysisData != null) {
                analysisData.run {
                    totalAmount = amount
                    totalCount = count
                    // 合计“当月收款笔数”和“当月收款金额”（包括累计值和本日实时更新的值）
                    if (todayTrade != null && TradeAnalysisData.isMonthOfToday(queryDate) > 0) {
                        // 当月收款金额
                        val newAmount = DecimalUtils.add2(totalAmount, todayTrade?.amount ?: 0.0)
                        // 当月收款笔数
                        val newCount = totalCount + (todayTrade?.count ?: 0)

                        binding.tvMonthIncoming.text = "¥" + TradeAnalysisData.formatValue(newAmount)
                        binding.tvMonthIncomingAmount.text = "共${newCount}笔"
                    } else {
                        binding.tvMonthIncoming.text = "¥" + TradeAnalysisData.formatValue(totalAmount)
                        binding.tvMonthIncomingAmount.text = "共${totalCount}笔"
                    }

                    // 设置柱形图的数据
                    setBarData(paymentAmountRespList, result.extra as String)

                    // 设置折线图的数据
                    setLineData(paymentCountRespList, result.extra as String)
                }
            } else {
                binding.emptyView.visibility = View.VISIBLE
                // Shows the server message if there is one, otherwise the generic load error.
                val error = (result as? Resource.Error)?.errorMessage ?: mContext.getString(R.string.load_error)
                binding.emptyView.setEmptyText(error)
                binding.emptyView.setEmptyIcon(
                    ContextCompat.getDrawable(
                        mContext, R.drawable.img_empty_error
                    )
                )
                val str = mContext.getString(R.string.btn_load_again)
                binding.emptyView.showButton(str) {
                    // If no income data arrived yet, today's figures are retried as well;
                    // otherwise only the month request is sent again.
                    if (!hasIncomeData) {
                        onRefresh()
                    } else {
                        loadMonthData()
                    }
                }
            }
        }
    }

    /**
     * When viewing the current month with today's data and a built bar chart, only today's numbers
     * are fetched, by clicking the today refresh view (refreshTrades). No tradeAnalysis result
     * follows, so the month icon is stopped after 300 ms here. Otherwise it behaves like the empty
     * view's retry button.
     */
    private fun onRefreshButtonClick(v: View) {
        animateRotation(binding.igbtnMonthRefresh)
        if (todayTrade != null && TradeAnalysisData.isMonthOfToday(queryDate) > 0 && !barEntries.isNullOrEmpty()) {
            binding.viewTodayRefresh.performClick()
            v.postDelayed({ animateRotation(binding.igbtnMonthRefresh, false) }, 300)
        } else if (!hasIncomeData) {
            onRefresh()
        } else {
            loadMonthData()
        }
    }

    /**
     * 页面下拉刷新
     */
    override fun onRefresh() {
        // binding and mContext are used below, so nothing runs once the fragment is detached.
        if (!isAdded) return
        // Without this reset, a previous month's larger scale would stay, because the update
        // methods only raise the maxima.
        resetAxisMax()
        // This must run before refreshTrades. loadMonthData sets isMerchantValid to true via
        // showEmptyState, and refreshTrades checks that flag.
        loadIfAuthorized(true)
        // false keeps this silent when the merchant is not valid; the empty view already shows the
        // reason.
        refreshTrades(false)
    }

    private fun resetAxisMax() {
        barAxisMax = 100f
        lineAxisMax = 100f
        binding.barChart.let {
            it.axisLeft?.axisMaximum = barAxisMax
            it.axisRight?.axisMaximum = barAxisMax
        }
        binding.lineChart.let {
            it.axisLeft?.axisMaximum = lineAxisMax
            it.axisRight?.axisMaximum = lineAxisMax
        }
    }

    /**
     * Checks run in order: not logged in, audit pending, audit rejected, no merchant access. The
     * first that fails shows its message and marks the merchant invalid. When all pass, month data
     * is loaded only if fetchList is true, and isMerchantValid keeps its previous value otherwise.
     */
    private fun loadIfAuthorized(fetchList: Boolean) {
        val emptyTextRes = if (!isLogin()) {
            R.string.load_error_nolog
        } else if (UserSession.isMerchantPendingAudit()) {
            R.string.tips_audit_on
        } else if (UserSession.isAuditRejected()) {
            R.string.tips_audit_failed
        } else if (!MerchantPermissions.hasMerchantAccess()) {
            R.string.tips_invalid_merchant
        } else {
            if (fetchList) loadMonthData()
            return
        }

        showEmptyState(emptyTextRes, false)
    }

    private fun loadMonthData() {
        // The empty_data placeholder and loading dialog stay until the tradeAnalysis observer
        // replaces them. setBarData hides the empty view when there is something to chart.
        DialogUtils.showLoading(mContext)

        showEmptyState(R.string.empty_data, true)

        viewModel.queryTradeAnalysis(queryDate, 1)
        viewModel.queryRefundAnalysis(queryDate, 1)
    }

    /**
     * A null merchantValid leaves the flag unchanged. false also stops the month icon and clears
     * today's fields and hasIncomeData. The month fields are cleared in every case.
     */
    private fun showEmptyState(@StringRes emptyText: Int, merchantValid: Boolean?) {
        if (merchantValid != null) {
            isMerchantValid = merchantValid
        }

        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setEmptyText(mContext.getString(emptyText))
        binding.emptyView.setEmptyIcon(
            ContextCompat.getDrawable(
                mContext, R.drawable.img_empty_default
            )
        )
        binding.emptyView.setButtonVisible(true)

        if (merchantValid == false) {
            animateRotation(binding.igbtnMonthRefresh, false)
            hasIncomeData = false
            binding.tvTodayIncoming.text = null
            binding.tvTodayIncomingAmount.text = null
        }
        binding.tvMonthIncoming.text = null
        binding.tvMonthIncomingAmount.text = null
    }

    /**
     * 日期：月
     */
    private fun showMonthPicker() {
        val selectedCalendar = Calendar.getInstance()
        // The picker opens at the last picked month, or at now before any pick.
        selectedCalendar.time = selectedDate ?: Date()

        val datePicker = DatePickerBuilder(mContext) { date, v ->
            onMonthSelected(date, v)
        }
            .setOutSideCancelable(false)
            .setDate(selectedCalendar)
            .setLineSpacingMultiplier(2.6f)
            .setRangeDate(calendar, Calendar.getInstance())
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", null, null, null, null)
            .build()
        datePicker.show()
    }

    private fun onMonthSelected(date: Date, v: View) {
        selectedDate = date

        //  把日期转为选取的时间，格式yyyy-MM-dd
        val pickerDate =
            DateFormatUtils.formatDay(date)

        queryDate = pickerDate
        // Relies on formatDay giving yyyy-MM-dd: characters 0–3 are the year and 5–6 the month.
        val dateYear = pickerDate.substring(0, 4) // 得到的是年
        val dateMonth = pickerDate.substring(5, 7) // 得到的是月
        val showDate = "$dateYear" + "年" + "$dateMonth" + "月"
        // In yyyy年MM月, 年 sits at index 4, so indices 5–6 are the two month digits;
        // NumberUtils.toInt turns "07" into 7.
        val currentMonth = showDate.substring(5, 7)   // 理应是选中的月
        dateAxisValueFormatter.setMonth(NumberUtils.toInt(currentMonth))
        binding.tvDateMonth.text = showDate
        // Only month data and refunds are requested; today's income is not fetched again.
        loadIfAuthorized(true)
    }

    /**
     * 手动刷新当日收款数据
     */
    private fun refreshTrades(showError: Boolean = true) {
        // Returns early until loadMonthData has marked the merchant valid; the toast appears only
        // when showError is true.
        if (!isMerchantValid) {
            if (showError)
                ToastUtils.show(R.string.tips_invalid_merchant)
            return
        }

        animateRotation(binding.igbtnRefresh)
        DialogUtils.showLoading(mContext)
        viewModel.fetchTradeIncome()
        // Refunds are queried for queryDate, which may be a past month.
        viewModel.queryRefundAnalysis(queryDate, 1)
    }

    /**
     * 刷新按钮的旋转动画，show为false时停止重复
     */
    private fun animateRotation(view: View, show: Boolean = true) {
        // Stopping sets repeatCount to 0, so the current turn finishes instead of snapping back,
        // and fillAfter keeps the final angle. A view that never animated has no animation, so
        // nothing happens.
        if (!show) {
            view.animation?.repeatCount = 0
            return
        }
        // One full turn around the view's centre every 800 ms, repeated until stopped.
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 800L
        animation.interpolator = LinearInterpolator()
        animation.repeatMode = Animation.RESTART
        animation.fillAfter = true
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }

    /**
     * 初始化图表样式
     */
    private fun styleChart(chart: BarLineChartBase<*>) {
        // Both y-axes are hidden but still set the scale: the minimum is 0 and, for the line
        // chart, the maximum starts at 100. The bar chart's maximum is first set by resetAxisMax
        // or updateBarAxisMax.
        chart.description.isEnabled = false

        // 底部没有标记的小方框
        chart.legend.isEnabled = false

        // 缩放
        chart.setPinchZoom(false)
        chart.isScaleEnabled = false

        // 背景色
        chart.setDrawGridBackground(false)

        // 最大值显示
        chart.setMaxVisibleValueCount(32)

        // 设置左侧 y 轴
        val axisLeft = chart.axisLeft
        // 隐藏左侧y轴
        axisLeft.isEnabled = false
        // 隐藏网格
        axisLeft.setDrawGridLines(false)
        // 8 labels for bars and 2 for the line; the axes are hidden, so this affects only the axis
        // layout.
        axisLeft.setLabelCount(if (chart is BarChart) 8 else 2, false) // 设置y轴标签的数量
        // 将Y轴文字显示在图表的外侧
        axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // 设置顶部空间（避免内容贴近顶部）
        axisLeft.spaceTop = 15f
        axisLeft.axisMinimum = 0f
        if (chart is LineChart) {
            axisLeft.axisMaximum = 100f
        }

        val axisRight = chart.axisRight
        // 隐藏右侧y轴
        axisRight.isEnabled = false
        // 隐藏网格
        axisRight.setDrawGridLines(false)
        axisRight.setLabelCount(if (chart is BarChart) 8 else 2, false) // 设置y轴标签的数量
        axisRight.spaceTop = 15f
        axisRight.axisMinimum = 0f
        if (chart is LineChart) {
            axisRight.axisMaximum = 100f
        }

        chart.animateY(1200)

        // 无数据时的文字颜色
        chart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary))

        // 底部日期显示
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f // x轴最小间隔为1
        xAxis.labelCount = 10
        // Slots for days 1–31 with half a slot of margin each side. setBarData/setLineData replace
        // the maximum with the fitted value.
        xAxis.axisMaximum = 31.5f
        xAxis.axisMinimum = 0.5f
        xAxis.valueFormatter = DayAxisValueFormatter()

        // 自定义显示标记
        val xyMarkerView = XYMarkerView(if (chart is BarChart) 0 else 1, mContext, dateAxisValueFormatter)
        // 设置图表和标记视图的关联
        xyMarkerView.chartView = chart
        // 设置自定义标记到图表中
        chart.marker = xyMarkerView
    }


    /**
     * 设置柱形数据
     */
    private fun setBarData(amountList: List<DayTradeEntity>?, queryDate: String) {
        // Returns with an empty chart only when the month is not current and has no data. For the
        // current month, at least today's slot is drawn.
        val todayDay = TradeAnalysisData.isMonthOfToday(queryDate)
        if (todayDay <= 0 && amountList.isNullOrEmpty()) {
            // 显示无数据
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.setEmptyText(mContext.getString(R.string.empty_data))
            barEntries.clear()
            binding.barChart.notifyDataSetChanged()
            binding.barChart.invalidate()
            return
        }

        // 隐藏无数据
        binding.emptyView.visibility = View.GONE
        barEntries.clear()

        // 初始化默认day
        val daysOfMonth = TradeAnalysisData.getDaysOfMonth(queryDate)
        for (i in 1..daysOfMonth.first) {
            barEntries.add(BarEntry(i.toFloat(), 0f))
        }

        var maxAmount = 0.0
        // targetPos is today's day number, or 0.5 when today is day 1, so the view starts at
        // today's slot and highlights it.
        var targetPos = 0.5f
        if (todayTrade != null && todayDay > 0) {
            maxAmount = todayTrade?.amount!!
            val todayCount = todayDay * 1.0f
            targetPos = if (todayCount > 1) todayCount else 0.5f // x=0的点默认不显示柱子和图标
            // 当日重置即有数据
            if (barEntries.size >= todayDay) {
                barEntries[todayDay - 1] = BarEntry(
                    todayCount, (todayTrade?.amount ?: 0.0).toFloat()
                )
            } else {
                barEntries.add(
                    BarEntry(
                        todayCount, (todayTrade?.amount ?: 0.0).toFloat()
                    )
                )
            }
        }

        // 有数据的更新, 无数据的按照默认值0.0填充
        if (!amountList.isNullOrEmpty()) {
            for (i in amountList.indices) {
                val amountData: Double = amountList[i].amount
                if (maxAmount < amountData) {
                    maxAmount = amountData
                }
                val intTime = DayTradeEntity.intTime(amountList[i].time)
                // intTime must be between 1 and the slot count, or the index throws
                // IndexOutOfBoundsException.
                barEntries[intTime - 1] = BarEntry(intTime.toFloat(), amountData.toFloat())
            }
        }

        // 固定值的最大值
        barAxisMax = max(maxAmount.toFloat(), 100f)

        val barDataSet = BarDataSet(barEntries, "")
        // 设置被选中时的渲染样式
        barDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        // 设置被选中时的透明度
        barDataSet.setHighLightAlpha(255)

        barDataSet.setColor(ContextCompat.getColor(mContext, R.color.orange_200))
        val dataSets: MutableList<IBarDataSet> = ArrayList()
        dataSets.add(barDataSet)
        val barData = BarData(dataSets)
        barData.setValueTextSize(9f)
        // Bars fill half of each one-unit day slot.
        barData.barWidth = 0.5f
        barData.setValueFormatter(MyAxisValueFormatter())

        // 处理滑动和数据展示
        val dataSize = barEntries.size
        // One slot gives 1. For the current month with first < second and at most visibleXRange
        // slots, the axis ends exactly at the last slot (5 slots give 5). Otherwise half a slot is
        // added (31 slots give 31.5). The visible range is the smaller of visibleXRange and this
        // value.
        val minVisiblePos =
            if (dataSize == 1) 1f else { // 初始化是第一个柱子开始就是只有一条数据的时候
                if (todayDay > 0 && daysOfMonth.first < daysOfMonth.second) { // 末尾是当前月不够了怎么办
                    if (dataSize <= visibleXRange) dataSize * 1f else dataSize + 0.5f
                } else
                    dataSize + 0.5f
            }
        updateBarAxisMax(barAxisMax)
        binding.barChart.xAxis.axisMaximum = minVisiblePos
        binding.barChart.data = barData
        binding.barChart.setVisibleXRange(0f, if (visibleXRange < minVisiblePos) visibleXRange else minVisiblePos)
        binding.barChart.moveViewToX(targetPos)
        // Highlights the x value targetPos in data set 0, so the marker opens on today.
        binding.barChart.highlightValue(targetPos, 0)
    }

    private fun updateBarAxisMax(barMaxAmount: Float) {
        // Only raises the axis: a value at or above the current maximum sets the maximum to 130%
        // of that value. Example: with a maximum of 130, an amount of 200 gives 260, and an amount
        // of 100 changes nothing.
        if (barMaxAmount >= barAxisMax) {
            barAxisMax = barMaxAmount * 1.3f // 预留30%空间
            binding.barChart.axisLeft?.axisMaximum = barAxisMax
            binding.barChart.axisRight?.axisMaximum = barAxisMax
        }
    }

    private fun updateLineAxisMax(lineMaxAmount: Float) {
        if (lineMaxAmount >= lineAxisMax) {
            lineAxisMax = lineMaxAmount * 1.3f // 预留30%空间
            binding.lineChart.axisLeft?.axisMaximum = lineAxisMax
            binding.lineChart.axisRight?.axisMaximum = lineAxisMax
        }
    }


    /**
     * 设置折线数据
     */
    private fun setLineData(
        countList: List<DayTradeEntity>?,
        queryDate: String
    ) {
        val todayDay = TradeAnalysisData.isMonthOfToday(queryDate)
        // No empty-view handling here; setBarData, called just before with the same inputs, shows
        // or hides it.
        if (todayDay <= 0 && (countList.isNullOrEmpty())) {
            lineEntries.clear()
            binding.lineChart.notifyDataSetChanged()
            binding.lineChart.invalidate()
            return
        }

        lineEntries.clear()

        // 初始化默认day
        val daysOfMonth = TradeAnalysisData.getDaysOfMonth(queryDate)
        for (i in 1..daysOfMonth.first) {
            lineEntries.add(Entry(i.toFloat(), 0f))
        }

        var maxCount = 0
        var targetPos = 0.5f
        if (todayTrade != null && todayDay > 0) {
            maxCount = todayTrade?.count!!
            val todayCount = todayDay * 1.0f
            targetPos = if (todayCount > 1) todayCount else 0.5f // x=0的点默认不显示柱子和图标
            // 当日重置
            if (lineEntries.size >= todayDay) {
                lineEntries[todayDay - 1] = Entry(
                    todayCount, (todayTrade?.count ?: 0).toFloat()
                )
            } else {
                // List.add(index, …) needs the index to be at most the list size, so this insert
                // succeeds only when exactly one slot is missing.
                lineEntries.add(
                    todayDay - 1,
                    Entry(todayCount, (todayTrade?.count ?: 0).toFloat())
                )
            }
        }

        // 有数据的更新, 无数据的按照默认值0填充
        if (!countList.isNullOrEmpty()) {
            for (i in countList.indices) {
                val countData = countList[i].count
                if (maxCount < countData) {
                    maxCount = countData
                }
                val intTime = DayTradeEntity.intTime(countList[i].time)
                lineEntries[intTime - 1] = Entry(intTime.toFloat(), countData.toFloat())
            }
        }

        // 固定值的最大值
        lineAxisMax = max(maxCount.toFloat(), 100f)

        val lineDataSet = LineDataSet(lineEntries, "")
        lineDataSet.setLineWidth(2f)
        lineDataSet.setCircleRadius(2.5f)
        lineDataSet.setValueTextSize(9f)
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        // A transparent highlight line, so only the marker shows the selection.
        lineDataSet.highLightColor = Color.TRANSPARENT
        lineDataSet.valueFormatter = IntAxisValueFormatter()
        lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.orange_200))
        lineDataSet.setDrawCircleHole(false) // 去掉圆圈内部的原点
        lineDataSet.setDrawIcons(false)
        lineDataSet.setDrawValues(true)
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)

        // 处理滑动和数据展示
        val dataSize = lineEntries.size
        // The same fitting rule as in setBarData, so both charts share one x scale and visible
        // range.
        val minVisiblePos = if (dataSize == 1) 1f else { // 初始化是第一个柱子开始就是只有一条数据的时候
            if (todayDay > 0 && daysOfMonth.first < daysOfMonth.second) { // 末尾是当前月不够了怎么办
                if (dataSize <= visibleXRange) dataSize * 1f else dataSize + 0.5f
            } else
                dataSize + 0.5f
        }
        updateLineAxisMax(lineAxisMax)
        binding.lineChart.xAxis.axisMaximum = minVisiblePos
        binding.lineChart.data = LineData(dataSets)
        binding.lineChart.setVisibleXRange(0f, if (visibleXRange < minVisiblePos) visibleXRange else minVisiblePos)
        binding.lineChart.moveViewToX(targetPos)
        binding.lineChart.highlightValue(targetPos, 0)
    }

    /**
     * 拼接当天的数据
     */
    private fun applyTodayTrade() {
        // Needs both charts already built by a tradeAnalysis result; before that, the analysis
        // observer merges todayTrade itself.
        if (lineEntries.isEmpty() || barEntries.isEmpty() || todayTrade == null) {
            return
        }

        // 查询的是否为当月
        val todayDay = TradeAnalysisData.isMonthOfToday(queryDate)
        // 更新本月最新的
        if (todayDay > 0 && barEntries.size >= todayDay) {
            // Scrolls to x = todayDay − 1, one slot before today's bar, so today's bar sits inside
            // the view.
            binding.barChart.moveViewToX((todayDay - 1).toFloat())
            // Raises the bar axis only if today's amount reaches the current maximum.
            updateBarAxisMax((todayTrade?.amount ?: 0.0).toFloat())

            barEntries[todayDay - 1] = BarEntry(
                todayDay.toFloat(), (todayTrade?.amount ?: 0.0).toFloat()
            )
            binding.barChart.notifyDataSetChanged()
            binding.barChart.invalidate()

            // Recomputes the month card from the stored analysis totals plus today's new values,
            // so repeated income updates are not counted twice.
            val newAmount = DecimalUtils.add2(totalAmount, todayTrade?.amount ?: 0.0)
            val newCount = totalCount + (todayTrade?.count ?: 0)

            binding.tvMonthIncoming.text = "¥" + TradeAnalysisData.formatValue(newAmount)
            binding.tvMonthIncomingAmount.text = "共${newCount}笔"
        }

        // 是当月
        if (todayDay > 0 && lineEntries.size >= todayDay) {
            // 修改当天的值
            updateLineAxisMax((todayTrade?.count ?: 0).toFloat())
            lineEntries[todayDay - 1] = Entry(
                todayDay.toFloat(), (todayTrade?.count ?: 0).toFloat()
            )
            binding.lineChart.notifyDataSetChanged()
            binding.lineChart.invalidate()
        }
    }
}
