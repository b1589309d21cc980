/*
 * Wraps an optional RpActivityData payload in a BaseResponse subclass and parcels it by hand: an
 * int flag of 0 or 1 marks whether data is present, and the data's own parcel form follows only
 * when it is 1.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RpActivityResp(
    val data: RpActivityData? = null,
) : BaseResponse() {

    companion object CREATOR : Parcelable.Creator<RpActivityResp> {
        override fun createFromParcel(parcel: Parcel): RpActivityResp {
            // Reads the presence flag before the payload, in the same order writeToParcel writes
            // them, and a 0 flag gives a response with null data.
            return RpActivityResp(
                if (parcel.readInt() == 0) null else RpActivityData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RpActivityResp?> {
            return arrayOfNulls<RpActivityResp>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
}
