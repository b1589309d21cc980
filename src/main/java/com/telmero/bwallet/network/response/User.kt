/*
 * Describes a user and their role list as parcelable Moshi models, and turns the creation time
 * into display text through DateFormatUtils when it is not already formatted.
 */
package com.telmero.bwallet.network.response

import android.os.Parcelable
import app.util.DateFormatUtils
import app.util.NumberUtils
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = false)
data class User(
    val userId: String = "",
    val userName: String = "",
    val nickName: String = "",
    val createTime: String = "",
    val merchantId: String = "",
    val phonenumber: String = "",
    val roles: List<Roles>? = null
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = false)
    data class Roles(val roleId: Int = 0, val roleName: String = "", val roleKey: String = "") : Parcelable

    // createTime is either already formatted or a timestamp in milliseconds
    fun getCreateTimeStr(): String {
        // A space means the value is already formatted; a digit-only value such as 1700000000000
        // has none, so it goes through NumberUtils.toLong first.
        return if (createTime.contains(" "))
            createTime
        else
            DateFormatUtils.formatDateTime(NumberUtils.toLong(createTime))
    }
}
