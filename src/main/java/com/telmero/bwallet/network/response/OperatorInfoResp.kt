/*
 * Wraps an optional OperatorInfoData as a response and parcels it with a leading presence int, 0
 * for null or 1 before the nested data.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class OperatorInfoResp (
    val data: OperatorInfoData? = null
): BaseResponse(){

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<OperatorInfoResp> {
        override fun createFromParcel(parcel: Parcel): OperatorInfoResp {
            // Reading hands the parcel straight to OperatorInfoData's creator, which consumes what
            // its writeToParcel wrote after the flag.
            return OperatorInfoResp(
                if (parcel.readInt() == 0) null else OperatorInfoData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OperatorInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
