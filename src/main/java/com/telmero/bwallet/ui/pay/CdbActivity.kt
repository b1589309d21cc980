/*
 * Shows a CDB balance with total income and a paged list of trade records, inserting a date header
 * row wherever a new date first appears. checkPermissions wires up the list and calls onRefresh,
 * which resets page to 1 and asks TradeViewModel for the balance and the first trade page. The
 * flows observed in onCreateFinished deliver those results to onCdbBalanceResponse and
 * onCdbResponse. The shared page counter decides whether appendTrades replaces or extends the
 * adapter data. A withdrawal opened for request code 201 returns an amount that is subtracted from
 * the cached balance before everything is refreshed.
 */
package com.telmero.bwallet.ui.pay

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityCdbBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.mvvm.TradeViewModel
import app.data.Resource
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.network.response.CdbTradeData
import com.telmero.bwallet.network.response.CdbTradeResp
import com.telmero.bwallet.ui.adapter.CdbTradeAdapter
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import app.navigation.Navigator
import flow.observe as flowObserve
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.session.UserSession
import app.statusbar.StatusBarManager
import app.util.DateFormatUtils
import app.util.NumberUtils

@Route(path = "/merchant/cdb")
class CdbActivity : Hilt_CdbActivity(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mBinding: ActivityCdbBinding
    private var emptyView: EmptyView? = null

    @Inject
    lateinit var mAdapter: CdbTradeAdapter
    private val viewModel: TradeViewModel by viewModels()

    /**
     * Last balance string received from the server, passed to the withdraw screen and adjusted
     * locally after a successful withdrawal.
     */
    private var balance = ""
    private var page = 1
    /**
     * Date prefixes that already have a header row; kept across pages so a date spanning two pages
     * gets only one header, and cleared when page 1 is loaded.
     */
    private val loadedDates = ArrayList<String>()
    /**
     * Pending header rows keyed by their final index in the merged list; filled and emptied within
     * each appendTrades call.
     */
    private val headerItems = SparseArray<CdbTradeData.CdbTradeItem>()

    override fun createContentView(): View {
        mBinding = ActivityCdbBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getBackgroundColor(): Int {
        return android.R.color.white
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    override fun onCreateFinished() {
        // Both observers must be registered before checkPermissions triggers the first fetch, or
        // the responses would have no handler.
        flowObserve(viewModel.cdbBalance, ::onCdbBalanceResponse)
        flowObserve(viewModel.cdbTrade, ::onCdbResponse)
    }

    override fun checkPermissions() {
        StatusBarManager.forActivity(this).setColor(getColor(R.color.colorAccent)).apply()
        // The loading dialog is dismissed in onCdbResponse, so it stays up until the first trade
        // page answers.
        DialogUtils.showLoading(hostActivity)
        setupRecyclerView()
        onRefresh()
        // Shows the current year and month until scrolling replaces it with the month of the top
        // visible record.
        mBinding.currentDateText.text = DateFormatUtils.formatYearMonth(System.currentTimeMillis())
        mBinding.moneyButton.setOnClickListener {
            if (!UserSession.instance.hasWallet()) {
                showBindWalletDialog()
            } else {
                // Request code 201 is what onActivityResult checks to apply the withdrawn amount.
                Navigator.navigateForResult(
                    this,
                    "/merchant/cdb/withdraw",
                    bundleOf("extras_data" to balance),
                    201
                )
            }
        }
    }

    /**
     * A single EmptyView is created lazily and reused; only its text and click listener change per
     * call.
     */
    private fun getEmptyView(@StringRes strRes: Int, listener: View.OnClickListener?): View {
        if (null == emptyView) {
            emptyView = EmptyView(hostActivity)
            emptyView?.setEmptyIcon(hostActivity.getDrawable(R.drawable.img_empty_default))
        }
        emptyView?.setEmptyText(hostActivity.getString(strRes))
        emptyView?.setOnClickListener(listener)
        return emptyView!!
    }

    /**
     * 更新CDB收益
     * 更新当前CDB余额
     * 更新历史总收益
     */
    private fun onCdbBalanceResponse(it: Resource<CdbBalanceResp?>) {
        // On an API error the previously shown balance is left as is.
        if (it is Resource.ApiResultError) return
        val data = it.data?.data ?: return

        // A null balance becomes an empty string, which is what the withdraw screen then receives.
        balance = data.balance ?: ""
        mBinding.cdbIncomeText.text = data.balance
        mBinding.totalBonusText.text = data.totalIncome
        // Shares the balance data through EventBus with any subscriber to CDB_BALANCE events.
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.CDB_BALANCE, obj = data))
    }

    private fun onCdbResponse(it: Resource<CdbTradeResp?>) {
        DialogUtils.dismissLoadingDialogs()
        mBinding.swipeRefreshLayout.isRefreshing = false
        // When the response carries an Int code it overrides page, so the branch below judges
        // first page or later by that value.
        if (it.code is Int) {
            page = it.code as Int
        }
        when (it) {
            is Resource.ApiResultError -> {
                // A failed later page undoes the increment from onLoadMore, so the next load-more
                // retries the same page.
                if (page > 1) {
                    page--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    setEmptyView2(R.string.load_error)
                    mAdapter.setList(null)
                }
            }
            else -> {
                // A success without a body returns early, leaving the list and load-more state
                // unchanged.
                val data = it.data?.data ?: return
                if (data.total != 0) {
                    appendTrades(data)
                } else {
                    setEmptyView2(R.string.empty_data)
                    mAdapter.setList(null)
                }
            }
        }
    }

    /**
     * 清空数据的时候显示EmptyView
     */
    private fun setEmptyView2(
        @StringRes strRes: Int,
        listener: View.OnClickListener? = null
    ) {
        mAdapter.setEmptyView(getEmptyView(strRes, listener))
    }

    /**
     * Example: rows at indices 0, 1, 2 with date prefixes A, A, B and no known dates give headers
     * keyed 0+0=0 and 2+1=3; inserting in key order yields [A header, row0, row1, B header, row2].
     */
    private fun appendTrades(data: CdbTradeData) {
        // 如果时第一页清空已存在的日期数组
        if (page == 1) {
            loadedDates.clear()
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }

        val list = data.rows?.toMutableList()
        if (list != null) {
            for (i in list.indices) {
                val item = list[i]
                // 解析日期
                if (!TextUtils.isEmpty(item.createTime) && item.createTime.length > 7) {
                    val date = item.createTime.subSequence(0, 8).toString()
                    // 如果日期不存在，则暂存到headerItems
                    if (!loadedDates.contains(date)) {
                        loadedDates.add(date)
                        // The key adds the number of headers already queued, because each earlier
                        // header shifts later rows down by one.
                        headerItems.put(
                            i + headerItems.size(),
                            CdbTradeData.CdbTradeItem().empty(1, date)
                        )
                    }
                }
            }

            if (headerItems.size() != 0) {
                for (i in 0 until headerItems.size()) {
                    // 遍历headerItems把日期按照顺序插入到交易记录列表中
                    list.add(headerItems.keyAt(i), headerItems.valueAt(i))
                }
                // Cleared so the next page's keys start from its own indices.
                headerItems.clear()
            }

            mAdapter.loadMoreModule.loadMoreComplete()

            if (page == 1) {
                mAdapter.setList(list)
            } else {
                mAdapter.addData(list)
            }
        }

        // Fewer than 20 entries, a count that includes inserted headers, is taken as the last page
        // and stops further loading.
        if (null == list || list.size < 20) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
            mAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }

    private fun setupRecyclerView() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no data there is no item whose date could be read.
                if (mAdapter.data.isEmpty()) return

                // The cast assumes the RecyclerView uses a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                // For "YYYY-MM-DD hh:mm" the part before the space becomes "YYYY年MM-DD" and is cut
                // at the next dash to "YYYY年MM", shown with 月 appended; a position of -1 or an
                // unparsable time throws and leaves the text unchanged.
                try {
                    val yearAndMonth = mAdapter.getItem(position).createTime
                        .split(" ")[0]
                        .replaceFirst("-", "年")
                    val month = yearAndMonth.substring(0, yearAndMonth.indexOf("-"))
                    mBinding.currentDateText.text = "${month}月"
                } catch (ignored: Exception) {
                }
            }
        })
    }

    /**
     * 弹出绑定钱包dialog
     */
    private fun showBindWalletDialog() {
        DialogBuilder(hostActivity)
            .setMessage(R.string.tips_wallet_no_bind_towd)
            .setConfirmTextRes(R.string.btn_binding)
            .setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder, dialog: DialogInterface?) {
                    dialog?.dismiss()
                    Navigator.navigate(this@CdbActivity, "/merchant/walletBind")
                }
            })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (201 == requestCode && RESULT_OK == resultCode) {
            val value = data?.getStringExtra("extras_object")
            // The new balance is Double.toString of the difference and is displayed until the
            // refreshed balance response overwrites it.
            balance = (NumberUtils.toDouble(balance) - NumberUtils.toDouble(value)).toString()
            mBinding.cdbIncomeText.text = balance
            onRefresh()
        }
    }

    override fun onLoadMore() {
        // Incremented before the request; onCdbResponse decrements it again if that page fails.
        page++
        viewModel.fetchCdbTrade(page)
    }

    override fun onRefresh() {
        // Resetting to 1 makes appendTrades replace the list, clear the known dates and re-enable
        // loading more.
        page = 1
        viewModel.fetchCdbBalance()
        viewModel.fetchCdbTrade(page)
    }

    companion object
}
