package com.telmero.bwallet.ui.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 快速实现 loadMore 的实现方式
 */
abstract class BaseLoadMoreAdapter<T : Any, VH : BaseViewHolder> constructor(
    @LayoutRes val layoutRes: Int,
) : BaseQuickAdapter<T, VH>(layoutRes), LoadMoreModule
