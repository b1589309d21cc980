/*
 * A collector that stamps each device-list result with its requested page, then sends it through
 * handleResult and publishes it to deviceListResult.
 */
package com.telmero.bwallet.mvvm

import com.telmero.bwallet.network.response.DeviceListResp
import kotlinx.coroutines.flow.FlowCollector
import app.data.Resource

class DeviceListCollector(
    private val page: Int,
    private val that: DeviceViewModel
) : FlowCollector<Resource<DeviceListResp>> {

    override suspend fun emit(value: Resource<DeviceListResp>) {
        value.page = page
        that.deviceListResult.value = that.handleResult(value)
    }
}
