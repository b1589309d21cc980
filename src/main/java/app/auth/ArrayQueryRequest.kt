package app.auth

import app.net.ApiResult
import app.params.ApiRequests

/**
 * Spreads the array into signUserIds' varargs, so an empty array passes zero ids.
 */
internal class ArrayQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userIds: Array<String>
) {
    suspend operator fun invoke(): ApiResult<*> =
        repository.service.arrayQuery(ApiRequests.signUserIds(*userIds))
}
