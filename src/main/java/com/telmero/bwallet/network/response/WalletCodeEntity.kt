/*
 * Holds four optional strings (channelCode, qrCode, channelAccountNumber, channelCurrency) parsed
 * from JSON, and carries them across a Parcel. WalletCodeResp writes and reads each list entry
 * through this class. The strings are written and read in one fixed order, and nulls are allowed
 * on both sides.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WalletCodeEntity(
    val channelCode: String? = null,
    val qrCode: String? = null,
    val channelAccountNumber: String? = null,
    val channelCurrency: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelCode)
        parcel.writeString(qrCode)
        parcel.writeString(channelAccountNumber)
        parcel.writeString(channelCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletCodeEntity> {
        override fun createFromParcel(parcel: Parcel): WalletCodeEntity {
            // These positional arguments mirror the write order. Because all four are strings,
            // swapping two here would silently exchange their values.
            return WalletCodeEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletCodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
