/*
 * Invoking builds parameters with the same signPasswordChange call that ChangePasswordCoroutine
 * uses, from username, old and new passwords and code, but awaits service.updateUser instead.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response

class UpdateUserCoroutine(
    private val repo: WalletRemoteRepository,
    private val username: String,
    private val oldPwd: String,
    private val pwd: String,
    private val code: String
) {
    suspend operator fun invoke(): Response<NullData> {
        val service = repo.service
        val requestParams = ApiRequests.signPasswordChange(username, oldPwd, pwd, code)
        return service.updateUser(requestParams)
    }
}
