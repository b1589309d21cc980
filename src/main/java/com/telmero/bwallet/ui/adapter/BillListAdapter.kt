package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.Bill
import com.telmero.bwallet.ui.base.BaseLoadMoreAdapter

class BillListAdapter : BaseLoadMoreAdapter<Bill, BaseViewHolder>(R.layout.adapter_bill_item) {

    // The start button's clicks reach the fragment's child-click listener; the adapter binds them
    // when it creates a row, so the id is given before the first row is made.
    init {
        addChildClickViewIds(R.id.btnStartBill)
    }

    /**
     * Binds one bill row. The amount is shown as its plain string value after a ￥ sign, with no
     * rounding or decimal formatting.
     */
    override fun convert(holder: BaseViewHolder, item: Bill) {
        holder.setText(R.id.tvOrder, item.settlementId)
            .setText(R.id.tvDate, item.time)
            .setText(R.id.tvRemark, item.remark)
            .setText(R.id.tvStatus, item.statusStr)
            .setText(R.id.tvValue, "￥${item.amount}")
        // The start button is only shown for bills with status 1
        holder.setGone(R.id.btnStartBill, item.status != 1)
    }
}
