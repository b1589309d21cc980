/*
 * Models a paged refund-record response and lets it pass through an Android Parcel.
 * RefundRecordResp wraps an optional RefundRecordData, which holds page counts and an optional
 * list of RefundRecord items. Each level writes its fields in a fixed order, and its CREATOR reads
 * them back in that same order. Nullable children are preceded by an int flag (0 absent, 1
 * present), so a read must take the flag before the payload. RefundRecord also implements
 * MultiItemEntity, which exposes itemType to a multi-type list adapter.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.squareup.moshi.JsonClass

import java.util.ArrayList

/**
 * generateAdapter = false tells Moshi's code generator not to create an adapter for this class.
 */
@JsonClass(generateAdapter = false)
data class RefundRecordResp(
    val data: RefundRecordData? = null
) : BaseResponse() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the data itself when present
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    /**
     * Reads the flag written above: on 0 data stays null, otherwise the nested creator reads the
     * rest of the parcel.
     */
    companion object CREATOR : Parcelable.Creator<RefundRecordResp> {
        override fun createFromParcel(parcel: Parcel): RefundRecordResp {
            return RefundRecordResp(
                if (parcel.readInt() == 0) null else RefundRecordData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RefundRecordResp?> {
            return arrayOfNulls(size)
        }
    }

    data class RefundRecordData(
        val totalCount: Int = 0,
        val totalPageCount: Int = 0,
        val records: List<RefundRecord>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match createFromParcel below: totalCount, totalPageCount,
         * flag, then size and items. Swapping any two writes would shift every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(totalCount)
                writeInt(totalPageCount)
                // Presence flag, then the list size and its items
                if (records == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(records.size)
                    for (record in records) {
                        record.writeToParcel(this, flags)
                    }
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<RefundRecordData> {
            override fun createFromParcel(parcel: Parcel): RefundRecordData {
                val totalCount = parcel.readInt()
                val totalPageCount = parcel.readInt()
                // Example: a list of two records is written as 1, 2, record, record, while a null
                // list is a single 0 with no size after it.
                val records = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The capacity is preset to size, and the loop adds exactly size records, each
                    // read from the parcel's current position.
                    ArrayList<RefundRecord>(size).apply {
                        var i = 0
                        while (i != size) {
                            add(RefundRecord.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                }
                return RefundRecordData(totalCount, totalPageCount, records)
            }

            override fun newArray(size: Int): Array<RefundRecordData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RefundRecord(
        val refundAmount: String = "0.0",
        val orderId: String? = null,
        val transactionTime: String? = null,
        val refundTraceNo: String? = null,
        val signature: String? = null,
        override val itemType: Int = 0
    ) : Parcelable, MultiItemEntity {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The strings are written in declaration order with itemType last, and createFromParcel
         * reads them back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(refundAmount)
                writeString(orderId)
                writeString(transactionTime)
                writeString(refundTraceNo)
                writeString(signature)
                writeInt(itemType)
            }
        }

        companion object CREATOR : Parcelable.Creator<RefundRecord> {
            override fun createFromParcel(parcel: Parcel): RefundRecord {
                return RefundRecord(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RefundRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
