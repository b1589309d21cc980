package app.auth

import app.net.ApiResult
import app.params.ApiRequests

/**
 * Parameters are built from userId alone, so no tenant id is sent.
 */
internal class MerchantQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.merchantQuery(ApiRequests.signUserId(userId))
}
