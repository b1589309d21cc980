/*
 * Declares a load-more list adapter for MessageEntity items on the adapter_message_item layout,
 * built on the project's BaseLoadMoreAdapter.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.MessageEntity
import com.telmero.bwallet.ui.base.BaseLoadMoreAdapter

class MsgListAdapter :
    BaseLoadMoreAdapter<MessageEntity, BaseViewHolder>(R.layout.adapter_message_item) {

    override fun convert(holder: BaseViewHolder, item: MessageEntity) {

    }

}
