package app.auth

import app.data.RemoteDataSource
import app.data.Resource
import app.network.ApiService2
import app.params.BindWalletBody
import com.telmero.bwallet.entity.NullData
import com.telmero.bwallet.entity.WalletResp
import com.telmero.bwallet.network.response.BindChannelResp
import com.telmero.bwallet.network.response.IdData
import com.telmero.bwallet.network.response.LicenceData
import com.telmero.bwallet.network.response.MerchantAbility
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.network.response.MerchantListResp
import com.telmero.bwallet.network.response.MerchantPicData
import com.telmero.bwallet.network.response.MerchantSingleAbility
import com.telmero.bwallet.network.response.WalletBindResp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method wraps one ApiService2 call in remoteData.request and returns a cold flow that emits
 * that single Resource. Nothing is sent until the flow is collected, and each new collection sends
 * the request again.
 */
class WalletRemoteDataSource(
    private val service: ApiService2,
    private val ioDispatcher: CoroutineContext,
    private val remoteData: RemoteDataSource
) : MerchantApi {

    override suspend fun bindChannel(
        serviceId: String,
        channelNo: String,
        channelName: String
    ): Flow<Resource<BindChannelResp>> {
        // flowOn runs the request on ioDispatcher, while the collector still receives the result
        // on its own context.
        return flow {
            val result = remoteData.request {
                // These keys are sent exactly as named here: serviceId, channelNo, channelName.
                val params = HashMap<String, String>()
                params["serviceId"] = serviceId
                params["channelNo"] = channelNo
                params["channelName"] = channelName
                service.bindChannel(params)
            }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun submitBody(body: HashMap<String, Any>): Flow<Resource<NullData>> {
        return flow {
            // The body goes to service.findPassword unchanged, so callers must supply every field
            // that call needs.
            val result = remoteData.request { service.findPassword(body) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getLicence(licenceNo: String): Flow<Resource<LicenceData>> {
        return flow {
            val result = remoteData.request { service.getLicenceByNo(licenceNo) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun updateInfo(map: HashMap<String, Any>): Flow<Resource<NullData>> {
        return flow {
            val result = remoteData.request { service.updateInfo(map) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantInfo(): Flow<Resource<MerchantInfoResp>> {
        return flow {
            // An empty map is passed, so this request carries no parameters.
            val result = remoteData.request { service.getMerchantInfo(HashMap()) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun bindWallet(
        code: String,
        walletName: String?
    ): Flow<Resource<NullData>> {
        return flow {
            // walletName may be null and is forwarded as null, not replaced by a default.
            val result = remoteData.request { service.bindWallet(code, walletName) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getIdData(
        merchantId: String,
        walletId: Int
    ): Flow<Resource<IdData>> {
        return flow {
            val result = remoteData.request { service.getIdData(merchantId, walletId) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun bindWalletDevice(body: BindWalletBody): Flow<Resource<WalletBindResp>> {
        return flow {
            val result = remoteData.request { service.bindWalletDevice(body) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun saveSettings(map: HashMap<String, Any>): Flow<Resource<NullData>> {
        return flow {
            val result = remoteData.request { service.saveSettings(map) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun sendSmsCode(phone: String): Flow<Resource<NullData>> {
        return flow {
            // The map is built inside the flow, so each collection sends a freshly built body.
            val body = HashMap<String, Any>()
            body["phone"] = phone
            val result = remoteData.request { service.sendSmsCode(body) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun verifyCode(phone: String, code: String): Flow<Resource<NullData>> {
        return flow {
            val result = remoteData.request { service.verifyCode(phone, code) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantAbility(): Flow<Resource<MerchantAbility>> {
        return flow {
            val result = remoteData.request { service.getMerchantAbility() }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    /**
     * shoppingId may be null and is passed through unchanged.
     */
    override suspend fun getSingleAbility(shoppingId: String?): Flow<Resource<MerchantSingleAbility>> {
        return flow {
            val result = remoteData.request { service.getSingleAbility(shoppingId) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getWallet(): Flow<Resource<WalletResp>> {
        return flow {
            val result = remoteData.request { service.getWallet() }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantPics(): Flow<Resource<MerchantPicData>> {
        return flow {
            val result = remoteData.request { service.getMerchantPics() }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantList(page: Int, pageSize: Int): Flow<Resource<MerchantListResp>> {
        return flow {
            // page and pageSize are forwarded without any range check.
            val result = remoteData.request { service.getMerchantList(page, pageSize) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun saveMerchantAddress(
        name: String,
        address: String
    ): Flow<Resource<NullData>> {
        return flow {
            // The caller's name and address are sent under the keys merchantName and
            // merchantAddress.
            val body = HashMap<String, Any>()
            body["merchantName"] = name
            body["merchantAddress"] = address
            val result = remoteData.request { service.saveMerchantAddress(body) }
            emit(result)
        }.flowOn(ioDispatcher)
    }
}
