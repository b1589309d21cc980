/*
 * Wraps an optional PayRefundData as a response and parcels it as an int flag, 0 for null or 1,
 * followed by the record's five strings when present.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PayRefundResultResp(
    val data: PayRefundData? = null
) : BaseResponse() {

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

    companion object CREATOR : Parcelable.Creator<PayRefundResultResp> {
        override fun createFromParcel(parcel: Parcel): PayRefundResultResp {
            // The flag is read first and decides whether PayRefundData's creator consumes the next
            // five strings.
            return PayRefundResultResp(
                if (parcel.readInt() == 0) null else PayRefundData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PayRefundResultResp?> {
            return arrayOfNulls(size)
        }
    }
}
