package app.auth

import app.net.ApiResult
import app.params.MerchantRequests

/**
 * Uses the same signRegistrant parameters as StatusQueryRequest; only the endpoint differs.
 */
internal class SignedQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.signedQuery(MerchantRequests.signRegistrant(userId, tenantId))
}
