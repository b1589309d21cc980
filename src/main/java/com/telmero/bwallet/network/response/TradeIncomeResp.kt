/*
 * Carries today's income total and transaction count in a response and parcels it, writing a 0/1
 * flag before the optional TradeIncome so that null data survives transfer between Android
 * components.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TradeIncomeResp(val data: TradeIncome? = null) : BaseResponse(), Parcelable {
    @JsonClass(generateAdapter = false)
    data class TradeIncome(val todayIncome: Double = 0.0, val todayCount: Int = 0) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TradeIncome> {
                // Reads the double and then the int, in the same order that writeToParcel writes
                // todayIncome and todayCount.
                override fun createFromParcel(parcel: Parcel) = TradeIncome(
                    parcel.readDouble(),
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<TradeIncome>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(todayIncome)
            parcel.writeInt(todayCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TradeIncomeResp> {
            override fun createFromParcel(parcel: Parcel) = TradeIncomeResp(
                if (parcel.readInt() == 0) null else TradeIncome.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<TradeIncomeResp>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the TradeIncome fields, because CREATOR reads one int first to
        // decide whether to build a TradeIncome or return null data.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
}
