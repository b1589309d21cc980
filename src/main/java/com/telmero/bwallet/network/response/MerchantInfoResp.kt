/*
 * Wraps one optional MerchantInfoData and parcels it as a 0/1 presence flag followed, when
 * present, by that object's own parcel form. Creator reads that form back through
 * MerchantInfoData.CREATOR.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * BP基础信息
 *
 * @property data BP基本信息
 * @constructor BP基础信息
 */
@JsonClass(generateAdapter = false)
class MerchantInfoResp constructor(
        val data: MerchantInfoData? = null
) : BaseResponse() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written even for null so that reader and writer stay in step. Without it,
        // the reader could not tell absent data from the first field.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<MerchantInfoResp> {
        override fun createFromParcel(parcel: Parcel): MerchantInfoResp {
            return MerchantInfoResp(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MerchantInfoData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MerchantInfoResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantInfoResp> = Creator()
    }
}
