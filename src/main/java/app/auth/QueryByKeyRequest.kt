/*
 * Queries service status by a key-value pair signed through MerchantRequests.
 */
package app.auth

import app.params.MerchantRequests

suspend fun QueryByKeyRequest(source: WalletRemoteDataSource, key: String, value: String) =
    getService(source).queryStatus(MerchantRequests.signServiceStatus(key, value))
