package com.telmero.bwallet.entity

import com.telmero.bwallet.network.response.BaseData
import kotlinx.parcelize.Parcelize

/**
 * Describe: 商户绑定响应
 */
@Parcelize
data class MerchantBindResp(
    val data: MerchantBindData?
) : BaseData()
