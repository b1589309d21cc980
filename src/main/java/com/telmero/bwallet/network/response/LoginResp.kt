/*
 * Wraps an optional LoginData in a BaseResponse subclass and flattens it to a Parcel. It writes a
 * 0/1 presence int and, when the flag is 1, follows it with the login data's three strings.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LoginResp(val data: LoginData? = null) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the login data's own fields
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }


    class Creator : Parcelable.Creator<LoginResp> {
        override fun createFromParcel(parcel: Parcel): LoginResp {
            // A flag of 0 restores null data; any other value hands the rest of the parcel to
            // LoginData.CREATOR.
            return LoginResp(if (parcel.readInt() == 0) null else LoginData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LoginResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResp> = Creator()
    }
}
