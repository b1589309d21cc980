/*
 * Changes a password: invoking builds parameters from the username, old and new passwords and
 * code, then awaits service.changePassword.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response

class ChangePasswordCoroutine(
    private val repo: WalletRemoteRepository,
    private val username: String,
    private val oldPwd: String,
    private val pwd: String,
    private val code: String
) {
    /**
     * All fields are read-only, so repeated calls resend an identical request.
     */
    operator suspend fun invoke(): Response<NullData> {
        val service = repo.service
        val requestParams = ApiRequests.signPasswordChange(username, oldPwd, pwd, code)
        return service.changePassword(requestParams)
    }
}
