package com.telmero.bwallet.ui.base

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.databinding.ActivitySwipeListBinding
import com.telmero.bwallet.ui.widget.TitleBar

/**
 * A titled, pull-to-refresh list of a [BaseLoadMoreAdapter]: refresh asks for page 1, reaching the
 * end asks for the next page, and the first page is asked for once the screen is set up.
 */
abstract class BaseLoadMoreActivity<T : Any, VH : BaseViewHolder> : BaseActivity(), OnLoadMoreListener,
    OnItemClickListener {

    lateinit var mBinding: ActivitySwipeListBinding
    var pageIndex: Int = 1

    abstract fun getTitleText(): String

    abstract fun getAdapter(): BaseLoadMoreAdapter<T, VH>

    abstract fun requestData()

    override fun createContentView(): View {
        mBinding = ActivitySwipeListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun initViews() {
        getTitleBar().setTitle(getTitleText())
        getAdapter().loadMoreModule.setOnLoadMoreListener(this)
        getAdapter().setOnItemClickListener(this)
        mBinding.recyclerView.adapter = getAdapter()
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            pageIndex = 1
            requestData()
            mBinding.swipeRefreshLayout.isRefreshing = false
        }
        requestData()
    }

    override fun onLoadMore() {
        pageIndex++
        requestData()
    }
}
