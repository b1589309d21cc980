/*
 * Shows the message list screen using a load-more base activity, which gets its title, adapter,
 * data request and item clicks from these overrides. Hilt supplies the adapter.
 */
package com.telmero.bwallet.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.MessageEntity
import com.telmero.bwallet.ui.adapter.MsgListAdapter
import com.telmero.bwallet.ui.base.BaseLoadMoreActivity
import com.telmero.bwallet.ui.base.BaseLoadMoreAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/app/login/msgCenter")
class MsgCenterActivity : Hilt_MsgCenterActivity() {

    /**
     * Hilt injects this during the activity's onCreate, before the base class can ask for it.
     */
    @Inject
    lateinit var mAdapter: MsgListAdapter

    override fun getTitleText(): String = hostActivity.getString(R.string.label_message)

    override fun requestData() {
        // Passing null to setList leaves the adapter with an empty list.
        mAdapter.setList(null)
    }

    override fun getAdapter(): BaseLoadMoreAdapter<MessageEntity, BaseViewHolder> {
        // Returns the injected instance, so the base class and this activity use the same adapter.
        return mAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
