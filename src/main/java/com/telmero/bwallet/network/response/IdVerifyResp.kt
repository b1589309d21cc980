/*
 * Carries an identity-check result as a Parcelable BaseResponse whose optional data holds the
 * outcome.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 *    Description  ：身份证校验
 */
@Parcelize
@JsonClass(generateAdapter = false)
data class IdVerifyResp(
    val data: IdVerifyData? = null
) :
    BaseResponse(), Parcelable {
    /**
     * The outcome is a string rather than a Boolean, so callers compare text; an absent value
     * defaults to "false".
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class IdVerifyData(
        val checkIdentity: String = "false"
    ) : Parcelable
}
