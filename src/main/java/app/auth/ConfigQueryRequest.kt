package app.auth

import app.net.ApiResult
import app.params.ApiRequests

/**
 * Sends only the base parameter map, with no user or tenant fields.
 */
internal class ConfigQueryRequest(
    private val repository: WalletRemoteRepository
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.configQuery(ApiRequests.baseParamsMap())
}
