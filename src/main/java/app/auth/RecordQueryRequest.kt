package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response as ApiResult
import app.params.ApiRequests

/**
 * Parameters come from ApiRequests.signCaptcha using the user and tenant ids.
 */
internal class RecordQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userId: String,
    private val tenantId: String
) {
    suspend operator fun invoke(): ApiResult<NullData> =
        repository.service.recordQuery(ApiRequests.signCaptcha(userId, tenantId))
}
