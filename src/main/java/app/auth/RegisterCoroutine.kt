/*
 * Logs in: invoking builds parameters from username, password, code and uuid through signLogin,
 * then awaits service.login and returns the LoginResp response unchanged.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.network.response.LoginResp
import retrofit2.Response

class RegisterCoroutine(
    private val repo: WalletRemoteRepository,
    private val username: String,
    private val pwd: String,
    private val code: String,
    private val uuid: String
) {
    suspend operator fun invoke(): Response<LoginResp> {
        val service = repo.service
        val requestParams = ApiRequests.signLogin(username, pwd, code, uuid)
        return service.login(requestParams)
    }
}
