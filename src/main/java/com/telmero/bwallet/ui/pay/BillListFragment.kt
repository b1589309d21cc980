/*
 * Lets a merchant pick a date range, query paged bills for it through the activity-scoped
 * MerchantViewModel, and submit a settlement for a bill from its row. initViews sets both ends of
 * the range to today and wires the date fields and query button. loadData registers the observers
 * and sends the first query, and requestData rebuilds the range for later queries. Bill pages come
 * back through getBills into setPagingData, while getActionResult drives the loading dialog and
 * refreshes the list after a successful settlement.
 */
package com.telmero.bwallet.ui.pay

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.dialog.DialogUtils
import app.session.UserSession
import app.data.Resource
import com.telmero.bwallet.databinding.FragmentBillListBinding
import com.telmero.bwallet.helper.DateHelper
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.Bill
import com.telmero.bwallet.ui.adapter.BillListAdapter
import com.telmero.bwallet.ui.base.BaseLoadMoreAdapter
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class BillListFragment : Hilt_BillListFragment<Bill>(), OnItemChildClickListener {


    /**
     * Year, zero-based month and day for each end of the range; both ends hold today after
     * initViews and change only through the date pickers.
     */
    private var startYear = 0
    private var endYear = 0
    private var startMonth = 0
    private var endMonth = 0
    private var startDay = 0
    private var endDay = 0
    /**
     * Set once the start picker is confirmed; until then requestData uses the
     * DateHelper.getDate(6, false) value as the start instead of the stored start fields.
     */
    private var startPicked = false

    @Inject
    lateinit var mAdapter: BillListAdapter

    val viewModel: MerchantViewModel by activityViewModels()

    private lateinit var binding: FragmentBillListBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentBillListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar
    override fun initViews() {
        super.initViews()
        mAdapter.setOnItemChildClickListener(this)

        val cal = Calendar.getInstance()
        startYear = cal.get(Calendar.YEAR)
        startMonth = cal.get(Calendar.MONTH)
        startDay = cal.get(Calendar.DAY_OF_MONTH)
        endYear = startYear
        endMonth = startMonth
        endDay = startDay

        binding.dateStartText.setOnClickListener {
            showStartDatePicker()
        }

        binding.dateEndText.setOnClickListener {
            showEndDatePicker()
        }
        binding.queryButton.setOnClickListener {
            requestData()
        }

    }

    private fun showStartDatePicker(){
        // The dialog opens on the stored start date; confirming saves the choice and shows it as
        // yyyy-MM-dd.
        DatePickerDialog(hostContext, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            startYear = year
            startMonth = month
            startDay = dayOfMonth
            startPicked = true

            // Calendar months are zero-based
            val mString = String.format("%02d", startMonth + 1)
            val dString = String.format("%02d", startDay)
            binding.dateStartText.setText("${year}-${mString}-${dString}")
        }, startYear, startMonth, startDay)
            .show()
    }

    /**
     * No picked flag is set here because every query takes the end date from these fields.
     */
    private fun showEndDatePicker(){
        DatePickerDialog(hostContext, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            endYear = year
            endMonth = month
            endDay = dayOfMonth
            val mString = String.format("%02d", endMonth + 1)
            val dString = String.format("%02d", endDay)
            binding.dateEndText.setText("${year}-${mString}-${dString}")
        }, endYear, endMonth, endDay)
            .show()
    }

    override fun getAdapter(): BaseLoadMoreAdapter<Bill, BaseViewHolder> = mAdapter

    override fun requestData() {
        // No query is sent at all while UserSession is unavailable.
        if (!UserSession.hasToken()) return

        val sMonthStr = String.format("%02d", startMonth + 1)
        val sDayStr = String.format("%02d", startDay)
        // Dates are sent as yyyyMMdd, so month index 2 and day 5 of year Y become Y0305.
        val startDate = if (startPicked) "${startYear}${sMonthStr}${sDayStr}" else DateHelper.getDate(6, false)

        val eMonthStr = String.format("%02d", endMonth + 1)
        val eDayStr = String.format("%02d", endDay)
        val endDate = "${endYear}${eMonthStr}${eDayStr}"
        viewModel.queryBills(startDate, endDate, pageIndex)
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun loadData() {
        // Null emissions are skipped; each non-null bill page goes to setPagingData.
        viewModel.getBills().observe(this, { data ->
            if (data != null) {
                setPagingData(data)
            }
        })

        // Code 50 opens the loading dialog and code 53 closes it; only a Resource.Success shows
        // its message and reloads the list through onRefresh.
        viewModel.getActionResult().observe(this, { data ->
            if (data != null && data.code == 50) {
                DialogUtils.showLoading(hostContext)
            } else if (data != null && data.code == 53) {
                // the settlement's result, success or failure, ends its loading dialog
                DialogUtils.dismissLoadingDialogs()
                if (data is Resource.Success) {
                    ToastUtils.show(data.data?.msg ?: "")
                    onRefresh()
                }
            }
        })

        // The first query always starts from the DateHelper value, whatever startPicked holds, and
        // ends today; the fields show this range as yyyyMMdd, not the picker's dashed form.
        val startDate = DateHelper.getDate(6, false)
        val eMonthStr = String.format("%02d", endMonth + 1)
        val eDayStr = String.format("%02d", endDay)
        val endDateStr = "${endYear}${eMonthStr}${eDayStr}"
        binding.dateStartText.setText(startDate)
        binding.dateEndText.setText(endDateStr)

        // Without a token the field texts and observers are still set up, but no query is sent.
        if (UserSession.hasToken()) {
            viewModel.queryBills(startDate, endDateStr, pageIndex)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Nothing happens when there is no item at the position; otherwise the item is cast to
        // Bill and its settlementId is submitted.
        adapter.getItem(position)?.let { item ->
            val bill = item as Bill
            viewModel.submitSettlement(bill.settlementId)
            // Disabling the tapped view keeps further taps on it from submitting the same
            // settlement again.
            view.isEnabled = false
        }
    }
}
