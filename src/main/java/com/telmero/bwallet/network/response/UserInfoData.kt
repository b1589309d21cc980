/*
 * Carries an optional user record and an optional list of role names from a JSON response, and
 * moves them across a Parcel. writeToParcel and CREATOR.createFromParcel must agree field for
 * field: first a presence int, then the user's own fields if present, then the role list.
 * Reordering either side shifts every later read.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class UserInfoData(
    @Json(name = "user") val user: User? = null,
    @Json(name = "roles") val roles: List<String>? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the user is present
        val user = user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        // The role list is written after the user so that the reader's second argument picks it
        // up; a null list goes through as null.
        parcel.writeStringList(roles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoData> {
        override fun createFromParcel(parcel: Parcel): UserInfoData {
            // Kotlin evaluates arguments left to right, so the flag and the user are read before
            // the roles, matching the write order.
            return UserInfoData(
                if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UserInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
