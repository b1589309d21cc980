/*
 * Shows a merchant's trade records for one month as a paged list, with a header row before each
 * new day. requestData checks login, permission, audit and merchant id, then asks TradeViewModel
 * for the page the base list keeps in pageIndex. That page runs from the start of the month up to
 * the picked end time. Results come back through the FlowObserver in onListResponse, and
 * appendRecords adds the day headers and sets the load-more state. loadedDates lasts across pages,
 * so a day that continues onto a later page gets no second header. The scroll listener and the
 * date picker both drive the date label at the top.
 */
package com.telmero.bwallet.ui.pay

import android.text.TextUtils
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
import com.telmero.bwallet.databinding.FragmentBonusTradeBinding
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.network.response.TradeResp
import com.telmero.bwallet.ui.adapter.TradeAdapter
import com.telmero.bwallet.ui.base.BaseListFragment
import dagger.hilt.android.AndroidEntryPoint
import flow.FlowObserver
import app.navigation.Navigator
import listener.OnDateSetListener
import app.datepicker.DatePickerBuilder
import app.data.Resource
import app.role.MerchantPermissions
import app.session.UserSession
import app.util.DateFormatUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class BonusTradeFragment : Hilt_BonusTradeFragment<TradeRecord>() {

    private lateinit var binding: FragmentBonusTradeBinding
    @Inject
    lateinit var tradeAdapter: TradeAdapter
    private val viewModel: TradeViewModel by activityViewModels()
    /**
     * Day keys that already have a header. Only a response for page 1 clears it.
     */
    private val loadedDates = ArrayList<String>()
    /**
     * Headers waiting to go in, keyed by their final position. It is emptied after each merge.
     */
    private val pendingRecords = SparseArray<TradeRecord>()
    /**
     * Blank until a date is picked; requestData then uses an end time one hour past now.
     */
    private var selectedDateText: String = ""
    private var selectedDate: Date = Date()
    private val maxCalendar = Calendar.getInstance()
    /**
     * Fixed earliest date offered by the picker; the latest is the moment the fragment was
     * created.
     */
    private val minCalendar by lazy {
        Calendar.getInstance().apply {
            set(Calendar.YEAR, 2021)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun isDividerEnabled(): Boolean = false

    /**
     * The isAdded check skips clearing when the fragment is not attached.
     */
    private fun resetList() {
        if (isAdded) {
            getAdapter().setList(null)
            getSwipeRefreshLayout().isRefreshing = false
        }
    }

    private fun hideLoadingView() {
        binding.dateParentLayout.visibility = View.GONE
    }

    /**
     * Footer shown under the list once the last page has loaded.
     */
    private fun createEmptyView(): View {
        val textView = TextView(context)
        textView.setText(R.string.tips_record_show)
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        context?.let {
            textView.setTextColor(ContextCompat.getColor(it, R.color.textColorThird))
        }
        textView.setPadding(30, 30, 30, 30)
        return textView
    }

    private fun onListResponse(data: Resource<TradeResp?>) {
        getSwipeRefreshLayout().isRefreshing = false
        // On an API error the list is emptied, unless a later page failed: then the page steps back
        // and load-more shows its failure. When response or page data is null, the list stays
        // unchanged, with the spinner already stopped.
        if (data is Resource.ApiResultError) {
            if (pageIndex > 1) {
                pageIndex--
                tradeAdapter.loadMoreModule.loadMoreFail()
                return
            }
            setEmptyText(R.string.load_error)
            tradeAdapter.setList(null)
            return
        }
        val resp = data.data ?: return
        val pageInfo = resp.data ?: return
        // A count of zero empties the list and shows the no-data text instead of appending.
        if (pageInfo.totalCount == 0) {
            setEmptyText(R.string.empty_trade_data)
            tradeAdapter.setList(null)
        } else {
            if (pageIndex == 1) {
                loadedDates.clear()
            }
            appendRecords(tradeAdapter, pageInfo.records)
        }
    }

    private fun appendRecords(adapter: TradeAdapter, data: List<TradeRecord>?) {
        // A page with fewer than 20 records, or none, is taken as the last one.
        val loadEnd = (data?.size ?: 0) < 20
        val list = ArrayList<TradeRecord>()
        if (data != null) {
            list.addAll(data)
        }
        // Remember a date header for the first record of each day not shown yet
        list.forEachIndexed { index, tradeRecord ->
            if (!TextUtils.isEmpty(tradeRecord.transactionTime) && tradeRecord.transactionTime.length > 7) {
                // The first ten characters of the time act as the day key, which the scroll
                // listener later splits on a space and dashes.
                val dateStr = tradeRecord.transactionTime.subSequence(0, 10).toString()
                if (!loadedDates.contains(dateStr)) {
                    loadedDates.add(dateStr)
                    // Adding the number of headers already queued gives the position after the
                    // earlier inserts. For example, with records A,A,B, header A gets key 0 and
                    // header B gets 2+1=3. Inserting in ascending key order then gives
                    // hA,A,A,hB,B. The header is built with 1, the same value onItemClick skips as
                    // a view type.
                    pendingRecords.put(index + pendingRecords.size(), TradeRecord.empty(1, dateStr))
                }
            }
        }
        if (pendingRecords.size() != 0) {
            for (i in 0 until pendingRecords.size()) {
                list.add(pendingRecords.keyAt(i), pendingRecords.valueAt(i))
            }
            pendingRecords.clear()
        }
        // Page 1 replaces the whole list; later pages append after what is shown.
        if (pageIndex == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // Load-more is turned off on the last page so no further request fires.
        adapter.loadMoreModule.isEnableLoadMore = !loadEnd
        if (loadEnd) {
            tradeAdapter.setFooterView(createEmptyView())
            adapter.loadMoreModule.loadMoreEnd(loadEnd)
        } else {
            adapter.removeAllFooterView()
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun showDatePicker() {
        val timePicker = DatePickerBuilder(
            mContext,
            OnDateSetListener { date, v ->
                selectedDate = date
                // This full date-time becomes the end time in requestData, and the month start is
                // derived from it.
                selectedDateText = DateFormatUtils.formatDateTime(date.time)
                binding.currentDateText.text = DateFormatUtils.formatYearMonthDay(date.time)
                // Reloads the list for the new month through the base class refresh.
                onRefresh()
            }).setRangeDate(minCalendar, maxCalendar)
            .setLineSpacingMultiplier(2.5f)
            .setDate(Calendar.getInstance().apply {
                time = selectedDate
            })
            .setLabel("年", "月", "日", null, null, null)
            .build()
        timePicker.show()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentBonusTradeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAfterViewCreated() {
        FlowObserver.observe(this, viewModel.tradeDetail, ::onListResponse)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!UserSession.hasToken()) return
        // Day header rows open nothing.
        if (adapter.getItemViewType(position) == 1) return
        adapter.getItem(position).let {
            if (it is TradeRecord) {
                // Sets the record to type 6 before passing it on, the same type given to the
                // adapter in initViews.
                it.transactionType = 6
                Navigator.navigate(
                    this,
                    "/merchant/tradeDetail",
                    bundleOf(
                        "extras_data" to it,
                        "extras_type" to it.transactionType
                    )
                )
            }
        }
    }

    override fun initViews() {
        super.initViews()
        tradeAdapter.setTradeType(6)
        emptyView?.applyDefaultLayout()
        binding.currentDateText.text = DateFormatUtils.formatYearMonthDay(System.currentTimeMillis())
        // Keeps the top label in step with the first fully visible row. For example, a time
        // written "yyyy-MM-dd hh:mm" becomes yyyy年MM月dd日.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val datas = tradeAdapter.data
                if (datas == null || datas.isEmpty()) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This returns -1 when no row is fully visible. The empty catch below then leaves
                // the label unchanged, as it does for a time with no dashes.
                val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                try {
                    val date = tradeAdapter.getItem(index).transactionTime
                        .split(" ")[0].replaceFirst("-", "年").replaceFirst("-", "月")
                    binding.currentDateText.text = "${date}日"
                } catch (e: Exception) {
                }
            }
        })
        binding.currentDateText.setOnClickListener {
            showDatePicker()
        }
    }

    override fun getEmptyIconRes(): Int = R.drawable.img_empty_default

    override fun getAdapter(): BaseQuickAdapter<TradeRecord, BaseViewHolder> = tradeAdapter

    override fun requestData() {
        // The date bar is shown for every request and hidden again only in the not-logged-in
        // branch.
        binding.dateParentLayout.visibility = View.VISIBLE
        // The checks run in order: login, merchant access, pending audit, merchant id. The first
        // one that fails stops the request.
        if (!isLogin()) {
            if (pageIndex == 1) {
                getSwipeRefreshLayout().isRefreshing = false
            }
            setEmptyText(R.string.load_error_nolog, R.string.action_sign_in, View.OnClickListener {
                navigateToLogin()
            })
            resetList()
            hideLoadingView()
            return
        }
        if (!MerchantPermissions.hasMerchantAccess()) {
            setEmptyText(R.string.tips_no_trade_permission)
            resetList()
            return
        }

        if (UserSession.isMerchantPendingAudit()) {
            setEmptyText(R.string.tips_audit_on)
            resetList()
            return
        }

        if (!UserSession.hasMerchantId()) {
            // Without a merchant id only the spinner stops; the list and empty text are left as
            // they are.
            getSwipeRefreshLayout().isRefreshing = false
            return
        }

        val endTime = if (selectedDateText == "") {
            // 60*60*1000 ms moves the default end time one hour past now.
            DateFormatUtils.formatDateTime(System.currentTimeMillis() + 60 * 60 * 1000L)
        } else {
            selectedDateText
        }
        // The query always covers the month up to endTime, starting from that month's start.
        val startTime = DateFormatUtils.monthStart(endTime)
        viewModel.queryTradeDetail(
            pageIndex,
            startTime,
            endTime
        )
    }

    companion object {
        fun newInstance(): BonusTradeFragment {
            return BonusTradeFragment()
        }
    }
}
