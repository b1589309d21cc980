/*
 * Renders a transaction list that mixes month header rows (type 1) with entry rows (type 0), each
 * item choosing its own type. Entry amounts are formatted to two decimals and get a plus sign
 * unless negative.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.CdbTradeData
import app.util.NumberUtils

class CdbTradeAdapter :
    BaseMultiItemQuickAdapter<CdbTradeData.CdbTradeItem, BaseViewHolder>(null),
    LoadMoreModule {

    init {
        addItemType(0, R.layout.adapter_trade)
        addItemType(1, R.layout.adapter_trade_date)
    }

    override fun convert(holder: BaseViewHolder, item: CdbTradeData.CdbTradeItem) {
        // Header rows stop here, and their divider is hidden only for the header at adapter
        // position 0.
        if (holder.itemViewType == 1) {
            holder.setText(R.id.tvDayUnit, "月")
            holder.setText(R.id.tvDay, item.getMonthStr())
            holder.setGone(R.id.divider, holder.adapterPosition == 0)
            return
        }
        val dv = NumberUtils.toDouble(item.amount)
        val value = NumberUtils.formatTwoDecimals(dv)
        // Example: an amount of 12.5 shows as "+" followed by the formatTwoDecimals result, while
        // -3 shows with no prefix added.
        val negative = dv < 0

        holder.setText(R.id.tvTradeId, item.getOrderTypeStr())
            .setText(R.id.tvDate, item.createTime)
            .setText(R.id.tvValue, if (!negative) "+$value" else value)
    }
}
