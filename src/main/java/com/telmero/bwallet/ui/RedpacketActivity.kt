/*
 * Lists red packet contracts page by page with pull-to-refresh and load-more, and lets the user
 * create a new contract through an input form, a full-screen preview and a confirmation dialog.
 * Refresh and load-more both pass the `page` counter to `viewModel.loadList`. The `listResult`
 * observer then takes the page number from the response and either shows the empty view, replaces
 * the rows or appends them. The form and preview views are created on first use and reused after
 * that, and `showList` hides them again. When `nullResult` reports a successful submit, the screen
 * returns to the list and reloads page 1.
 */
package com.telmero.bwallet.ui

import android.content.DialogInterface
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.ActionClickListener
import app.redpacket.RedPacketContractPreview
import app.redpacket.RedPacketContractView
import app.statusbar.StatusBarManager
import app.util.KeyboardUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityRedPacketBinding
import com.telmero.bwallet.mvvm.RpViewModel
import com.telmero.bwallet.network.response.RpActivityData
import com.telmero.bwallet.ui.adapter.RpContractAdapter
import com.telmero.bwallet.ui.dialog.DialogBuilder
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import flow.FlowObserver
import app.navigation.Navigator
import app.data.Resource
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

/**
 * Registered under an ARouter path so it can be opened by route, with Hilt injecting the adapter.
 */
@AndroidEntryPoint
@Route(path = "/rp/merchant/rpList")
class RedpacketActivity : Hilt_RedpacketActivity(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener {

    private lateinit var binding: ActivityRedPacketBinding

    /**
     * The preview, form and empty views stay null until first needed, then are kept and reused.
     */
    private var rpPreview: RedPacketContractPreview? = null
    private var contractView: RedPacketContractView? = null
    private var emptyView: EmptyView? = null

    @Inject
    lateinit var adapter: RpContractAdapter
    private val viewModel: RpViewModel by viewModels()

    //列表当前页码
    private var page = 1

    override fun createContentView(): View {
        binding = ActivityRedPacketBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    /**
     * The spinner is turned on and page 1 requested before the observers are attached, so the
     * first list result lands in the observer below.
     */
    override fun onCreateFinished() {
        binding.swipeRefreshLayout.isRefreshing = true
        onRefresh()

        FlowObserver.observe(this, viewModel.listResult) { result ->
            //更新当前页
            page = result.pageNo as Int
            binding.swipeRefreshLayout.isRefreshing = false

            // Creates and attaches the empty view only the first time, so later results reuse the
            // same instance.
            showEmptyView()
            // An error or missing data shows the empty view with the error text and a create
            // button; on a later page the load-more footer is set to its failed state and page
            // steps back, so a retry asks for the same page.
            if (result is Resource.ApiResultError || result.response?.data == null) {
                // Without a message from the result, the generic empty-data text is shown.
                emptyView?.setEmptyText(result.message ?: hostActivity.getString(R.string.empty_data))
                emptyView?.setButtonVisible(true)
                if (page > 1) {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@observe
            }
            // These non-null assertions depend on the branch above having returned whenever the
            // data is null.
            val data = result.response!!.data!!.rows
            //滑动到最底，返回数据小于每页指定值==最后一页，不在执行分页加载
            val isLastPage = ((data?.size ?: 0) < 20)
            if (page == 1) {
                // On page 1 `setList` replaces all rows, so a refresh drops anything appended
                // earlier.
                adapter.setList(data)
                if (data.isNullOrEmpty()) {
                    //没有合约
                    emptyView?.visibility = View.VISIBLE
                    emptyView?.setEmptyText(hostActivity.getString(R.string.empty_data))
                    emptyView?.setButtonVisible(false)
                } else {
                    //有合约，添加列表头部(如果没有添加)并显示创建合约按钮
                    if (adapter.headerLayoutCount == 0) {
                        val headerView = View.inflate(hostActivity, R.layout.header_rp_contract_item, null)
                        adapter.addHeaderView(headerView)
                    }
                    showCreateButton()
                }
            } else {
                // Calling `showList` here also hides the form and preview and clears the form
                // inputs.
                showList() //多页加载
                if (!data.isNullOrEmpty()) {
                    adapter.addData(data)
                }
            }
            //启用上拉加载更多
            adapter.loadMoreModule.isEnableLoadMore = !isLastPage
            // Example: 20 rows keep load-more enabled and complete the footer, while 7 rows or
            // null rows (counted as 0) disable it and show the end state until the next refresh.
            if (isLastPage) {
                //没有更多数据了
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                //异步请求成功后要显示出正常状态
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        // Handles the result of `submitData`. An error is ignored here, while success restores the
        // accent status bar that the preview darkened, returns to the list and reloads from page
        // 1.
        FlowObserver.observe(this, viewModel.nullResult) { result ->
            //结果异常
            if (result is Resource.ApiResultError) {
                return@observe
            }
            //提交合约成功
            StatusBarManager.forActivity(this).setColor(ContextCompat.getColor(hostActivity, R.color.colorAccent)).apply()
            ToastUtils.show(R.string.tips_contract_commit_success)
            showList()
            //刷新列表并获取第一页
            onRefresh()
        }
    }

    /**
     * Wires the refresh colours, the adapter, item clicks and load-more. Load-more is not
     * auto-triggered when a page does not fill the screen.
     */
    override fun checkPermissions() {
        StatusBarManager.forActivity(this).setColor(ContextCompat.getColor(hostActivity, R.color.colorAccent)).apply()
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(hostActivity, R.color.colorAccent))
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        //初始化加载更多
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        //如果无法完成一页，是否依然启用自动加载
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * `tvContractPreview` is shared with `showGenerate`, so each call resets its label and
     * replaces its click handler to open the form.
     */
    private fun showCreateButton() {
        binding.tvContractPreview.visibility = View.VISIBLE
        binding.tvContractPreview.text = "创建合约"
        binding.tvContractPreview.setOnClickListener { showGenerate() }
    }

    //接口列表点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //红包详情界面
        Navigator.navigate(this, "/rp/merchant/rpDetail", bundleOf("extras_data" to this.adapter.getItem(position)))
    }

    /**
     * The page is incremented before the request; if that page fails, the list observer steps it
     * back so a retry asks for the same page.
     */
    override fun onLoadMore() {
        page++
        viewModel.loadList(page)
    }

    /**
     * Resets to page 1; the refresh spinner is set explicitly only on the first load.
     */
    override fun onRefresh() {
        page = 1
        viewModel.loadList(page)
    }

    /**
     * Returns from the form or preview to the list, clearing the form's inputs so a new contract
     * starts empty.
     */
    private fun showList() {
        rpPreview?.visibility = View.GONE
        contractView?.clearInputs()

        binding.recyclerView.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        showCreateButton()
    }

    /**
     * The empty view's button opens the form, the same as the create button.
     */
    private fun showEmptyView() {
        if (emptyView != null) {
            return
        }
        emptyView = EmptyView(hostActivity)
        emptyView?.setEmptyText(hostActivity.getString(R.string.empty_data))
        emptyView?.setEmptyIcon(ContextCompat.getDrawable(hostActivity, R.drawable.img_empty_default))
        emptyView?.showButton("创建合约") {
            //show contract page
            showGenerate()
        }
        adapter.setEmptyView(emptyView!!)
    }

    /**
     * Submits only after the user confirms in the dialog; the outcome arrives asynchronously
     * through `nullResult`.
     */
    private fun confirmCommit(b: RpActivityData) {
        val deleteDialog = DialogBuilder(hostActivity)
            .setTitle(R.string.warm_tips)
            .setMessage(R.string.tips_contract_commit_confirm)
            .setCallback(object : ActionClickListener() {
                override fun onAction(dialogBuilder: DialogBuilder?, di: DialogInterface?) {
                    dialogBuilder?.dismissDialog()
                    viewModel.submitData(b.getMap())
                }
            })
        deleteDialog.show()
    }

    /**
     * Swaps the list for the form container and turns the shared button into the step that opens
     * the preview. The form view is added only once, so its inputs persist until `showList` clears
     * them.
     */
    private fun showGenerate() {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        binding.tvContractPreview.visibility = View.VISIBLE
        binding.tvContractPreview.text = "生成合约"
        binding.tvContractPreview.setOnClickListener { showPreview() }
        if (contractView == null) {
            contractView = RedPacketContractView(hostActivity)
            binding.container.addView(contractView)
        }
    }

    /**
     * Hides the keyboard first, then stops if the form reports invalid input. The preview is added
     * once over the whole root view (-1 for both sizes) with its close and submit handlers.
     */
    private fun showPreview() {
        KeyboardUtils.hideKeyboard(this)
        if (contractView?.validateAndBuildData() == false) {
            return
        }
        if (rpPreview == null) {
            rpPreview = RedPacketContractPreview(hostActivity)
            binding.rootView.addView(rpPreview, ConstraintLayout.LayoutParams(-1, -1))
            rpPreview?.setButtonListeners({ onPreviewClose() }, { onPreviewSubmit() })
        }
        rpPreview?.let {
            // Darkens the status bar while the preview is shown; closing the preview or a
            // successful submit restores the accent colour.
            StatusBarManager.forActivity(this).setColor(ContextCompat.getColor(hostActivity, R.color.half_black)).apply()
            // The form data is rebound on every open, so the preview reflects the latest inputs.
            it.bind(contractView?.activityData!!) //绑定数据
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the preview; the form and its inputs stay as they were.
     */
    private fun onPreviewClose() {
        rpPreview?.visibility = View.GONE
        StatusBarManager.forActivity(this).setColor(ContextCompat.getColor(hostActivity, R.color.colorAccent)).apply()
    }

    /**
     * Submits the form data currently held by the form view, after the confirmation dialog.
     */
    private fun onPreviewSubmit() {
        confirmCommit(contractView?.activityData!!)
    }
}
