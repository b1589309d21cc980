package app.auth

import app.net.ApiResult
import java.util.LinkedHashMap

/**
 * Sends the map unchanged; MerchantNameSubmitFlow builds and signs it before passing it in.
 */
internal class SubmitMapRequest(
    private val repository: WalletRemoteRepository,
    private val params: LinkedHashMap<String, Any>
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.submitContent(params)
}
