/*
 * Queries signedQuery with MerchantRequests.signRegistrant(userId, tenantId), the same parameters
 * StatusQueryRequest sends, and returns the NullData response unchanged.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import app.params.MerchantRequests

internal class SignedQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.signedQuery(MerchantRequests.signRegistrant(userId, tenantId))
}
