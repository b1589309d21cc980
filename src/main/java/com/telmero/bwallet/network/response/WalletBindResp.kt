/*
 * Wraps an optional bind status from a JSON response and moves it across a Parcel. The outer
 * writer emits a presence int and, when it is 1, hands off to Data.writeToParcel. The outer reader
 * checks that int and only then calls Data.CREATOR, so both sides must keep the same layout.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WalletBindResp(
    val data: Data? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the data is present
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletBindResp> {
        override fun createFromParcel(parcel: Parcel): WalletBindResp {
            // A 0 flag yields null and reads nothing more. Any other value reads one Data.
            return WalletBindResp(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WalletBindResp?> {
            return arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = false)
    data class Data(
        val bindStatus: String = ""
    ) : Parcelable {

        /**
         * Exactly one string is written, which is all that Data.CREATOR reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bindStatus)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The !! throws on a null string. Since bindStatus is non-null, a parcel produced
                // by writeToParcel above always reads back.
                return Data(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }
}
