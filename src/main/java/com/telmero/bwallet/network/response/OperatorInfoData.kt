/*
 * Carries an operator's user record together with role ids and role objects, and flattens them to
 * and from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must walk data,
 * roleIds and roles in the same order, since the parcel holds no field names. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class OperatorInfoData(
    val `data`: User? = null,
    val roleIds: List<Int>? = null,
    val roles: List<User.Roles>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // A null list writes only the flag 0, while an empty list writes 1 then size 0, so the two
        // stay distinct after reading; for example roleIds [3, 7] writes 1, 2, 3, 7.
        if (roleIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roleIds.size)
            roleIds.forEach { parcel.writeInt(it) }
        }
        if (roles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roles.size)
            roles.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorInfoData> {
        override fun createFromParcel(parcel: Parcel): OperatorInfoData {
            // The flag has to be consumed before the nested User is read, or every later read
            // would shift by one int.
            val data = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel)
            val roleIds = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                arrayListOf<Int>().apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            }
            val roles = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                arrayListOf<User.Roles>().apply {
                    repeat(size) { add(parcelableCreator<User.Roles>().createFromParcel(parcel)) }
                }
            }
            return OperatorInfoData(data, roleIds, roles)
        }

        override fun newArray(size: Int): Array<OperatorInfoData?> {
            return arrayOfNulls(size)
        }
    }

}
