/*
 * Wraps an optional CdbTradeData so a decoded trade query response can be passed in a Parcel.
 * Writing and reading agree on a leading 0/1 presence flag, followed by CdbTradeData's own layout.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CdbTradeResp(
    val data: CdbTradeData? = null,
) : BaseResponse(), Parcelable {
    /**
     * A 0 flag restores data as null and reads nothing more. Otherwise CdbTradeData's creator
     * reads total, the rows flag and the rows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            CdbTradeData.CREATOR.createFromParcel(parcel)
        }
    )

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

    companion object CREATOR : Parcelable.Creator<CdbTradeResp> {
        override fun createFromParcel(parcel: Parcel): CdbTradeResp {
            return CdbTradeResp(parcel)
        }

        override fun newArray(size: Int): Array<CdbTradeResp?> {
            return arrayOfNulls(size)
        }
    }

}
