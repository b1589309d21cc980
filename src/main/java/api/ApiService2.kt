package api

import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.WalletResp
import com.telmero.bwallet.network.response.BillData
import com.telmero.bwallet.network.response.BindChannelResp
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.MerchantAbility
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.network.response.MerchantListResp
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.network.response.MerchantSingleAbility
import com.telmero.bwallet.network.response.WalletBindResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The merchant and wallet service: merchant data and registration, OCR, services, wallets. */
interface ApiService2 {
    @POST(ApiPaths.BILLS)
    suspend fun bills(@Body map: JsonBody): Response<BillData>

    @POST(ApiPaths.BILL_SETTLE)
    suspend fun settleBill(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.MERCHANT_INFO)
    suspend fun userMessage(@Body map: JsonBody): Response<MerchantInfoResp>

    @POST(ApiPaths.MERCHANT_PICS)
    suspend fun queryDefault(@Body map: JsonBody): Response<MerchantPicData>

    @POST(ApiPaths.MERCHANT_LIST)
    suspend fun page(@Body map: JsonBody): Response<MerchantListResp>

    @POST(ApiPaths.MERCHANT_ADDRESS)
    suspend fun merchantInfo(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.BANK_ACCOUNT)
    suspend fun bankAccount(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.CHANNEL_ACCOUNTS)
    suspend fun channelAccounts(@Body map: JsonBody): Response<WalletBindResp>

    @POST(ApiPaths.CHANNEL_CONFIG)
    suspend fun channelConfig(@Body map: JsonBody): Response<BindChannelResp>

    @POST(ApiPaths.SERVICE_STATUS)
    suspend fun queryStatus(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.SERVICE_QUERY)
    suspend fun queryService(@Body map: JsonBody): Response<MerchantSingleAbility>

    @POST(ApiPaths.SERVICE_ALL)
    suspend fun queryAll(@Body map: JsonBody): Response<MerchantAbility>

    @POST(ApiPaths.PAY_ACCOUNTS)
    suspend fun defaultPayAccounts(@Body map: JsonBody): Response<WalletResp>

    @POST(ApiPaths.OCR_ID_CARD)
    suspend fun queryIdCard(@Body map: JsonBody): Response<IdData>

    @POST(ApiPaths.OCR_LICENCE)
    suspend fun queryInfo(@Body map: JsonBody): Response<LicenceData>

    @POST(ApiPaths.MERCHANT_SUBMIT)
    suspend fun submitPost(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.MERCHANT_UPDATE)
    suspend fun request2(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.WALLET_INFO_UPDATE)
    suspend fun uploadFile(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.SALESMAN)
    suspend fun salesmanMap(@Body map: JsonBody): Response<NullData>

    @POST(ApiPaths.SEND_PARAMS)
    suspend fun sendParams(@Body map: JsonBody): Response<NullData>
}
