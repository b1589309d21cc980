/*
 * Builds a base fragment for a paged list whose subclass supplies the RecyclerView, swipe-refresh
 * layout and adapter. initViews, run from onViewCreated, attaches the adapter, load-more and
 * refresh listeners, divider and a shared empty view. The lazy loading in BaseFragment calls
 * loadData, which refreshes from page 1, while load-more advances pageIndex. Each requestData
 * result comes back through setPagingData, which stops the refresh indicator and loading dialogs
 * and updates the load-more state.
 */
package com.telmero.bwallet.ui.base

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.dialog.DialogUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.PagingData
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.ReDividerItemDecoration

abstract class BaseListFragment<T:Any> : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    var emptyView: EmptyView? = null
    var pageIndex: Int = 1


    abstract fun getRecyclerView(): RecyclerView
    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

    open fun isDividerEnabled(): Boolean {
        return true
    }

    open fun getEmptyIconRes(): Int {
        return 0
    }

    /**
     * Only changes an empty view already made by obtainEmptyView: it is shown on page 1 and hidden
     * on later pages, and its button appears only when a listener is given, labelled from
     * buttonText.
     */
    fun setEmptyText(@StringRes strRes: Int, @StringRes buttonText: Int = 0, listener: View.OnClickListener? = null) {
        val view = emptyView
        if (view != null) {
            view.visibility = if (pageIndex == 1) View.VISIBLE else View.GONE
            view.setEmptyText(mContext.getString(strRes))
            if (listener != null)
                view.showButton(mContext.getString(buttonText), listener)
            else {
                view.setButtonVisible(false)
            }
        }
    }


    fun obtainEmptyView(): View {
        // Created once and reused, so the view attached in initViews is the same one setEmptyText
        // changes later.
        if (emptyView == null) {
            emptyView = EmptyView(mContext)
            if (getEmptyIconRes() != 0)
                emptyView?.setEmptyIcon(mContext.getDrawable(getEmptyIconRes()))
        }
        return emptyView!!
    }

    /**
     * 懒加载
     */
    override fun loadData() {
        // Lazy loading always restarts from page 1 through onRefresh, so a reload after onDestroy
        // fetches the first page again.
        onRefresh()
    }

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun requestData()

    /**
     * Shows one page: page 1 replaces the rows, a later page adds to them; load-more ends with the
     * last page (or fails with the request). The refresh and a loading dialog end here.
     */
    fun setPagingData(pagingData: PagingData<T>) {
        getSwipeRefreshLayout().isRefreshing = false
        DialogUtils.dismissLoadingDialogs()
        // A null list counts as empty, so page 1 with no rows still clears the old rows.
        val rows = pagingData.list.orEmpty()
        if (pagingData.pageIndex == 1) getAdapter().setList(rows) else getAdapter().addData(rows)
        // Failure is checked first, so a failed result marks load-more failed even when isEnd is
        // set.
        when {
            !pagingData.success -> getAdapter().loadMoreModule.loadMoreFail()
            pagingData.isEnd -> getAdapter().loadMoreModule.loadMoreEnd()
            else -> getAdapter().loadMoreModule.loadMoreComplete()
        }
    }

    override fun onLoadMore() {
        pageIndex++
        requestData()
    }

    override fun onRefresh() {
        // Returns without resetting paging or requesting data when the fragment is not attached.
        if (!isAdded) return
        getAdapter().loadMoreModule.loadMoreEnd(false)
        pageIndex = 1
        requestData()
    }

    override fun initViews() {
        getAdapter().loadMoreModule.setOnLoadMoreListener(this)
        getAdapter().loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        getAdapter().setOnItemClickListener(this)
        // The empty view is attached here, before the first page arrives.
        getAdapter().setEmptyView(obtainEmptyView())

        if (isDividerEnabled()) {
            //分割线
            val itemDecoration = ReDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_line)
            drawable?.let {
                itemDecoration.setDrawable(it)
            }
            getRecyclerView().addItemDecoration(itemDecoration)
        }
        getRecyclerView().setHasFixedSize(true)
        getRecyclerView().adapter = getAdapter()

        getSwipeRefreshLayout().setOnRefreshListener(this)
    }


}
