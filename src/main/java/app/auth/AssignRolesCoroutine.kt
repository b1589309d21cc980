/*
 * Sends one user's new role IDs, along with password and phone, through service.updateRoles when
 * invoked.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response

class AssignRolesCoroutine(
    private val pwd: String,
    private val phone: String,
    private val roleIds: List<Int>,
    private val userId: String,
    private val repo: WalletRemoteRepository
) {
    /**
     * Parameters are rebuilt on every call and nothing is caught, so any error from the builder or
     * service reaches the caller.
     */
    suspend operator fun invoke(): Response<NullData> {
        val requestParams = ApiRequests.signUserRoles(pwd, phone, roleIds, userId)
        val service = repo.service
        return service.updateRoles(requestParams)
    }
}
