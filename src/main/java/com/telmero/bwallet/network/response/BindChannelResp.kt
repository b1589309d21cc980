/*
 * Wraps an optional ChannelEntity holding three nullable strings, and gives both types
 * hand-written Parcel support. The outer writer emits a 1 or 0 presence flag, then the entity's
 * strings in a fixed order when it is present. The outer creator reads that flag and hands off to
 * the entity's creator, which reads the strings in the same order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BindChannelResp(
    val data: ChannelEntity? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only data is parcelled, so the inherited BaseResponse fields return as their defaults.
        data?.let {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @JsonClass(generateAdapter = false)
    data class ChannelEntity(
        val serviceNum: String? = null,
        val status: String? = null,
        val signature: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so no per-field flag is needed, but this order must match
            // createFromParcel.
            parcel.writeString(serviceNum)
            parcel.writeString(status)
            parcel.writeString(signature)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<ChannelEntity> {
            override fun createFromParcel(parcel: Parcel): ChannelEntity {
                return parcel.run {
                    ChannelEntity(
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<ChannelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BindChannelResp> {
            override fun createFromParcel(parcel: Parcel): BindChannelResp {
                return parcel.run {
                    BindChannelResp(
                        if (readInt() == 0) null else ChannelEntity.CREATOR.createFromParcel(this)
                    )
                }
            }

            override fun newArray(size: Int): Array<BindChannelResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
