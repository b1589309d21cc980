/*
 * Describes a paged list response whose optional RpListData holds a total, a page count and an
 * optional list of RpActivityData rows, and parcels both levels by hand. Writing and reading
 * follow one fixed order: the outer presence flag, then total and totalPageCount, then a rows
 * presence flag, a row count and each row in turn. Any change to a writeToParcel must be mirrored
 * in the matching createFromParcel, or later fields are read from the wrong position.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = false)
data class RpListResp(
    val data: RpListData? = null,
) : BaseResponse() {

    @JsonClass(generateAdapter = false)
    data class RpListData(
        val total: Int = 0,
        val totalPageCount: Int = 0,
        val rows: List<RpActivityData>? = null,
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<RpListData> {
            override fun createFromParcel(parcel: Parcel): RpListData {
                return RpListData(
                    total = parcel.readInt(),
                    totalPageCount = parcel.readInt(),
                    rows = if (parcel.readInt() == 0) null else ArrayList<RpActivityData>().also { list ->
                        val size = parcel.readInt()
                        // Reads exactly as many rows as the written count. For example, a flag of
                        // 1 with a size of 0 gives an empty list, which stays distinct from null
                        // rows.
                        repeat(size) {
                            list.add(RpActivityData.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<RpListData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total)
            parcel.writeInt(totalPageCount)
            // A 0 flag on its own encodes null rows, so no size is written in that case.
            if (rows == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rows.size)
                rows.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RpListResp> {
        override fun createFromParcel(parcel: Parcel): RpListResp {
            return RpListResp(
                if (parcel.readInt() == 0) null else RpListData.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RpListResp?> {
            return arrayOfNulls<RpListResp>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
}
