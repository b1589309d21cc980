/*
 * Fetches ID card data for a service number and caller-chosen picture type.
 */
package app.auth

import app.params.ApiRequests

suspend fun QueryPageRequest(source: WalletRemoteDataSource, serviceNo: String, picType: Int) =
    getService(source).queryIdCard(ApiRequests.signIdCardImage(serviceNo, picType))
