/*
 * Holds a total count and an optional list of User rows, with a hand-written Parcel format. The
 * format is the total, then a 1 or 0 presence flag, then, only when the list exists, the row count
 * followed by each User's own parcel data.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class AccountData(
    val total: Int = 0,
    val rows: List<User>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // The flag lets the reader tell null from empty: an empty list writes 1 then a size of 0,
        // and a null list writes only 0.
        rows?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (i in it) {
                i.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountData> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads back in exactly the order writeToParcel wrote, so any change on one side
                // must be mirrored on the other.
                AccountData(
                    readInt(),
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<User>(size)
                        for (i in 0 until size) {
                            // Each User is rebuilt by its own creator, which must consume exactly
                            // the bytes its writeToParcel produced for the next row to line up.
                            list.add(parcelableCreator<User>().createFromParcel(this))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<AccountData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
