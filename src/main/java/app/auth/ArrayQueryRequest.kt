package app.auth

import com.telmero.bwallet.entity.NullData
import retrofit2.Response
import app.params.ApiRequests

/**
 * Signs the ids as one array; an empty array sends no ids.
 */
internal class ArrayQueryRequest(
    private val repository: WalletRemoteRepository,
    private val userIds: Array<String>
) {
    suspend operator fun invoke(): Response<NullData> =
        repository.service.arrayQuery(ApiRequests.signUserIds(userIds))
}
