/*
 * Binds RpActivityData rows showing amount, initiator, activity name, creation time and a
 * contract-type label. Each row's icon, reason text and background colour come from its audit
 * status and its layout position.
 */
package com.telmero.bwallet.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.RpActivityData

class RpContractAdapter :
    BaseQuickAdapter<RpActivityData, BaseViewHolder>(R.layout.adapter_rp_contract_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RpActivityData) {
        holder.setText(R.id.tvAmount, "${item.hbAmount}元")
            .setText(R.id.tvInitiator, item.contractInitiator)
            .setText(R.id.tvActName, item.activityName)
            .setText(R.id.tvCreateTime, item.getFormatTime())
            .setText(R.id.tvAuditReason, item.noPassReason)
            .setVisible(R.id.tvAuditReason, item.auditStatus == -1)
            .setText(R.id.tvRpType, if (item.contractType == 0) "满减" else "直接抵扣")
            .setBackgroundResource(R.id.tvRpType,
                if (item.contractType == 0) R.drawable.shape_label_blue_oval
                else R.drawable.shape_label_orange_oval)

        // auditStatus 1 and -1 have their own icons, and every other value, such as 0, shows
        // icon_shz.
        holder.setImageResource(R.id.ivAuditStatus, when (item.auditStatus) {
            1 -> R.drawable.icon_ytg
            -1 -> R.drawable.icon_wtg
            else -> R.drawable.icon_shz
        })

        // Rows with auditStatus -1 use comm_background, while the others alternate by layout
        // position, e.g. position 2 is transparent and position 3 gets orange_50.
        val colorRes = if (item.auditStatus == -1) R.color.comm_background
        else {
            if (holder.layoutPosition % 2 == 0) android.R.color.transparent else R.color.orange_50
        }
        val color = ContextCompat.getColor(context, colorRes)
        holder.setBackgroundColor(R.id.flParent, color)
    }
}
