package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 *    Description  ：图片验证码类
 */
@Parcelize
@JsonClass(generateAdapter = false)
data class ImageCodeData(
    val img: String = "",
    val uuid: String = ""
) : BaseResponse(),
    Parcelable
