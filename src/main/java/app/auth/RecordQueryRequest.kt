/*
 * Queries recordQuery for a user within a tenant, sending the result of
 * ApiRequests.signCaptcha(userId, tenantId) and returning the raw response.
 */
package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import app.params.ApiRequests

internal class RecordQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.recordQuery(ApiRequests.signCaptcha(userId, tenantId))
}
