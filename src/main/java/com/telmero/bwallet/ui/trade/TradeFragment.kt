/*
 * Shows the signed-in merchant's trade records as a paged list grouped under date rows, along with
 * a balance and today's income that can be masked. requestData checks login, audit state and
 * permission in turn. It either puts up an empty-state message or asks the activity-scoped
 * TradeViewModel for one page of trades plus income and balance. The three flows come back through
 * observeViewModel. onListResponse hands trade pages to appendRecords, which inserts date rows
 * before giving the rows to TradeAdapter. Picking a date moves endTime and refreshes. A scanned QR
 * result is shown in a dialog, and links can be opened.
 */
package com.telmero.bwallet.ui.trade

import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentTradeBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.network.response.TradeResp
import com.telmero.bwallet.ui.adapter.TradeAdapter
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.role.MerchantPermissions
import app.session.UserSession
import app.util.DateFormatUtils
import app.util.NumberUtils
import app.util.SpUtils
import flow.FlowObserver
import app.navigation.Navigator
import app.datepicker.DatePickerBuilder
import listener.OnDateSetListener
import app.data.Resource
import app.core.AppConfig
import qr.QrCodeHelper
import result.ActivityResultParser
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class TradeFragment : Hilt_TradeFragment() {

    // key为交易记录添加到recyclerview时的索引值，value为添加到recyclerview的时间记录
    private val pendingRecords = SparseArray<TradeRecord>()

    private lateinit var mBinding: FragmentTradeBinding
    /**
     * Taken from the hosting activity, not this fragment, so the trade, cdbBalance and tradeIncome
     * flows outlive a recreated fragment view.
     */
    private val viewModel : TradeViewModel by activityViewModels()
    @Inject
    lateinit var mAdapter: TradeAdapter
    /**
     * The unmasked value is kept so the eye toggle can show it again after masking; resetBalance
     * puts it back to "0.00".
     */
    private var balance = "0.00"
    private var todayIncome = "0.00"
    /**
     * Empty until the first query fills it with the end of today. onDatePicked then sets it to the
     * end of the picked day, and it keeps that value for all later pages and refreshes.
     */
    private var endTime = ""
    /**
     * Stored under USER_CDB_VISIBLE; initViews reads it back with a default of true.
     */
    private var cdbVisible = true
    private var selectedDate = Date()
    // -3 until the audit status has been read
    private var merchantStatus = -3
    /**
     * Holds day strings (the first ten characters of transactionTime) that already have a date
     * row. It is kept across pages, so a day that continues onto the next page gets no second row,
     * and it is cleared only when a first page arrives with records.
     */
    private val dates = ArrayList<String>()
    /**
     * Captured once when the fragment is created, so the picker's upper bound stays at that moment
     * and does not move forward while the fragment lives.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Lower bound of the date picker. Only year, month and day are set, so the hour and minute
     * fields keep the values from when it was first read.
     */
    private val minDate = lazy {
        Calendar.getInstance().apply {
            set(Calendar.YEAR, 2021)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * Called after every change to balance, todayIncome or cdbVisible. Masking replaces both
     * amounts with the same asterisks, so the hidden text never shows the length of the amount.
     */
    fun updateBalanceDisplay(enable: Boolean) {
        if (enable) {
            // 显示余额
            mBinding.igbtnEyeOpen.setImageResource(R.drawable.icn_eye_open)
            mBinding.tvCdbIncome.text = balance
            mBinding.tvDayTotalIncome.text = "+$todayIncome"
        } else {
            // 隐藏余额
            mBinding.igbtnEyeOpen.setImageResource(R.drawable.icn_eye_close)
            mBinding.tvCdbIncome.text = "*****"
            mBinding.tvDayTotalIncome.text = "*****"
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return mBinding.swipeRefreshLayout
    }

    fun isHeaderPinned(): Boolean {
        return false
    }

    /**
     * The isAdded check skips the work once the fragment is detached. Every branch of requestData
     * that does not query ends here: rows cleared, spinner stopped, amounts zeroed.
     */
    fun resetList() {
        if(isAdded) {
            getAdapter().setList(null)
            getSwipeRefreshLayout().isRefreshing = false
            resetBalance()
        }
    }

    fun resetBalance(){
        balance = "0.00"
        todayIncome = "0.00"
        updateBalanceDisplay(cdbVisible)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        mBinding = FragmentTradeBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.img_empty_default
    }

    fun getMinDate(): Calendar {
        return minDate.value
    }

    override fun getAdapter(): BaseQuickAdapter<TradeRecord, BaseViewHolder> {
        return mAdapter
    }

    fun onCdbBalanceResponse(it: Resource<CdbBalanceResp?>) {
        // A failed response, or one without data, leaves the last balance on screen instead of
        // zeroing it.
        if(it is Resource.ApiResultError) {
            return
        }
        val balance = it.data()?.data
        if (balance != null){
            this.balance = balance.balance ?: "0.00"
            updateBalanceDisplay(cdbVisible)
        }
    }

    /**
     * Same update as onCdbBalanceResponse, but it takes the balance object directly and does
     * nothing while the fragment is not added.
     */
    fun updateBalance(balanceData: CdbBalanceResp.CdbBalance?) {
        if (!isAdded) {
            return
        }
        if (balanceData != null) {
            balance = balanceData.balance ?: "0.00"
            updateBalanceDisplay(cdbVisible)
        }
    }

    fun hideEmptyLayout() {
        emptyView?.visibility=View.GONE
    }

    fun onListResponse(it: Resource<TradeResp?>) {
        // The spinner is stopped first so that it also ends on the early return below when the
        // payload is missing.
        getSwipeRefreshLayout().isRefreshing = false
        var error = false
        var emptyMsgRes = 0
        if(it is Resource.ApiResultError) {
            // A later page that fails steps back and shows the failure on load-more, keeping the
            // rows already loaded.
            if (pageIndex > 1) {
                pageIndex--
                mAdapter.loadMoreModule.loadMoreFail()
                return
            }
            error = true
            emptyMsgRes = R.string.load_error

        } else {
            // A successful response without a payload returns here and leaves the list unchanged.
            val trade = it.data()?.data ?: return
            val records = trade.records
            // A total of zero is handled like a first-page failure: an empty-state message and a
            // cleared list, only with a different text.
            if(trade.totalCount == 0) {
                emptyMsgRes = R.string.empty_trade_data
                error = true
            } else {
                // Page 1 replaces the whole list, so every day has to get its date row again.
                if(pageIndex == 1) {
                    dates.clear()
                }
                appendRecords(mAdapter, records)
            }
        }
        if(error) {
            setEmptyText(emptyMsgRes)
            mAdapter.setList(null)
        }
    }

    override fun observeViewModel() {
        FlowObserver.observe(this, viewModel.trade, this::onListResponse)

        FlowObserver.observe(this, viewModel.cdbBalance, this::onCdbBalanceResponse)

        // Failures and null payloads keep the previous income. Otherwise the income is formatted
        // to two decimals before it is shown with its "+" prefix.
        FlowObserver.observe(this, viewModel.tradeIncome) {
            if(it is Resource.ApiResultError) {
                return@observe
            }
            val income = it?.data()?.data
            if(income != null) {
                todayIncome = NumberUtils.formatFixed(income.todayIncome, 2)
                updateBalanceDisplay(cdbVisible)
            }
        }
    }

    /**
     * Footer shown under the last page. The padding is in raw pixels.
     */
    fun createEmptyTip(): View {
        val textView = TextView(context)
        textView.setText(R.string.tips_record_show)
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        context?.apply { textView.setTextColor(ContextCompat.getColor(this, R.color.textColorThird)) }
        textView.setPadding(30, 30, 30, 30)
        return textView
    }

    /**
     * Example with three records, two on day A and one on day B: row A gets key 0 (index 0 plus 0
     * pending) and row B gets key 3 (index 2 plus 1 pending). Inserting at 0 and then at 3 gives
     * A-row, a, a, B-row, b. Page 1 replaces the adapter list and later pages append to it, and
     * load-more is switched off once a page is short.
     */
    fun appendRecords(adapter: TradeAdapter, data: List<TradeRecord>?) {
        // A page of fewer than 20 records is taken as the last one. For example, 20 records leaves
        // load-more on, while 13 or a null list ends it.
        val end = data == null || data.size < 20
        val newData = ArrayList<TradeRecord>()
        if (data != null) {
            newData.addAll(data)
        }
        // 每次添加完数据后，处理添加索引值
        for ((i, record) in newData.withIndex()) {
            // Times of seven characters or fewer get no date row.
            if (!TextUtils.isEmpty(record.transactionTime) && record.transactionTime.length > 7) {
                val date = record.transactionTime.subSequence(0, 10).toString()
                if (!dates.contains(date)) {
                    dates.add(date)
                    pendingRecords.put(i + pendingRecords.size(), TradeRecord.empty(1, date))
                }
            }
        }

        // 记录所有待添加的索引值，于recyclerview数据同步位置添加新索引的内容
        if (pendingRecords.size() != 0) {
            // SparseArray returns keys in ascending order, and each key already counts the date
            // rows placed before it. Inserting in this order therefore puts each date row right
            // above the first record of its day.
            for (i in 0 until pendingRecords.size()) {
                newData.add(pendingRecords.keyAt(i), pendingRecords.valueAt(i))
            }
            // Cleared so the next page's keys start from zero again.
            pendingRecords.clear()
        }
        // The empty view appears only when page 1 brings no records; later short pages keep the
        // rows already shown.
        emptyView?.visibility = if (pageIndex == 1 && data.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (pageIndex == 1) {
            adapter.setList(newData)
        } else {
            adapter.addData(newData)
        }
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.isEnableLoadMore = !end
        // At the end, the tip footer is added and further loading is stopped. Otherwise any old
        // footer is removed so it cannot sit above newly loaded rows.
        if (end) {
            mAdapter.setFooterView(createEmptyTip())
            loadMoreModule.loadMoreEnd(end)
        } else {
            adapter.removeAllFooterView()
            loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * 二维码扫描结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parsed result may be null, and handleScanResult ignores null or empty content.
        val result = ActivityResultParser.parse(requestCode, resultCode, data)
        handleScanResult(result?.content)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only sessions with a token can open details, and rows of view type 1 are not opened.
        if (UserSession.instance.hasToken() && adapter.getItemViewType(position) != 1) {
            val item = adapter.getItem(position)
            if (item is TradeRecord) {
                Navigator.navigateWithExtras(this,
                    "/merchant/tradeDetail", bundleOf(
                        "extras_data" to item
                    ))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val blocked = SpUtils.getDefault()
            .getBoolean("key_mas_wqr_block")
        // The wallet QR entry is shown only when the stored block flag is false and the merchant
        // audit status is 2.
        mBinding.tvQrCode.visibility = if (!blocked && UserSession.instance.getMerchantAuditStatus()
            == 2) View.VISIBLE else View.GONE
        mBinding.tvStoreName.text = SpUtils.getUser()
            .getString("USER_MERCHANT_NAME")
        mBinding.tvStoreIds.text =
            mContext.getString(R.string.merchant_current_owner_ids,
                UserSession.instance.getMerchantId())
        // Refreshes only when the status changes to 2 after it was last recorded. For example, 1
        // in initViews and 2 on a later resume causes one refresh, and later resumes at 2 do
        // nothing.
        val currentStatus = UserSession.instance.getMerchantAuditStatus()
        if (merchantStatus != currentStatus) {
            merchantStatus = currentStatus
            if (merchantStatus == 2) {
                onRefresh()
            }
        }
    }
    override fun initViews() {
        super.initViews()
        merchantStatus = UserSession.instance.getMerchantAuditStatus()
        emptyView?.applyDefaultLayout()
        // Today's date is shown until scrolling or a picked date replaces it.
        mBinding.tvCurrentDate.text = DateFormatUtils.formatYearMonthDay(System.currentTimeMillis())
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mAdapter.data.isNotEmpty()) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    try {
                        // Turns "yyyy-MM-dd HH:mm:ss" into "yyyy年MM月dd日". Failures are caught and
                        // the label is left unchanged, for example NO_POSITION (-1) when no row is
                        // fully visible, or a time without dashes.
                        mBinding.tvCurrentDate.text = mAdapter.getItem(firstVisibleItem).transactionTime.split(" ")[0].replaceFirst("-", "年").replaceFirst("-", "月") + "日"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        mBinding.tvCurrentDate.setOnClickListener(this::onDateClick)
        mBinding.tvQrCode.setOnClickListener(this::onWalletCodeClick)
        mBinding.llCdbParent.setOnClickListener(this::onCdbClick)
        // The scan button is reachable only when AppConfig.LOG_ENABLE is set.
        mBinding.tvScanCode.visibility = if (AppConfig.LOG_ENABLE) View.VISIBLE else View.GONE
        mBinding.tvScanCode.setOnClickListener(this::onScanClick)
        cdbVisible = SpUtils.getUser()
            .getBooleanOrDefault("USER_CDB_VISIBLE", true)
        updateBalanceDisplay(cdbVisible)
        mBinding.igbtnEyeOpen.setOnClickListener(this::onEyeClick)
    }

    fun showDatePicker() {
        // The range runs from minDate to the fragment's creation time, and the last picked date is
        // preselected.
        DatePickerBuilder(mContext, OnDateSetListener(this::onDatePicked))
            .setDateRange(getMinDate(), calendar)
            .setScale(2.5f)
            .setSelectedDate(Calendar.getInstance().apply { time = selectedDate })
            .setLabels("年", "月", "日", null, null, null)
            .build()
            .show()
    }

    override fun requestData() {
        getSwipeRefreshLayout().isRefreshing = false
        // The checks are made in order: login, pending audit, rejected audit, access, merchant id.
        // A merchant with access but no merchant id gets neither a query nor a reset.
        if (isLogin()) {
            val userSession = UserSession.instance
            if (userSession.isMerchantPendingAudit()) {
                setEmptyText(R.string.tips_audit_on)
                resetList()
            } else if (userSession.isAuditRejected()) {
                setEmptyText(R.string.tips_audit_failed,
                    R.string.btn_forward,
                    this::onForwardClick)
                resetList()
            } else if (MerchantPermissions.hasMerchantAccess()) {
                if (userSession.hasMerchantId()) {
                    // The first query defaults to the end of today. After that the picked or
                    // earlier value is reused.
                    if (endTime == "") {
                        endTime = DateFormatUtils.formatDayEnd(System.currentTimeMillis())
                    }
                    // The start is derived from endTime, so every page of one refresh asks for the
                    // same time window.
                    val startTime = DateFormatUtils.monthStart(endTime)
                    viewModel.queryTrades(pageIndex,
                        startTime,
                        endTime)
                    // Only the first page shows the spinner and reloads today's income and the
                    // charging bonus balance.
                    if (pageIndex == 1) {
                        getSwipeRefreshLayout().isRefreshing = true
                        viewModel.fetchTradeIncome()
                        viewModel.fetchCdbBalance()
                    }
                }
            } else {
                setEmptyText(R.string.tips_no_trade_permission)
                resetList()
            }
        } else {
            setEmptyText(R.string.load_error_nolog,
                R.string.action_sign_in,
                this::onLoginClick)
            resetList()
        }
    }

    fun onDatePicked(date: Date, view: View?) {
        selectedDate = date
        // The end of the chosen day becomes the upper bound for the next query. onRefresh then
        // starts the reload.
        endTime = DateFormatUtils.formatDayEnd(selectedDate.time)
        mBinding.tvCurrentDate.text = DateFormatUtils.formatYearMonthDay(selectedDate.time)
        getSwipeRefreshLayout().isRefreshing = true
        onRefresh()
    }

    fun onLoginClick(view: View?) {
        navigateToLogin()
    }

    fun onForwardClick(view: View?) {
        Navigator.navigateWithExtras(this, "/merchant/merchantRegister",
            bundleOf("extras_type" to 1001))
    }

    fun onDateClick(view: View?) {
        showDatePicker()
    }

    fun onWalletCodeClick(view: View?) {
        // isLogin(true) gates both entries. A pending audit only shows a toast, and any other
        // state navigates.
        if (isLogin(true)) {
            if (UserSession.instance.isMerchantPendingAudit()) {
                ToastUtils.showToast(R.string.tips_audit_on)
            } else {
                Navigator.navigate(this@TradeFragment,
                    "/merchant/walletCode")
            }
        }
    }

    fun onCdbClick(view: View?) {
        if (isLogin(true)) {
            if (UserSession.instance.isMerchantPendingAudit()) {
                ToastUtils.showToast(R.string.tips_audit_on)
            } else {
                Navigator.navigate(this@TradeFragment,
                    "/merchant/cdb")
            }
        }
    }

    fun onScanClick(view: View?) {
        QrCodeHelper.startScan(this@TradeFragment)
    }

    fun onEyeClick(view: View?) {
        // The new state is saved right away, so the next initViews restores it.
        cdbVisible = !cdbVisible
        SpUtils.getUser()
            .putBoolean("USER_CDB_VISIBLE", cdbVisible)
        updateBalanceDisplay(cdbVisible)
    }

    fun handleScanResult(content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
        // Content starting with "http" gets a confirm dialog whose action opens it in the web
        // route. Anything else is only displayed.
        if (content.startsWith("http")) {
            val text = mContext.getString(R.string.tips_scan_net_contents, content)
            // The highlight starts after the first full-width colon "：" and covers as many
            // characters as the content. For example, text "X：abc" with content "abc" gives start
            // 2 and end 5. With no colon, indexOf returns -1 and the highlight starts at 0.
            val startIndex = text.indexOf("：") + 1
            val endIndex = startIndex + content.length
            val builder = SpannableStringBuilder(text)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            DialogBuilder(mContext)
                .setMessage(builder)
                .setCallback(object : ActionClickListener() {
                    override fun onAction(
                        dialog: DialogBuilder,
                        dialogInterface: DialogInterface?,
                    ) {
                        dialogInterface?.dismiss()
                        Navigator.navigateWithExtras(this@TradeFragment, "/app/web", bundleOf(
                            "extras_data" to content
                        ))
                    }
                })
                .show()
        } else {
            // Same highlighting as the link case, but shown in a plain message dialog with no
            // action.
            val text = mContext.getString(R.string.tips_scan_normal_contents, content)
            val startIndex = text.indexOf("：") + 1
            val endIndex = startIndex + content.length
            val builder = SpannableStringBuilder(text)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            DialogUtils.showMessageDialog(mContext, null, builder)
        }
    }

    companion object {

        fun create(): TradeFragment {
            return TradeFragment()
        }
    }
}
