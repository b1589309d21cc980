/*
 * Submits content under the stored merchant name and emits the outcome to a flow collector. The
 * map starts from ApiParams.baseParams, is signed with the app private key, goes out through
 * SubmitMapRequest inside repository.remoteData.execute, and the result is cast to
 * Resource<NullData>.
 */
package app.auth

import app.data.Resource
import app.params.ApiParams
import app.crypto.CipherUtils
import app.core.KeyLoader
import app.util.SpUtils
import com.telmero.bwallet.entity.NullData
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MerchantNameSubmitFlow(
    private val repository: WalletRemoteRepository,
    private val content: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<NullData>>) {
        val params = ApiParams.baseParams().apply {
            put("merchantName", SpUtils.getUser().getString("USER_MERCHANT_NAME"))
            put("content", content)
            // The signature is put last, computed over ApiParams.sign of the map as filled so far,
            // so it covers merchantName and content but not itself.
            put(
                "signature",
                CipherUtils.genSha256SignBase64(
                    ApiParams.sign(this),
                    KeyLoader.getAppPriKey(), false
                )
            )
        }
        val remoteData = repository.remoteData
        val request = SubmitMapRequest(repository, params)
        val result = remoteData.execute { request() }
        collector.emit(result as Resource<NullData>)
    }
}
