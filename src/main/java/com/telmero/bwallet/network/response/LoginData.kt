/*
 * Holds the login result's username, first-login marker and token, which Moshi deserialises under
 * the JSON names given. It flattens to a Parcel as three strings in a fixed order, and the Creator
 * reads them back by position.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LoginData(
    var username: String? = null,
    @Json(name = "firstLogin") val firstLogin: String = "false",
    @Json(name = "token") val token: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(firstLogin)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            // The two non-null reads rely on writeToParcel never writing null for firstLogin or
            // token; a parcel holding null there throws NullPointerException.
            return LoginData(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginData> = Creator()
    }

}
