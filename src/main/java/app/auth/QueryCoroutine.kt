package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response as s_2

class QueryCoroutine(private val repo: WalletRemoteRepository, private val username: String) {
    suspend operator fun invoke(): s_2<NullData> {
        val service = repo.service
        // The username is signed alone and sent to the unlockUser endpoint.
        val params = ApiRequests.signUsername(username)
        return service.unlockUser(params)
    }
}
