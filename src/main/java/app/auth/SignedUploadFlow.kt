/*
 * Signs the parameters with the app private key and passes them to uploadFile, emitting one
 * Resource per collection of this cold flow.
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
 * 签名请求
 */
fun SignedUploadFlow(
    params: HashMap<String, Any>,
    source: WalletRemoteDataSource
): Flow<Resource<NullData>> = flow {
    val signSrc = ApiParams.buildSignSource(params)
    val signature = CipherUtils.genSha256SignBase64(signSrc, KeyLoader.getAppPriKey(), false)
    // Stored in the caller's map after the source was built, so repeat collections overwrite it.
    params["signature"] = signature

    val request2 = suspend {
        val service = getService(source)
        service.uploadFile(params)
    }
    val remoteData = getRemoteData(source)
    val result = remoteData.request(request2)
    emit(result)
}
