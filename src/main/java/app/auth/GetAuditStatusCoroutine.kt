package app.auth

import app.params.ApiRequests
import o8.s_2

class GetAuditStatusCoroutine(
    private val repo: WalletRemoteRepository
) {
    suspend operator fun invoke(): s_2<*> {
        val service = repo.service
        // Takes no input; the request carries only what signFirstPage builds.
        val requestParams = ApiRequests.signFirstPage()
        return service.getMkAuditStatus(requestParams)
    }
}
