/*
 * A collector that passes each bind result through handleResult, so errors are toasted, then posts
 * it to bindResult.
 */
package com.telmero.bwallet.mvvm

import com.telmero.bwallet.entity.NullData
import kotlinx.coroutines.flow.FlowCollector
import app.data.Resource

class BindResultCollector(private val that: DeviceViewModel) : FlowCollector<Resource<NullData>> {
    override suspend fun emit(value: Resource<NullData>) {
        that.bindResult.value = that.handleResult(value)
    }
}
