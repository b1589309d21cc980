package app.activity

import api.ApiPaths
import api.JsonBody
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.network.response.RpActivityResp
import com.telmero.bwallet.network.response.RpListResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The red-packet activity service: submit, detail and list of the merchant's activities. */
interface ActivityService {
    @POST(ApiPaths.RP_SUBMIT)
    suspend fun postSigned(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.RP_DETAIL)
    suspend fun getActivityDetail(@Body map: JsonBody): Response<RpActivityResp>

    @POST(ApiPaths.RP_LIST)
    suspend fun listActivities(@Body map: JsonBody): Response<RpListResp>
}
