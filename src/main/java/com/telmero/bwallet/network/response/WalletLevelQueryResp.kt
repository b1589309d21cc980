/*
 * Wraps optional wallet flags and names from a JSON response and moves them across a Parcel. The
 * outer writer emits a presence int and then hands off to WalletLevelQueryData. That class writes
 * four booleans as ints, followed by two strings. The readers consume the same sequence, so the
 * field order must match on both sides.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WalletLevelQueryResp(
    val data: WalletLevelQueryData? = null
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

    companion object CREATOR : Parcelable.Creator<WalletLevelQueryResp> {
        override fun createFromParcel(parcel: Parcel): WalletLevelQueryResp {
            // A 0 flag gives null data. Otherwise the nested creator reads the four ints and two
            // strings.
            return WalletLevelQueryResp(
                if (parcel.readInt() == 0) null else WalletLevelQueryData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WalletLevelQueryResp?> {
            return arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = false)
    data class WalletLevelQueryData(
        val openWallet: Boolean = false,
        val transfer: Boolean = false,
        val update: Boolean = false,
        val walletThree: Boolean = false,
        val walletName: String = "",
        val walletCode: String = "",
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (openWallet) 1 else 0)
            parcel.writeInt(if (transfer) 1 else 0)
            parcel.writeInt(if (update) 1 else 0)
            parcel.writeInt(if (walletThree) 1 else 0)
            // Both strings are non-null, so the reader's !! does not fail on data written here.
            parcel.writeString(walletName)
            parcel.writeString(walletCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WalletLevelQueryData> {
            override fun createFromParcel(parcel: Parcel): WalletLevelQueryData {
                // Values are read in declaration order: openWallet, transfer, update, walletThree,
                // then walletName and walletCode. A parcel of 1, 0, 0, 1 followed by two strings
                // gives openWallet and walletThree true.
                return WalletLevelQueryData(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<WalletLevelQueryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
