/*
 * Pairs an optional refund record with a refundExist flag and parcels both: a presence int, the
 * nested PayRefundData when present, then refundExist as 1 or 0.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PayRefundResp(
    val refund: PayRefundData? = null,
    val refundExist: Boolean = false
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (refund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refund.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (refundExist) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayRefundResp> {
        override fun createFromParcel(parcel: Parcel): PayRefundResp {
            // refundExist is read only after the nested record, matching the write order, so with
            // refund null the parcel holds 0 then the flag, for example 0, 1 when refundExist is
            // true.
            return PayRefundResp(
                if (parcel.readInt() == 0) null else PayRefundData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayRefundResp?> {
            return arrayOfNulls(size)
        }
    }
}
