/*
 * Paged bill result that writes its total and then its rows into a Parcel by hand.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel

data class BillData(
        val total: Int,
        val rows: List<Bill>?
) : BaseResponse() {
    override fun describeContents() = 0

    /** The total, then the rows (Serializable bills). */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // Rows are copied into an ArrayList so the list goes as one Serializable value; a null
        // list writes null.
        parcel.writeSerializable(rows?.let { ArrayList(it) })
    }
}
