package com.telmero.bwallet.entity

import com.telmero.bwallet.network.response.BaseData

/**
 * Describe: 商户绑定响应
 */
data class MerchantBindResp(
    val data: MerchantBindData?
) : BaseData()
