/*
 * Describes an app update, marked for Moshi JSON and passed between Android components as a
 * Parcel. writeToParcel and Creator must handle the ten fields in the same order and types, since
 * the parcel holds no names.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable

import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.BaseResponse

import com.squareup.moshi.JsonClass

/**
 * @desc: 版本更新
 */
@JsonClass(generateAdapter = false)
data class VersionInfo(
    var versionName: String? = null,
    var version: String? = null,
    var versionCode: Int = 0,
	val md5: String = "",
    var url: String = "",
    val title: String = "",
    var message: String = "",
	var confirmAction: String? = null,
    val ext: String = "",
	var isForceUpdate: Boolean = false
) : BaseResponse() {

	/**
	 * Button text resource: market update when confirmAction is "market", otherwise update now
	 */
	val confirmStr
		get() = if ((confirmAction ?: "") == MARKET) R.string.btn_update_market else R.string.btn_update_now

	fun getSVersion(): String? {
		// Prefers version when it is non-empty; for example, version "" with versionName "2.1"
		// returns "2.1".
		if (version.isNullOrEmpty().not()) {
			return version
		}
		return versionName
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(versionName)
		parcel.writeString(version)
		parcel.writeInt(versionCode)
		parcel.writeString(md5)
		parcel.writeString(url)
		parcel.writeString(title)
		parcel.writeString(message)
		parcel.writeString(confirmAction)
		parcel.writeString(ext)
		// The boolean is stored as 1 or 0 and read back as true for any nonzero value.
		parcel.writeInt(if (isForceUpdate) 1 else 0)
	}

	class Creator : Parcelable.Creator<VersionInfo> {
		/**
		 * Reads in write order; !! holds for the non-null fields, while versionName, version and
		 * confirmAction may come back null.
		 */
		override fun createFromParcel(parcel: Parcel) = VersionInfo(
			parcel.readString(),
			parcel.readString(),
			parcel.readInt(),
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString()!!,
			parcel.readInt() != 0
		)

		override fun newArray(size: Int): Array<VersionInfo?> = arrayOfNulls(size)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<VersionInfo> = Creator()

		const val DEFAULT = "default"
		const val MARKET = "market"
	}
}
