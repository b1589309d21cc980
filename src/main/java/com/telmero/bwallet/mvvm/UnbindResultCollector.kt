/*
 * A collector that passes each unbind result through handleResult, so errors are toasted, then
 * posts it to unbindResult.
 */
package com.telmero.bwallet.mvvm

import com.telmero.bwallet.entity.NullData
import kotlinx.coroutines.flow.FlowCollector
import app.data.Resource

class UnbindResultCollector(private val that: DeviceViewModel) :
    FlowCollector<Resource<NullData>> {
    override suspend fun emit(value: Resource<NullData>) {
        that.unbindResult.value = that.handleResult(value)
    }
}
