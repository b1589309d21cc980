/*
 * Runs the default query using ApiRequests base parameters on the shared service.
 */
package app.auth

import app.params.ApiRequests

suspend fun QueryDefaultRequest(source: WalletRemoteDataSource) =
    getService(source).queryDefault(ApiRequests.baseParams())
