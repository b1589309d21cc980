/*
 * Invoking builds parameters from the stored username alone, then awaits service.unlockUser and
 * passes its NullData response straight back.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response

class QueryCoroutine(private val repo: WalletRemoteRepository, private val username: String) {
    suspend operator fun invoke(): Response<NullData> {
        val service = repo.service
        val params = ApiRequests.signUsername(username)
        return service.unlockUser(params)
    }
}
