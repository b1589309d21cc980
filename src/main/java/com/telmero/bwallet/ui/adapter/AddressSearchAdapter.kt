/*
 * Lists searched Baidu Map POIs with name, address and the distance from a reference point given
 * through setLocation. The caller sets that point and convert reads it on each bind, so it must be
 * set before rows are bound.
 */
package com.telmero.bwallet.ui.adapter

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R

class AddressSearchAdapter :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.adapter_address_search),
    LoadMoreModule {
    private var location: LatLng? = null
    override fun convert(holder: BaseViewHolder, item: PoiInfo) {
        holder.setText(R.id.tvAddressTitle, item.name)
            .setText(R.id.tvAddressContent, item.address)
            .setText(
                R.id.tvDistance,
                "${
                    String.format(
                        "%.2f",
                        DistanceUtil.getDistance(
                            location,
                            item.location
                        ) / 1000
                    )
                }km"
            )
            .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
    }

    /**
     * Only stores the point, so rows already bound keep their old distance until they are rebound.
     */
    fun setLocation(latLng: LatLng?) {
        this.location = latLng
    }
}
