/*
 * A BaseResponse whose data body may be absent, with Parcelable written by hand. writeToParcel
 * first writes an int flag for whether data exists. Only when it does does it write EmptyData's
 * fields. createFromParcel reads back in the same order.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.telmero.bwallet.network.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class NullData(val data: EmptyData? = null) : BaseResponse() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 stands for null data. The reader checks this flag first and then skips EmptyData
        // entirely.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NullData> {
        override fun createFromParcel(parcel: Parcel): NullData {
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                EmptyData.CREATOR.createFromParcel(parcel)
            }
            return NullData(data)
        }

        override fun newArray(size: Int): Array<NullData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * isSuccessful defaults to true only when code is exactly "200". For example, a code of "500"
     * or null gives false. When read from a Parcel, the stored value is used instead of being
     * recomputed.
     */
    @JsonClass(generateAdapter = false)
    data class EmptyData(
        val msg: String? = null,
        val code: String? = null,
        val isSuccessful: Boolean = code == "200"
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(msg)
            out.writeString(code)
            // The Boolean is stored as 1 or 0. createFromParcel treats any nonzero value as true.
            out.writeInt(if (isSuccessful) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<EmptyData> {
            override fun createFromParcel(parcel: Parcel) =
                EmptyData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<EmptyData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
