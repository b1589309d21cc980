/*
 * Declares the device operations (add, paged listing and delete), each returning a Flow that
 * delivers a Resource-wrapped server response.
 */
package app.auth

import app.data.Resource
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.DeviceListResp
import kotlinx.coroutines.flow.Flow

interface DeviceRepository {

    suspend fun addDevice(deviceId: String, deviceName: String, deviceType: Int): Flow<Resource<NullData>>

    suspend fun getDeviceList(page: Int): Flow<Resource<DeviceListResp>>

    suspend fun deleteDevice(deviceId: String): Flow<Resource<NullData>>

}
