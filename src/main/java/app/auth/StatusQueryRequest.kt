/*
 * Fetches an IdVerifyResp from statusQuery, signing userId and tenantId through
 * MerchantRequests.signRegistrant, the same builder SignedQueryRequest uses.
 */
package app.auth

import com.telmero.bwallet.network.response.IdVerifyResp
import retrofit2.Response
import app.params.MerchantRequests

internal class StatusQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String
) {
    suspend operator fun invoke(): Response<IdVerifyResp> =
        repository.service.statusQuery(MerchantRequests.signRegistrant(userId, tenantId))
}
