/*
 * Sends one user's role ids for a tenant to batchQuery, passing them through
 * ApiRequests.signUserRoles first and returning the raw Retrofit response.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import app.params.ApiRequests

internal class BatchQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String,
    private val roleIds: List<Int>
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.batchQuery(ApiRequests.signUserRoles(userId, tenantId, roleIds))
}
