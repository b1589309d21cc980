package com.telmero.bwallet.entity

/**
 * Description:广告实体
 */
data class AdsBean(
    val imageUrl: String,
    val linkUrl: String
)
