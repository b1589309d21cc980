/*
 * Renders trade records as date header rows (type 1) and trade rows (type 0), each item choosing
 * its type. A trade type stored through setTradeType changes the order-type label and, for type 6,
 * which amount is shown, so it has to be set before rows bind. Trade rows also show a status line
 * for unpaid or refunded orders and hide it for other statuses.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.TradeRecord
import app.util.NumberUtils

class TradeAdapter : BaseMultiItemQuickAdapter<TradeRecord, BaseViewHolder>(null), LoadMoreModule {

    private var tradeType: Int = 0
    init {
        addItemType(0, R.layout.adapter_trade)
        addItemType(1, R.layout.adapter_trade_date)
    }

    override fun convert(holder: BaseViewHolder, item: TradeRecord) {
        // Header rows only set the day text and return before any trade fields are read.
        if (holder.itemViewType == 1) {
            holder.setText(R.id.tvDay, item.dayStr)
            return
        }
        val value = NumberUtils.formatTwoDecimals(NumberUtils.toDouble(item.orderAmount))

        holder.setText(R.id.tvTotalDate, item.transactionTime)
            .setText(R.id.tvTradeId, item.orderTypeStr(tradeType))
            .setText(R.id.tvValue, "¥$value")
            .setImageResource(R.id.ivPayType, item.typeIcon)
            .setGone(R.id.divider, item.dividerGone)

        // Runs after the chained calls, so for type 6 it replaces the "¥" value with item.amount,
        // formatted to two decimals and with no "¥" prefix.
        if (tradeType == 6) {
            holder.setText(
                R.id.tvValue, NumberUtils.formatTwoDecimals(
                    NumberUtils.toDouble(item.amount)
                )
            )
        }

        val noPay = "0"
        val refund = "-1"

        val convertStatus = item.convertStatus
        // convertStatus "0" shows the not-paid text in grey, "-1" shows the refunded text filled
        // with the formatted refundAmount, and any other value hides the view.
        if (convertStatus == noPay) {
            holder.setGone(R.id.tvTradeStatus, false)
                .setTextColorRes(R.id.tvTradeStatus, R.color.textColor_9b)
                .setText(R.id.tvTradeStatus, R.string.trade_not_pay)
        } else if (convertStatus == refund) {
            holder.setGone(R.id.tvTradeStatus, false)
                .setTextColorRes(R.id.tvTradeStatus, R.color.colorAccent)
                .setText(
                    R.id.tvTradeStatus,
                    context.getString(
                        R.string.tips_refunded_with_amount,
                        NumberUtils.formatParsed(item.refundAmount)
                    )
                )
        } else {
            // The text is also cleared so that a recycled holder carries no old status.
            holder.setGone(R.id.tvTradeStatus, true)
                .setText(R.id.tvTradeStatus, "")
        }
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old type until they are rebound.
     */
    fun setTradeType(type: Int) {
        this.tradeType = type
    }
}
