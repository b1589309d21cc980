/*
 * Signs the parameters with the app private key, sends them through the service's request2 call,
 * and emits that single Resource whenever the flow is collected.
 */
package app.auth

import app.core.KeyLoader
import app.crypto.CipherUtils
import app.params.ApiParams
import app.data.Resource
import com.telmero.bwallet.entity.NullData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 签名
 */
fun SignedRequestFlow(params: HashMap<String, Any>, source: WalletRemoteDataSource): Flow<Resource<NullData>> =
    flow {
        val signSrc = ApiParams.buildSignSource(params)
        val signature = CipherUtils.genSha256SignBase64(signSrc, KeyLoader.getAppPriKey(), false)
        // The caller's map gains this key, set only after the signing source was built.
        params["signature"] = signature

        val request2 = suspend {
            val service = getService(source)
            service.request2(params)
        }
        val remoteData = getRemoteData(source)
        val result = remoteData.request(request2)
        emit(result)
    }
