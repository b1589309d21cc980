/*
 * Lists refund records with an identifier, the transaction time and the refund amount prefixed
 * with "¥", with load-more support.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.RefundRecordResp
import app.util.NumberUtils

class RefundRecordAdapter :
    BaseQuickAdapter<RefundRecordResp.RefundRecord, BaseViewHolder>(R.layout.adapter_refund_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RefundRecordResp.RefundRecord) {
        // refundTraceNo is shown when present, and a null value falls back to orderId.
        holder.setText(R.id.tvRefundTitle, item.refundTraceNo ?: item.orderId)
            .setText(R.id.tvRefundDate, item.transactionTime)
            .setText(R.id.tvRefundValue, "¥" + NumberUtils.formatParsed(item.refundAmount))
    }
}
