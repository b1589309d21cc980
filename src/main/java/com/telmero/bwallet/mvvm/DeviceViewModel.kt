/*
 * A view model that runs device-list, bind and unbind requests from DeviceRepository in
 * viewModelScope. Each emitted Resource goes to its own collector, which toasts API errors and
 * writes to the matching LiveData. Every call starts a new coroutine, so overlapping calls may
 * post in any order, and all of them stop when the view model is cleared.
 */
package com.telmero.bwallet.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.DeviceListResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.auth.DeviceRepository
import app.data.Resource

class DeviceViewModel(private val repository: DeviceRepository) : BaseViewModel() {
    val bindResult = MutableLiveData<Resource<NullData>>()

    val unbindResult = MutableLiveData<Resource<NullData>>()

    /**
     * DeviceListCollector sets each value's page to the page that was requested.
     */
    val deviceListResult = MutableLiveData<Resource<DeviceListResp>>()

    fun fetchDeviceList(page: Int) {
        viewModelScope.launch {
            val iterator: Flow<Resource<DeviceListResp>> = repository.getDeviceList(page)
            // emit runs in this coroutine on viewModelScope's main dispatcher, which setting
            // LiveData.value requires.
            iterator.collect(DeviceListCollector(page, this@DeviceViewModel))
        }
    }

    fun bindDevice(deviceId: String, deviceName: String, deviceType: Int) {
        viewModelScope.launch {
            val iterator: Flow<Resource<NullData>> =
                repository.addDevice(deviceId, deviceName, deviceType)
            iterator.collect(BindResultCollector(this@DeviceViewModel))
        }
    }

    fun unbindDevice(deviceId: String) {
        viewModelScope.launch {
            val iterator: Flow<Resource<NullData>> = repository.deleteDevice(deviceId)
            iterator.collect(UnbindResultCollector(this@DeviceViewModel))
        }
    }
}
