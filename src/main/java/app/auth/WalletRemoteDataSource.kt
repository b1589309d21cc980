package app.auth

import app.api.ApiService2
import app.core.KeyLoader
import app.data.RemoteDataSource
import app.data.Resource
import app.params.ApiParams
import app.params.ApiRequests
import app.params.BindWalletBody
import app.params.MerchantRequests
import app.util.CipherUtils
import com.telmero.bwallet.entity.NullData
import kotlinx.coroutines.flow.flow

/**
 * Exposes the wallet API calls of [app.api.ApiService2] as flows, each call wrapped by
 * [RemoteDataSource].
 */
class WalletRemoteDataSource(private val api: ApiService2, private val remoteData: RemoteDataSource) {

    /** Sends the mobile phone number together with a SHA-256 signature of the parameters. */
    fun querySalesman(custMgrPhoneNo: String) = flow<Resource<NullData>> {
        // The flow body runs again for each collector, so every collection builds and signs a
        // fresh map.
        val params = ApiParams.baseParams()
        params["MblPh_No"] = custMgrPhoneNo
        // The signed string is fixed here, so any entry put into params after this line, the
        // signature included, is not covered by the signature.
        val body = ApiParams.toSignString(params)
        val sig: String = CipherUtils.genSha256SignBase64(body, KeyLoader.getAppPriKey(), false)
        params["signature"] = sig
        emit(remoteData.execute { api.salesmanMap(params) })
    }

    fun channelConfig(cardNo: String, custNo: String, cardIssCo: String) = flow {
        emit(remoteData.execute {
            val params = MerchantRequests.signChannelConfig(custNo, cardNo, cardIssCo)
            api.channelConfig(params)
        })
    }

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
        val params = ApiParams.baseParams()
        params["merchantName"] = merchantName
        params["merchantAddress"] = merchantAddress
        // Both merchant fields must already be in params at this point, or the signature will not
        // cover them.
        val body = ApiParams.toSignString(params)
        val sig: String = CipherUtils.genSha256SignBase64(body, KeyLoader.getAppPriKey(), false)
        params["signature"] = sig
        emit(remoteData.execute { api.merchantInfo(params) })
    }

    fun userMessage() = flow {
        emit(remoteData.execute {
            val params = ApiParams.baseParams()
            // Only the base parameters are sent here, with no signature added.
            api.userMessage(params)
        })
    }

    fun dataPage(pageSize: Int, pageNum: Int) = flow {
        emit(remoteData.execute {
            val filterStr = ApiRequests.signPage(pageSize, pageNum)
            api.page(filterStr)
        })
    }

    fun defaultPayAccounts() = flow {
        emit(remoteData.execute {
            val params = ApiRequests.signDefaultPayAccounts()
            api.defaultPayAccounts(params)
        })
    }

    fun sendParams(params: HashMap<String, Any>) = flow {
        // The caller's map is sent as given, with no base parameters or signature added.
        emit(remoteData.execute { api.sendParams(params) })
    }
}
