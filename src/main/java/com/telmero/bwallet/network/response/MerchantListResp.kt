/*
 * Wraps an optional MerchantListData for parceling. A 0 flag means no data, while 1 is followed by
 * the MerchantListData layout of flag, rows and total, which is read back through its CREATOR.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 获取BP列表信息
 *
 * @property data 返回的BP列表数据
 * @constructor 获取BP列表信息
 */
@JsonClass(generateAdapter = false)
data class MerchantListResp constructor(
        val data: MerchantListData? = null
) : BaseResponse() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<MerchantListResp> {
        override fun createFromParcel(parcel: Parcel): MerchantListResp {
            return MerchantListResp(
                    if (parcel.readInt() == 0) null else MerchantListData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MerchantListResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantListResp> = Creator()
    }
}
