/*
 * Fetches VersionInfo from configQuery, sending only ApiRequests.baseParamsMap with no
 * call-specific fields added.
 */
package app.auth

import com.telmero.bwallet.entity.VersionInfo
import retrofit2.Response
import app.params.ApiRequests

internal class ConfigQueryRequest(
    private val repository: WalletRemoteRepository
) {
    suspend operator fun invoke(): Response<VersionInfo> =
        repository.service.configQuery(ApiRequests.baseParamsMap())
}
