/*
 * Holds a list of MerchantInfoData rows plus a total count. It parcels them as a presence flag,
 * the row count, each row, and then total. Creator reads the same sequence and rebuilds rows as a
 * new mutable list, or as null when the flag is 0.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * BP列表数据
 *
 * @property rows BP基础信息列表
 * @property total 列表数据总数
 * @constructor BP列表数据
 */
@JsonClass(generateAdapter = false)
data class MerchantListData constructor(
        val rows: MutableList<MerchantInfoData>? = null,
        val total: Int = 0
) : BaseResponse() {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rows == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two rows with total 10 write 1, 2, row one, row two, 10.
            parcel.writeInt(rows.size)
            for (data in rows) {
                data.writeToParcel(parcel, flags)
            }
        }

        // total is written even when rows is null, so the reader always finds it last.
        parcel.writeInt(total)
    }

    class Creator : Parcelable.Creator<MerchantListData> {
        override fun createFromParcel(parcel: Parcel): MerchantListData {
            // A leading 0 marks a null list
            val rows = if (parcel.readInt() == 0) null else mutableListOf<MerchantInfoData>().apply {
                repeat(parcel.readInt()) {
                    add(MerchantInfoData.CREATOR.createFromParcel(parcel))
                }
            }
            // total is read only after all rows are consumed. It is stored apart from rows.size
            // and need not equal it.
            return MerchantListData(rows, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MerchantListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantListData> = Creator()
    }
}
