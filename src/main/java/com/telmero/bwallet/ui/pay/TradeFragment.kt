/*
 * Shows a swipe-to-refresh list of trade records held by a TradeViewModel shared with the host
 * activity. Page requests go out through viewModel.loadTrades from onRefresh and c, and every
 * result comes back through the tradeRecords observer set up in initData. That observer stops the
 * spinner and loading dialog, then either passes the page to fillData or shows an error text. The
 * pageIndex field is the shared paging state. Login, binding and verification checks on
 * MerchantReport decide whether a refresh loads anything and where a tapped item leads.
 */
package com.telmero.bwallet.ui.pay

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentTradeBinding
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.mvvm.TradeViewModel
import com.telmero.bwallet.network.response.TradeRecord
import com.telmero.bwallet.ui.adapter.TradeAdapter
import com.telmero.bwallet.ui.login.AccountActivity
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.util.account.MerchantReport
import com.telmero.bwallet.util.dialog.LoadingDialogs
import com.telmero.bwallet.util.navigation.ActivityNavigator
import d.b.a.c.a.g.d_2
import d.b.a.c.a.g.f_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TradeFragment : Hilt_TradeFragment(), d_2, f_2,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentTradeBinding
    /**
     * The activityViewModels scope lets tradeRecords keep its last value when this fragment is
     * recreated inside the same activity, which is why initData checks that value before loading.
     */
    val viewModel: TradeViewModel by activityViewModels()
    @Inject
    lateinit var tradeAdapter: TradeAdapter
    /**
     * Created at most once, the first time the adapter is empty. Later calls only change its text.
     */
    private var emptyView:TextView? = null
    /**
     * Paging starts at 1. onRefresh resets it to 1, c increments it, and a failed result
     * overwrites it.
     */
    private var pageIndex = 1
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTradeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                hostContext(),
                R.color.colorAccent
            )
        )
        setupList(binding.recyclerView)
    }

    override fun initData() {
        viewModel.tradeRecords.observe(this, object : Observer<PagingData<TradeRecord>> {
            override fun onChanged(data: PagingData<TradeRecord>?) {
                data?.let {
                    binding.swipeRefreshLayout.isRefreshing = false
                    LoadingDialogs.dismiss()
                    if (it.success) {
                        fillData(tradeAdapter, it)
                    } else {
                        // Taking the failed result's page index means the next c call asks again
                        // from that index plus one.
                        pageIndex = it.pageIndex
                        showEmptyText(tradeAdapter, R.string.load_error)
                    }
                }
            }
        })
        // If nothing has been loaded yet, the empty text shows at once. A null or empty list then
        // starts a refresh, while a cached non-empty list is shown without reloading.
        var data = viewModel.tradeRecords.value
        if (data == null) {
            showEmptyText(tradeAdapter, R.string.empty_data)
        }
        if (data?.list == null || data.list.isNullOrEmpty()) {
            onRefresh()
        }
    }

    /**
     * Requests the page after the current one, for example page 1 then page 2.
     */
    override fun c() {
        pageIndex++
        viewModel.loadTrades(pageIndex)
    }

    /**
     * Only a logged-in and bound account resets to page 1 and loads. In every other case the
     * spinner is stopped by hand, because no result will arrive to stop it.
     */
    override fun onRefresh() {
        var action = MerchantReport
        when {
            action.isLoggedIn() -> {
                if (action.isBound()) {
                    pageIndex = 1
                    viewModel.loadTrades(pageIndex)
                } else {
                    showEmptyText(tradeAdapter, R.string.empty_data)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            else -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * An item opens AccountActivity with type 6 and the record only for a verified account. A
     * logged-in but unverified account goes to PayContainerActivity with type 2, and a logged-out
     * user gets no reaction.
     */
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var action = MerchantReport
        when {
            action.isLoggedIn() -> {
                when {
                    action.isVerified() -> {
                        var record = adapter.getItem(position) as TradeRecord?
                        if (record != null) {
                            ActivityNavigator.start(
                                this,
                                AccountActivity::class.java,
                                bundleOf(
                                    "extras_type" to 6,
                                    "extras_data" to record
                                )
                            )
                        }
                    }
                    else -> {
                        ActivityNavigator.start(
                            this,
                            PayContainerActivity::class.java,
                            bundleOf("extras_type" to 2)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The view model outlives this fragment, so release runs here before the base class is
        // destroyed.
        viewModel.release()
        super.onDestroy()
    }

    private fun fillData(adapter: TradeAdapter, data: PagingData<TradeRecord>) {
        val enableNextLoad = !data.isEnd
        // A page with fewer than 20 records is treated as the last one
        val isEmpty = data.list == null || data.list.size < 20
        adapter.W(data.list)
        adapter.A().t(enableNextLoad)
        // A page of 12 records takes the q(true) branch, while a full page of 20 takes p().
        if (isEmpty) {
            adapter.A().q(true)
        } else {
            adapter.A().p()
        }
        // Called after every successful fill, so an empty first page shows the empty text and an
        // existing emptyView has its text reset.
        showEmptyText(adapter, R.string.empty_data)
    }

    /**
     * Passes null to W. It is callable from outside this class.
     */
    fun clearAdapterData() {
        tradeAdapter.W(null)
    }

    private fun showEmptyText(adapter: TradeAdapter, @StringRes textId: Int) {
        // Both checks are needed so the view is built and handed to U only once, and only while
        // the list has no items.
        if (adapter.itemCount == 0 && emptyView == null) {
            emptyView = TextView(hostContext())
            emptyView?.apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0F)
            }
            adapter.U(emptyView!!)
        }
        emptyView?.setText(textId)
    }

    private fun setupList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(hostContext())
        recyclerView.setHasFixedSize(true)
        val itemDecoration = DividerItemDecoration(hostContext(), LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(hostContext(), R.drawable.shape_line)?.let {
            itemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(itemDecoration)
        // This fragment implements d_2 and f_2, so it is passed to the adapter through b0 and to
        // A() through v.
        tradeAdapter.b0(this)
        tradeAdapter.A().v(this)
        tradeAdapter.A().u(false)
        recyclerView.adapter = tradeAdapter
    }

    companion object
}
