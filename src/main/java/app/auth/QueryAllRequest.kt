package app.auth

import app.params.ApiParams

/**
 * 查询所有
 */
suspend fun QueryAllRequest(source: WalletRemoteDataSource) =
    getService(source).queryAll(ApiParams.defaultParams())
