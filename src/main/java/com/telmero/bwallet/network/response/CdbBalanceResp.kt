/*
 * Wraps an optional balance payload so it can be decoded from JSON with Moshi and carried in an
 * Android Parcel. The outer class writes a presence flag and then hands off to the nested
 * CdbBalance, which writes its three strings. A Parcel stores values without names, so each read
 * must follow the matching write in exactly the same order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class CdbBalanceResp(val data: CdbBalance? = null) : BaseResponse(), Parcelable {

    @JsonClass(generateAdapter = false)
    data class CdbBalance(
        val balance: String? = null,
        val totalIncome: String? = "",
        val caidaPayInfoId: String? = null,
    ) : Parcelable {
        /**
         * Reads the strings in the order writeToParcel writes them: balance, totalIncome, then
         * caidaPayInfoId. readString returns null where null was written, and the nullable fields
         * accept that.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(balance)
            parcel.writeString(totalIncome)
            parcel.writeString(caidaPayInfoId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CdbBalance> {
            override fun createFromParcel(parcel: Parcel): CdbBalance {
                return CdbBalance(parcel)
            }

            override fun newArray(size: Int): Array<CdbBalance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the presence flag first. A 0 means data was null when written; any other value means a
     * CdbBalance starts at the current position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CdbBalance.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.data == null) {
            // For example, null data writes only the int 0, while non-null data writes 1 followed
            // by the three balance strings.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CdbBalanceResp> {
        override fun createFromParcel(parcel: Parcel): CdbBalanceResp {
            return CdbBalanceResp(parcel)
        }

        override fun newArray(size: Int): Array<CdbBalanceResp?> {
            return arrayOfNulls(size)
        }
    }
}
