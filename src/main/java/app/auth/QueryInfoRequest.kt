/*
 * Queries info for a service number, always signing with picture type 3.
 */
package app.auth

import app.params.ApiRequests

suspend fun QueryInfoRequest(source: WalletRemoteDataSource, serviceNo: String) =
    getService(source).queryInfo(ApiRequests.signIdCardImage(serviceNo, 3))
