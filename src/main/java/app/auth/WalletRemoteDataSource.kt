/*
 * Wraps each wallet and merchant API call in a cold flow that emits one Resource. Each MerchantApi
 * override either reuses a public helper (such as channelConfig or dataPage) or builds a request
 * object or signed-flow object from this source. It then applies flowOn(ioDispatcher), so the
 * signing, the call and the wrapping run on that dispatcher when the flow is collected. The
 * helpers and request objects share only the api and remoteData fields, which the internal getters
 * at the end of the file expose to them.
 */
package app.auth

import api.ApiService2
import app.core.KeyLoader
import app.data.RemoteDataSource
import app.data.Resource
import app.params.ApiParams
import app.params.ApiRequests
import app.params.BindWalletBody
import app.params.MerchantRequests
import app.crypto.CipherUtils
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
 * Exposes the wallet API calls of [api.ApiService2] as flows, each call wrapped by
 * [RemoteDataSource], and implements [MerchantApi] with them: each member returns a cold flow that
 * emits that single Resource. Nothing is sent until the flow is collected, and each new collection
 * sends the request again.
 */
class WalletRemoteDataSource(
    internal val api: ApiService2,
    private val ioDispatcher: CoroutineContext,
    internal val remoteData: RemoteDataSource
) : MerchantApi {

    /** Sends the mobile phone number together with a SHA-256 signature of the parameters. */
    fun querySalesman(custMgrPhoneNo: String) = flow<Resource<NullData>> {
        val params = ApiParams.baseParams()
        params["MblPh_No"] = custMgrPhoneNo
        // The sign string is built before "signature" is put into params, so the signature never
        // covers itself; moving that assignment above this line would change the signed content.
        val body = ApiParams.toSignString(params)
        val sig: String = CipherUtils.genSha256SignBase64(body, KeyLoader.getAppPriKey(), false)
        params["signature"] = sig
        // Only the API call is inside the block given to execute; the parameter building and
        // signing above run earlier in the flow body.
        emit(remoteData.execute { api.salesmanMap(params) })
    }

    /**
     * Unlike querySalesman, the signing here happens inside the block handed to
     * remoteData.execute, together with the API call.
     */
    fun channelConfig(cardNo: String, custNo: String, cardIssCo: String?) = flow {
        emit(remoteData.execute {
            val params = MerchantRequests.signChannelConfig(cardNo, custNo, cardIssCo)
            api.channelConfig(params)
        })
    }

    /**
     * The caller's BindWalletBody is passed to ApiRequests.signChannelAccounts, and the api
     * receives that result rather than the body itself.
     */
    fun channelAccounts(params: BindWalletBody) = flow {
        emit(remoteData.execute {
            val signed = ApiRequests.signChannelAccounts(params)
            api.channelAccounts(signed)
        })
    }

    fun bankAccount(mchntNm: String, mchntAdr: String) = flow {
        emit(remoteData.execute {
            val params = MerchantRequests.signBankAccount(mchntNm, mchntAdr)
            api.bankAccount(params)
        })
    }

    /** Sends the merchant name and address together with a SHA-256 signature of the parameters. */
    fun merchantInfo(merchantName: String, merchantAddress: String) = flow<Resource<NullData>> {
        // Same order as querySalesman: the base params get both fields, the string is signed, and
        // only then is "signature" added and the request sent.
        val params = ApiParams.baseParams()
        params["merchantName"] = merchantName
        params["merchantAddress"] = merchantAddress
        val body = ApiParams.toSignString(params)
        val sig: String = CipherUtils.genSha256SignBase64(body, KeyLoader.getAppPriKey(), false)
        params["signature"] = sig
        emit(remoteData.execute { api.merchantInfo(params) })
    }

    fun userMessage() = flow {
        emit(remoteData.execute {
            // No fields beyond the base params are added, and no signature is attached here.
            val params = ApiParams.baseParams()
            api.userMessage(params)
        })
    }

    /**
     * The parameters arrive as (pageSize, pageNum) but go to signPage as (pageNum, pageSize); any
     * caller must keep this order straight.
     */
    fun dataPage(pageSize: Int, pageNum: Int) = flow {
        emit(remoteData.execute {
            val filterStr = ApiRequests.signPage(pageNum, pageSize)
            api.page(filterStr)
        })
    }

    fun defaultPayAccounts() = flow {
        emit(remoteData.execute {
            val params = ApiRequests.signDefaultPayAccounts()
            api.defaultPayAccounts(params)
        })
    }

    /**
     * The map goes to api.sendParams unchanged, with no base params and no signature added here.
     */
    fun sendParams(params: HashMap<String, Any>) = flow {
        emit(remoteData.execute { api.sendParams(params) })
    }

    /**
     * Every override is a suspend function but only builds and returns a flow; no request is sent
     * until the returned flow is collected.
     */
    override suspend fun bindChannel(
        channelCode: String,
        priKey: String,
        merchantCode: String?
    ): Flow<Resource<BindChannelResp>> {
        // Arguments are passed by position: channelCode as cardNo, priKey as custNo, and
        // merchantCode as cardIssCo.
        return channelConfig(channelCode, priKey, merchantCode).flowOn(ioDispatcher)
    }

    override suspend fun submitMerchant(body: HashMap<String, Any>): Flow<Resource<NullData>> {
        // SignedPostFlow receives the body and this source; flowOn moves its upstream work onto
        // ioDispatcher.
        return SignedPostFlow(body, this).flowOn(ioDispatcher)
    }

    override suspend fun uploadLicence(url: String): Flow<Resource<LicenceData>> {
        return flow {
            // Uses remoteData.request instead of execute. The block builds a QueryInfoRequest from
            // this source and the url, and the flow emits the one result.
            val result = remoteData.request { QueryInfoRequest(this@WalletRemoteDataSource, url) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun updateMerchant(map: HashMap<String, Any>): Flow<Resource<NullData>> {
        // Same shape as submitMerchant, but using SignedRequestFlow with the given map.
        return SignedRequestFlow(map, this).flowOn(ioDispatcher)
    }

    override suspend fun getMerchantInfo(): Flow<Resource<MerchantInfoResp>> {
        return userMessage().flowOn(ioDispatcher)
    }

    override suspend fun bindBankAccount(bankName: String, bankAccountId: String): Flow<Resource<NullData>> {
        // bankName goes in as mchntNm and bankAccountId as mchntAdr for
        // MerchantRequests.signBankAccount.
        return bankAccount(bankName, bankAccountId).flowOn(ioDispatcher)
    }

    override suspend fun uploadIdCard(url: String, side: Int): Flow<Resource<IdData>> {
        return flow {
            // The side value goes unchanged into QueryPageRequest alongside the url.
            val result = remoteData.request { QueryPageRequest(this@WalletRemoteDataSource, url, side) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun bindWallet(body: BindWalletBody): Flow<Resource<WalletBindResp>> {
        return channelAccounts(body).flowOn(ioDispatcher)
    }

    override suspend fun updateWalletInfo(map: HashMap<String, Any>): Flow<Resource<NullData>> {
        return SignedUploadFlow(map, this).flowOn(ioDispatcher)
    }

    override suspend fun bindPhone(phone: String): Flow<Resource<NullData>> {
        // The phone number becomes MblPh_No in the signed querySalesman request.
        return querySalesman(phone).flowOn(ioDispatcher)
    }

    override suspend fun saveMerchantField(name: String, value: String): Flow<Resource<NullData>> {
        return flow {
            // Both name and value go into QueryByKeyRequest; one Resource is emitted per
            // collection.
            val result = remoteData.request { QueryByKeyRequest(this@WalletRemoteDataSource, name, value) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantAbility(): Flow<Resource<MerchantAbility>> {
        return flow {
            val result = remoteData.request { QueryAllRequest(this@WalletRemoteDataSource) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantSingleAbility(serviceNo: String): Flow<Resource<MerchantSingleAbility>> {
        return flow {
            val result = remoteData.request { QueryByIdRequest(this@WalletRemoteDataSource, serviceNo) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getWallet(): Flow<Resource<WalletResp>> {
        return defaultPayAccounts().flowOn(ioDispatcher)
    }

    /**
     * The return type is inferred from the flow body. The bill query is signed inside the execute
     * block, so with flowOn both signing and the call run on ioDispatcher.
     */
    override suspend fun getBills(startDate: String, endDate: String, pageIndex: Int) = flow {
        emit(remoteData.execute { api.bills(MerchantRequests.signBillQuery(startDate, endDate, pageIndex)) })
    }.flowOn(ioDispatcher)

    override suspend fun submitSettlement(settlementId: String) = flow {
        emit(remoteData.execute { api.settleBill(MerchantRequests.signSettlement(settlementId)) })
    }.flowOn(ioDispatcher)

    override suspend fun getMerchantPicData(): Flow<Resource<MerchantPicData>> {
        return flow {
            val result = remoteData.request { QueryDefaultRequest(this@WalletRemoteDataSource) }
            emit(result)
        }.flowOn(ioDispatcher)
    }

    override suspend fun getMerchantList(pageNum: Int, pageSize: Int): Flow<Resource<MerchantListResp>> {
        // Arguments are reordered twice. For example, getMerchantList(2, 20) calls
        // dataPage(pageSize = 20, pageNum = 2), which calls signPage(2, 20), so page 2 with size
        // 20 reaches the signer.
        return dataPage(pageSize, pageNum).flowOn(ioDispatcher)
    }

    override suspend fun submitMerchantAddress(
        name: String,
        address: String
    ): Flow<Resource<NullData>> {
        // name becomes merchantName and address becomes merchantAddress in the signed merchantInfo
        // request.
        return merchantInfo(name, address).flowOn(ioDispatcher)
    }
}

/** The service and the call runner of a [WalletRemoteDataSource], for the request helpers of this package. */
internal fun getService(source: WalletRemoteDataSource) = source.api

/**
 * Returns the same RemoteDataSource instance the source was built with, so helpers outside the
 * class wrap their calls in the same way as its own members.
 */
internal fun getRemoteData(source: WalletRemoteDataSource) = source.remoteData
