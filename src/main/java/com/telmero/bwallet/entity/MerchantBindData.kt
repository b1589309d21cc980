/*
 * Merchant binding data with its merchant code, terminal code, encryption mode and three key
 * strings. The class is marked for Moshi JSON and implements Parcelable by hand. writeToParcel and
 * createFromParcel move the six fields in one fixed order.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MerchantBindData(
    val merchantCode: String = "",          // 商户号
    val terminalCode: String = "",         // 终端号
    val encryptionMode: String = "",       // 加密方式
    val merchantPrivateKey: String = "",   // 商户私钥
    val merchantPublicKey: String = "",    // 商户公钥
    val plateformPublicKey: String = ""    // 平台公钥
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. Reordering either side
     * silently swaps field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(merchantCode)
        out.writeString(terminalCode)
        out.writeString(encryptionMode)
        out.writeString(merchantPrivateKey)
        out.writeString(merchantPublicKey)
        out.writeString(plateformPublicKey)
    }

    companion object CREATOR : Parcelable.Creator<MerchantBindData> {
        /**
         * Each readString()!! throws if a null string was read. The non-null String fields keep
         * writeToParcel from writing null.
         */
        override fun createFromParcel(parcel: Parcel) = MerchantBindData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<MerchantBindData?> {
            return arrayOfNulls(size)
        }
    }

}
