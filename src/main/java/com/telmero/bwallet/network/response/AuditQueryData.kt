package com.telmero.bwallet.network.response

/**
 * Describe: 查询初审结果响应
 */
data class AuditQueryData(
    val result: Int
) : BaseResponse()
