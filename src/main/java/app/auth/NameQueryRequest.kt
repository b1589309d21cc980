/*
 * Queries nameQuery for one user, passing userId to ApiRequests.signPhone and returning the
 * BaseKeyData response unchanged.
 */
package app.auth

import com.telmero.bwallet.entity.BaseKeyData
import retrofit2.Response
import app.params.ApiRequests

internal class NameQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String
) {
    suspend operator fun invoke(): Response<BaseKeyData> =
        repository.service.nameQuery(ApiRequests.signPhone(userId))
}
