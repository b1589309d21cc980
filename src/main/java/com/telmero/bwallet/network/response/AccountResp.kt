/*
 * Wraps an optional AccountData and parcels it as a 1 or 0 presence flag, followed by the
 * AccountData layout when present.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AccountResp(
    val data: AccountData? = null
) : BaseResponse(), Parcelable {

    /**
     * Only data is written, so the inherited code, msg, serverDate and isSuccessful come back as
     * their defaults after a parcel round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.let {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountResp> {
            override fun createFromParcel(parcel: Parcel): AccountResp {
                // Reads the leading flag, then lets AccountData.CREATOR consume the rest.
                return parcel.run {
                    AccountResp(
                        if (readInt() == 0) null else AccountData.CREATOR.createFromParcel(this)
                    )
                }
            }

            override fun newArray(size: Int): Array<AccountResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
