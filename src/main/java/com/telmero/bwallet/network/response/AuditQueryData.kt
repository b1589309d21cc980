package com.telmero.bwallet.network.response

import kotlinx.parcelize.Parcelize

/**
 * Describe: 查询初审结果响应
 */
@Parcelize
data class AuditQueryData(
    val result: Int
) : BaseResponse()
