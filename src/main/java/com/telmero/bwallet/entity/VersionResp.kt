/*
 * Wraps an optional VersionInfo and parcels it as a presence flag followed, when present, by
 * VersionInfo's own parcel format.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable

import com.telmero.bwallet.network.response.BaseResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class VersionResp(
	val data: VersionInfo? = null
) : BaseResponse() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes 0 for null data so the reader skips VersionInfo entirely; 1 means its fields
		// follow.
		if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<VersionResp> {
        override fun createFromParcel(parcel: Parcel): VersionResp {
            // Reads the flag before delegating, matching the order in writeToParcel.
            return VersionResp(if (parcel.readInt() == 0) null else VersionInfo.CREATOR.createFromParcel(parcel))
        }

		override fun newArray(size: Int): Array<VersionResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

		@JvmField
        val CREATOR: Parcelable.Creator<VersionResp> = Creator()
    }
}
