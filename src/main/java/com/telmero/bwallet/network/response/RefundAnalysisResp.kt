/*
 * Holds refund statistics, a total amount as a string and a count, inside an optional
 * RefundAnalysisData that Moshi maps from JSON and that can be parcelled. The outer response
 * writes a 1 or 0 presence marker before the nested record, and its creator checks that marker
 * before reading.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class RefundAnalysisResp(
    val data: RefundAnalysisData? = null
) : BaseResponse() {
    @JsonClass(generateAdapter = false)
    data class RefundAnalysisData(
        val refundAmount: String = "0.0",
        val refundCount: Int = 0
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RefundAnalysisData> {
                // Reads the amount string and then the count, matching the write order below. The
                // amount is non-null because writeToParcel writes the non-nullable refundAmount.
                override fun createFromParcel(parcel: Parcel): RefundAnalysisData = RefundAnalysisData(
                    refundAmount = parcel.readString()!!,
                    refundCount = parcel.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<RefundAnalysisData>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(refundAmount)
            out.writeInt(refundCount)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefundAnalysisResp> {
            override fun createFromParcel(parcel: Parcel) = RefundAnalysisResp(
                data = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        RefundAnalysisData.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<RefundAnalysisResp>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // apply yields the non-null data, so 0 is written only when data is null. For example,
        // data with "12.50" and 3 produces 1, "12.50", 3.
        data?.apply {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
