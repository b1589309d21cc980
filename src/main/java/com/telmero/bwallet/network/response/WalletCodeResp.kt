/*
 * Wraps an optional list of WalletCodeEntity from a JSON response and flattens it into a Parcel.
 * The writer emits a presence int, then the list size, then each entity in order. createFromParcel
 * reads the same sequence back into an ArrayList, so a null list and an empty list stay distinct.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WalletCodeResp(
    val data: List<WalletCodeEntity>? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag, then the size, then each entity
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Entities carry no terminator, so the reader needs this count to know how many to
            // read.
            parcel.writeInt(data.size)
            for (entity in data) {
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletCodeResp> {
        override fun createFromParcel(parcel: Parcel): WalletCodeResp {
            val list: ArrayList<WalletCodeEntity>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // With size 3 the loop runs for i = 0, 1, 2 and reads 3 entities of 4 strings
                // each. With size 0 it reads nothing, and an empty list results.
                while (i != size) {
                    list.add(WalletCodeEntity.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return WalletCodeResp(list)
        }

        override fun newArray(size: Int): Array<WalletCodeResp?> {
            return arrayOfNulls(size)
        }
    }
}
