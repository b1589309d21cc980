/*
 * Binds device rows with a name, the id text from getShutterDevId and an icon from getIconResId,
 * inside a load-more capable BaseQuickAdapter.
 */
package com.telmero.bwallet.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.DeviceEntity

class DeviceListAdapter :
    BaseQuickAdapter<DeviceEntity, BaseViewHolder>(R.layout.adapter_device_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DeviceEntity) {
        holder.setText(R.id.tvDeviceTitle, item.name)
            .setText(R.id.tvDeviceIds, item.getShutterDevId())
        holder.setImageResource(R.id.ivFlag, item.getIconResId())
    }
}
