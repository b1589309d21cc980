/*
 * Fetches one service record, signing the service number via MerchantRequests.
 */
package app.auth

import app.params.MerchantRequests

suspend fun QueryByIdRequest(source: WalletRemoteDataSource, serviceNo: String) =
    getService(source).queryService(MerchantRequests.signServiceNo(serviceNo))
