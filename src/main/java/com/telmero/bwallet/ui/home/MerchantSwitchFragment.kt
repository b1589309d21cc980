/*
 * Shows a swipe-to-refresh list of merchants backed by an activity-scoped MerchantViewModel, and
 * lets the user pick one. loadData either shows a login prompt or starts a refresh that requests
 * page 1. Results arrive through the observed merchantListData flow in handleList, which moves the
 * session's current merchant to the top and marks it selected. Tapping a row saves it to
 * UserSession, posts a refresh event and closes the activity with RESULT_OK. The intent's
 * "extras_type" value decides whether a back arrow is shown and how back presses are handled.
 */
package com.telmero.bwallet.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentMerchantSwitchBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.entity.WalletInfoEntity
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantListResp
import com.telmero.bwallet.ui.adapter.MerchantListAdapter
import com.telmero.bwallet.ui.base.BaseFragment
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionClickListener
import org.greenrobot.eventbus.EventBus
import flow.observe as flowObserver
import app.navigation.navigate as navigateTo
import java.util.Collections
import javax.inject.Inject
import app.data.Resource
import app.session.UserSession

@AndroidEntryPoint
class MerchantSwitchFragment : Hilt_MerchantSwitchFragment(), OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * activityViewModels scopes the model to the host activity, so its state is shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<MerchantViewModel>()

    companion object {
        fun newInstance(): MerchantSwitchFragment {
            return MerchantSwitchFragment()
        }
    }

    var extrasType = 0
    /**
     * Set in handleList to the session merchant's id when that merchant appears in the loaded
     * list; otherwise it stays empty.
     */
    var merchantId = ""
    private lateinit var binding: FragmentMerchantSwitchBinding
    @Inject
    lateinit var adapter: MerchantListAdapter
    /**
     * Built in createEmptyView during initViews, so initViews must run before handleList or
     * showLoadError touch it.
     */
    private lateinit var emptyView: EmptyView
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMerchantSwitchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun needsReload(): Boolean {
        return true
    }

    override fun loadData() {
        if (!isLogin()) {
            showLoadError()
        } else {
            // Setting isRefreshing from code does not fire the listener, so the spinner is shown
            // here and onRefresh is called by hand.
            binding.swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }
    }

    override fun onAfterViewCreated() {
        flowObserver(viewModel.merchantListData, ::handleList)
    }

    private fun handleList(data: Resource<MerchantListResp>) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (data is Resource.Error) {
            emptyView.setEmptyText(hostContext.getString(R.string.net_error))
            return
        }
        val resp = data.data
        // A missing response body returns early and leaves the current rows on screen.
        val backData = resp?.data ?: return
        // Fewer than 20 rows marks the last page: 12 rows gives true, 20 gives false.
        val finish = (backData.rows == null || backData.rows.size < 20)
        val pagination = PagingData(
            finish,
            pageIndex = data.extra as Int,
            totalCount = backData.total,
            list = backData.rows
        )
        if (!pagination.list.isNullOrEmpty()) {
            // Move the currently selected merchant to the top and mark it as selected
            val index: Int = pagination.list.indexOfFirst { it.merchantId == UserSession.merchantId }
            if (index != -1) {
                merchantId = pagination.list[index].merchantId
                // Example: if the session merchant is at index 3, rows 0 and 3 trade places, so it
                // shows first and the old first row moves to index 3.
                Collections.swap(pagination.list, 0, index)
                adapter.setSelectedPosition(0)
            }
        }
        // Replaces the whole list rather than appending a page.
        adapter.setList(pagination.list)
    }

    fun handleBackPressed(backCall: () -> Unit) {
        // For type 0 or a missing extra, back works only when there is no merchant left to choose.
        if (activity?.intent?.getIntExtra("extras_type", 0) == 0) {
            // Leaving is only allowed while there is no merchant to choose from
            if (adapter.data.isNullOrEmpty()) {
                backCall()
            }
            return
        }
        // With two or more merchants and none saved in the session, a non-cancelable dialog is
        // shown instead of going back. Confirming only dismisses it, so the user stays on the
        // list. With zero or one merchant, back proceeds.
        if (!adapter.data.isNullOrEmpty() && adapter.data.size != 1) {
            if (TextUtils.isEmpty(UserSession.merchantId)) {
                DialogBuilder(hostContext).setTitle(R.string.warm_tips).setCancelable(false)
                    .setMessage(R.string.tips_merchant_switch_empty).setConfirmTextRes(R.string.btn_exit)
                    .setOnCancelListener { dialogInterface ->
                        dialogInterface?.dismiss()
                        activity?.finish()
                    }
                    .setCallback(object : ActionClickListener() {
                        override fun onAction(dialogBuilder: DialogBuilder?, dialog: DialogInterface?) {
                            dialogBuilder?.dismissSafely(dialog)
                        }
                    }).show()
                return
            }
            backCall()
            return
        }
        backCall()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // Uses the injected field, because the parameter of the same name shadows it.
        val item = this@MerchantSwitchFragment.adapter.getItem(position)
        this@MerchantSwitchFragment.adapter.setSelectedPosition(position)
        // The session is updated before the event is posted and the activity closes, so listeners
        // read the new merchant.
        UserSession.saveMerchantInfo(item)
        EventBus.getDefault().post(NotifyEvent(NotifyEvent.REFRESH_MERCHANT, obj = merchantId))
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onRefresh() {
        viewModel.requestMerchantList(1)
    }

    private fun showLoadError() {
        if (isAdded) {
            // Clears the selection and empties the list, so the empty view shows the login text
            // and tapping it opens login.
            adapter.setSelectedPosition(-1)
            emptyView.setEmptyText(hostContext.getString(R.string.load_error_nolog))
            emptyView.setOnClickListener { navigateToLogin() }
            adapter.setList(null)
        }
    }

    override fun initViews() {
        extrasType = activity?.intent?.getIntExtra("extras_type", 0) ?: 0
        // The back arrow is shown only when extrasType is 1.
        getTitleBar().setBackViewVisible(extrasType == 1)
        adapter.setOnItemClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(hostContext)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(createEmptyView())
        // Business wallets get an add button that opens merchant registration with extras_type
        // 2000.
        if (WalletInfoEntity.isBusinessWallet()) {
            getTitleBar().addButtons(intArrayOf(R.drawable.ic_addition_fill),
                arrayListOf(View.OnClickListener {
                    navigateTo("/merchant/merchantRegister", bundleOf("extras_type" to 2000))
                }))
        }
    }

    private fun createEmptyView(): View {
        emptyView = EmptyView(hostContext)
        emptyView.setEmptyIcon(hostContext.getDrawable(R.drawable.img_empty_default))
        emptyView.setEmptyText(hostContext.getString(R.string.empty_data))
        // No tap action by default; showLoadError attaches the login one later.
        emptyView.setOnClickListener(null)
        return emptyView
    }
}
