/*
 * Builds a base activity for a paged list shown in the shared swipe-refresh layout. The layout is
 * inflated in createContentView, and the list set-up runs from the checkPermissions override,
 * right after the permission request. The adapter, load-more listener, divider and refresh
 * listener are therefore in place before onCreateFinished and initData. Refresh resets pageIndex
 * to 1 and load-more advances it; both call requestData, and the subclass hands each page back
 * through bindPagingData, which fills the adapter and decides whether more pages remain.
 */
package com.telmero.bwallet.ui.base

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivitySwipeListBinding
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.ui.widget.CustomRefreshLayout
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.ReDividerItemDecoration
import com.telmero.bwallet.ui.widget.TitleBar
import android.view.View

abstract class BaseListActivity<T : Any> : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener {

    /**
     * Set only in createContentView, so getLayoutRes must stay 0 for this class, since getTitleBar
     * and the list set-up read it during onCreate.
     */
    lateinit var mBinding: ActivitySwipeListBinding

    var emptyView: EmptyView? = null
    /**
     * Page the next requestData call should fetch; starts at 1.
     */
    var pageIndex: Int = 1

    open fun getListTitle(): String {
        return ""
    }

    open fun isDividerEnabled(): Boolean {
        return true
    }

    open fun getEmptyIconRes(): Int {
        return 0
    }

    fun getEmptyView(@StringRes strRes: Int, listener: View.OnClickListener? = null): View {
        // One EmptyView is created lazily and reused; later calls only change its text and click
        // listener, and passing no listener clears the old one.
        if (emptyView == null) {
            emptyView = EmptyView(mContext)
            if (getEmptyIconRes() != 0) {
                emptyView?.setEmptyIcon(mContext.getDrawable(getEmptyIconRes()))
            }
        }
        emptyView?.setEmptyText(mContext.getString(strRes))

        emptyView?.setOnClickListener(listener)

        return emptyView!!
    }

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun requestData()

    fun getSwipeRefreshLayout(): CustomRefreshLayout {
        return mBinding.swipeRefreshLayout
    }

    override fun createContentView(): View? {
        mBinding = ActivitySwipeListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar? {
        return mBinding.titleBar
    }

    override fun checkPermissions() {
        super.checkPermissions()

        // Calling super first keeps the permission request; the list set-up below then runs inside
        // onCreate before the init hooks.
        getTitleBar()?.setTitle(getListTitle())

        getAdapter().loadMoreModule.setOnLoadMoreListener(this)
        getAdapter().loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        getAdapter().setOnItemClickListener(this)

        if (isDividerEnabled()) {
            //分割线
            val itemDecoration = ReDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_line)
            drawable?.let {
                itemDecoration.setDrawable(it)
            }
            mBinding.recyclerView.addItemDecoration(itemDecoration)
        }
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = getAdapter()

        mBinding.swipeRefreshLayout.setOnRefreshListener(this)
    }


    fun bindPagingData(pagingData: PagingData<T>, emptyTips: Int) {
        // The page number comes from the result, not from the pageIndex field: page 1 replaces the
        // rows, any other page appends them, and a null list leaves the adapter unchanged.
        val pageIndex = pagingData.pageIndex
        val totalCount = pagingData.totalCount
        val rows = pagingData.list
        if (rows != null) {
            if (pageIndex == 1) {
                getAdapter().setList(rows)
            } else {
                getAdapter().addData(rows)
            }
        }

        // 是否还有更多数据
        val hasMore = totalCount >= 20 && totalCount > getAdapter().data.size
        if (hasMore) {
            getAdapter().loadMoreModule.isEnableLoadMore = true
            getAdapter().loadMoreModule.loadMoreComplete()
        } else {
            getAdapter().loadMoreModule.isEnableLoadMore = false
            getAdapter().loadMoreModule.loadMoreEnd(true)
        }

        // The empty view is only attached when the adapter shows nothing.
        if (getAdapter().itemCount == 0) {
            getAdapter().setEmptyView(getEmptyView(emptyTips))
        }
    }

    fun setEmptyText(@StringRes strRes: Int, listener: View.OnClickListener? = null) {
        getAdapter().setEmptyView(getEmptyView(strRes, listener))
    }

    override fun onLoadMore() {
        pageIndex++
        requestData()
    }

    override fun onRefresh() {
        // Marks load-more ended so no page is appended while the list restarts from page 1.
        getAdapter().loadMoreModule.loadMoreEnd(false)
        pageIndex = 1
        requestData()
    }
}
