/*
 * Response wrapper with one optional AbilityEntity that carries a nullable openingStatus string.
 * Parceling is hand-written at both levels. The outer class writes a presence flag and then hands
 * the Parcel to AbilityEntity.writeToParcel. The outer Creator reads that flag and, when it is
 * non-zero, calls AbilityEntity.CREATOR to read the same bytes in the same order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MerchantSingleAbility(val data: AbilityEntity? = null) : BaseResponse() {

    @JsonClass(generateAdapter = false)
    data class AbilityEntity(val openingStatus: String? = null) : Parcelable {

        override fun describeContents() = 0

        /**
         * writeString accepts null, so a null openingStatus round-trips as null through
         * readString.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(openingStatus)
        }

        class Creator : Parcelable.Creator<AbilityEntity> {
            override fun createFromParcel(parcel: Parcel): AbilityEntity {
                return AbilityEntity(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AbilityEntity?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AbilityEntity> = Creator()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // presence flag followed by the entity itself
        val data = this.data
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For a non-null entity the parcel holds the int 1 followed by the openingStatus
            // string.
            data.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<MerchantSingleAbility> {
        override fun createFromParcel(parcel: Parcel): MerchantSingleAbility {
            // The flag must be read first. Zero yields null data. Any other value makes
            // AbilityEntity.CREATOR consume the string that follows, which mirrors writeToParcel
            // exactly.
            return MerchantSingleAbility(
                    if (parcel.readInt() == 0) null else AbilityEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MerchantSingleAbility?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantSingleAbility> = Creator()
    }

}
