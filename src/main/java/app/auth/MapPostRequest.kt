/*
 * Posts a caller-built parameter map unchanged to mapPost, so any signature must already be in the
 * map.
 */
package app.auth

import com.telmero.bwallet.network.response.MkAuditStatusResp
import retrofit2.Response
import java.util.LinkedHashMap

internal class MapPostRequest(
    private val repository: WalletRemoteRepository,
    private val params: LinkedHashMap<String, Any>
) {
    suspend operator fun invoke(): Response<MkAuditStatusResp> =
        repository.service.mapPost(params)
}
