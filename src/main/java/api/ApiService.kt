package api

import com.telmero.bwallet.entity.BaseKeyData
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.network.response.AccountResp
import com.telmero.bwallet.network.response.IdVerifyResp
import com.telmero.bwallet.network.response.LoginResp
import com.telmero.bwallet.network.response.MkAuditStatusResp
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** BaseUrlInterceptor's routing header of each service. */
const val AUTH = "baseurl: auth"
const val DEVICE = "baseurl: device"
const val TRADE = "baseurl: trade"

/** AuthInterceptor encrypts the body of a call that carries this header. */
const val ENCRYPTED = "body_encryptor: true"

typealias JsonBody = Map<String, @JvmSuppressWildcards Any?>

/**
 * The auth service: login, SMS codes, passwords, operators, registrant, session keys. Every call
 * posts the request builder's map as JSON; the calls that carry passwords are sent encrypted.
 */
interface ApiService {
    @Headers(AUTH, ENCRYPTED) @POST(ApiPaths.LOGIN)
    suspend fun login(@Body map: JsonBody): Response<LoginResp>

    @Headers(AUTH) @POST(ApiPaths.SEND_SMS_CODE)
    suspend fun sendSmsCode(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH, ENCRYPTED) @POST(ApiPaths.CHANGE_PASSWORD)
    suspend fun changePassword(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH, ENCRYPTED) @POST(ApiPaths.UPDATE_USER)
    suspend fun updateUser(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH, ENCRYPTED) @POST(ApiPaths.UPDATE_ROLES)
    suspend fun updateRoles(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH, ENCRYPTED) @POST(ApiPaths.BATCH_QUERY)
    suspend fun batchQuery(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.ARRAY_QUERY)
    suspend fun arrayQuery(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.CONFIG_QUERY)
    suspend fun configQuery(@Body map: JsonBody): Response<VersionInfo>

    @Headers(AUTH) @POST(ApiPaths.RECORD_QUERY)
    suspend fun recordQuery(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.SIGNED_QUERY)
    suspend fun signedQuery(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.STATUS_QUERY)
    suspend fun statusQuery(@Body map: JsonBody): Response<IdVerifyResp>

    @Headers(AUTH) @POST(ApiPaths.MERCHANT_QUERY)
    suspend fun merchantQuery(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.NAME_QUERY)
    suspend fun nameQuery(@Body map: JsonBody): Response<BaseKeyData>

    @Headers(AUTH) @POST(ApiPaths.UNLOCK_USER)
    suspend fun unlockUser(@Body map: JsonBody): Response<NullData>

    @Headers(AUTH) @POST(ApiPaths.ACCOUNT_LIST)
    suspend fun accountList(@Body map: JsonBody): Response<AccountResp>

    @Headers(AUTH) @POST(ApiPaths.MAP_POST)
    suspend fun mapPost(@Body map: JsonBody): Response<MkAuditStatusResp>

    @Headers(AUTH) @POST(ApiPaths.SUBMIT_CONTENT)
    suspend fun submitContent(@Body map: JsonBody): Response<NullData>

    /** Called from inside AuthInterceptor, so it is a plain (blocking) call. */
    @Headers(AUTH) @POST(ApiPaths.FETCH_KEY)
    fun fetchKey(@Body map: JsonBody): Call<BaseKeyData>
}
