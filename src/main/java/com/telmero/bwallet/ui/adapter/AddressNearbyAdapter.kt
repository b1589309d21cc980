/*
 * Shows nearby Baidu Map POIs as rows of name and address, with load-more support from
 * LoadMoreModule, giving the row at adapter position 0 a red title.
 */
package com.telmero.bwallet.ui.adapter

import androidx.core.content.ContextCompat
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R

class AddressNearbyAdapter :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.adapter_address_nearby),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PoiInfo) {

        // Both branches set a colour because holders are recycled, so without the else a holder
        // reused from position 0 would keep its red title.
        val color = if (holder.adapterPosition == 0) ContextCompat.getColor(
            context,
            R.color.red
        ) else ContextCompat.getColor(context, R.color.textColorDark)

        holder.setText(R.id.tvAddressTitle, item.name)
            .setText(R.id.tvAddressContent, item.address)
            .setTextColor(R.id.tvAddressTitle, color)
            .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)

    }
}
