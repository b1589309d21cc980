/*
 * Sends a prepared parameter map unchanged to submitContent; MerchantNameSubmitFlow builds and
 * signs that map before calling it.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import java.util.LinkedHashMap

internal class SubmitMapRequest(
    private val repository: WalletRemoteRepository,
    private val params: LinkedHashMap<String, Any>
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.submitContent(params)
}
