/*
 * Requests an SMS code: invoking builds parameters from phone and type, then awaits
 * service.sendSmsCode and returns its raw response.
 */
package app.auth

import app.params.ApiRequests
import com.telmero.bwallet.entity.NullData
import retrofit2.Response

class FetchPageCoroutine(
    private val repo: WalletRemoteRepository,
    private val phone: String,
    private val type: Int
) {
    suspend operator fun invoke(): Response<NullData> {
        val service = repo.service
        val requestParams = ApiRequests.signSmsRequest(phone, type)
        return service.sendSmsCode(requestParams)
    }
}
