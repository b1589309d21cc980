package api

import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.DeviceListResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The device service: bind, list and unbind the merchant's devices. */
interface DeviceApi {
    @Headers(DEVICE) @POST(ApiPaths.ADD_DEVICE)
    suspend fun addDevice(@Body map: JsonBody): Response<NullData>

    @Headers(DEVICE) @POST(ApiPaths.DEVICE_LIST)
    suspend fun getDeviceList(@Body map: JsonBody): Response<DeviceListResp>

    @Headers(DEVICE) @POST(ApiPaths.DELETE_DEVICE)
    suspend fun deleteDevice(@Body map: JsonBody): Response<NullData>
}
