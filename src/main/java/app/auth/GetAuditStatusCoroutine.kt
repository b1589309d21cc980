/*
 * Invoking builds parameters from signFirstPage, which takes no arguments, then awaits
 * service.accountList and returns the account response unchanged.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.network.response.AccountResp
import retrofit2.Response

class GetAuditStatusCoroutine(
    private val repo: WalletRemoteRepository
) {
    suspend operator fun invoke(): Response<AccountResp> {
        val service = repo.service
        val requestParams = ApiRequests.signFirstPage()
        return service.accountList(requestParams)
    }
}
