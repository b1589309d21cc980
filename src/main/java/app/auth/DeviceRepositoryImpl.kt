/*
 * Carries out the device operations by building request parameters, sending them through DeviceApi
 * inside remoteData.request, and emitting the wrapped Resource on a cold flow. Each flow's body
 * runs on ioDispatcher because of flowOn, so parameter building and the network call happen there
 * while collectors keep their own context.
 */
package app.auth

import api.DeviceApi
import app.params.ApiParams
import app.params.MerchantRequests
import app.data.RemoteDataSource
import app.data.Resource
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.DeviceListResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DeviceRepositoryImpl(
    private val service: DeviceApi,
    private val ioDispatcher: CoroutineContext,
    private val remoteData: RemoteDataSource
) : DeviceRepository {

    override suspend fun addDevice(deviceId: String, deviceName: String, deviceType: Int): Flow<Resource<NullData>> = flow {
        val data = MerchantRequests.signDevice(deviceId, deviceName, deviceType)
        // The flow emits just one value, whatever remoteData.request returns, and then completes.
        emit(remoteData.request { service.addDevice(data) })
    }.flowOn(ioDispatcher)

    override suspend fun getDeviceList(page: Int): Flow<Resource<DeviceListResp>> = flow {
        val data = ApiParams.baseParams()
        data["pageNum"] = page
        // Page size is fixed at 20; callers choose only the page number.
        data["pageSize"] = 20
        emit(remoteData.request { service.getDeviceList(data) })
    }.flowOn(ioDispatcher)

    // Only the device id is given; name and type keep their defaults.
    override suspend fun deleteDevice(deviceId: String): Flow<Resource<NullData>> = flow {
        val data = MerchantRequests.signDevice(deviceId)
        emit(remoteData.request { service.deleteDevice(data) })
    }.flowOn(ioDispatcher)

}
