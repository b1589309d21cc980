/*
 * Queries merchantQuery for one user, sending the map from ApiRequests.signUserId and returning
 * the raw NullData response.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import app.params.ApiRequests

internal class MerchantQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.merchantQuery(ApiRequests.signUserId(userId))
}
