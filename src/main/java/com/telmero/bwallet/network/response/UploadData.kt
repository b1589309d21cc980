/*
 * Holds an upload response whose nested data carries a fileName and url pair, as parcelable Moshi
 * models.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
data class UploadData(
    val data:UploadBean? = null
):BaseResponse(){

    /**
     * Both strings default to empty, not null.
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class UploadBean(
        val fileName: String = "",
        val url: String = ""
    ):Parcelable

}
