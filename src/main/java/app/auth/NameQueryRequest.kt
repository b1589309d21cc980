package app.auth

import app.net.ApiResult
import app.params.ApiRequests

/**
 * The userId is signed through ApiRequests.signPhone before being sent to nameQuery.
 */
internal class NameQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.nameQuery(ApiRequests.signPhone(userId))
}
