package app.auth

import app.params.ApiRequests
import o8.s_2

class ChangePasswordCoroutine(
    private val repo: WalletRemoteRepository,
    private val username: String,
    private val oldPwd: String,
    private val pwd: String,
    private val code: String
) {
    operator suspend fun invoke(): s_2<*> {
        val service = repo.service
        // Built exactly as in UpdateUserCoroutine; only the endpoint, changePassword, differs.
        val requestParams = ApiRequests.signPasswordChange(username, oldPwd, pwd, code)
        return service.changePassword(requestParams)
    }
}
