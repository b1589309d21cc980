/*
 * Response wrapper holding a merchant's photo references as one optional Photo. Parceling writes
 * the whole Photo with writeSerializable, and the Creator reads it back with readSerializable, so
 * Photo must stay Serializable for the round trip.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = false)
data class MerchantPicData(
    val data: Photo? =  null
) : BaseResponse() {

    /**
     * String fields default to empty strings instead of null. The exceptions are oldExtraPic and
     * extraPic, which may be null.
     */
    data class Photo(
        val businessLicensePic: String = "",        //营业执照
        val registrantIdCardPic: String = "",       //法人身份证正面
        val registrantIdCardBakPic: String = "",    //法人身份证反面照
        val oldExtraPic: String? = "",              //额外材料
        val sanitaryPermitPic: String = "",         //卫生许可证
        val signboardPic: String = "",              //门头照
        val extraPic: MutableList<String>? = null
    ) : Serializable


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null data writes a null serializable entry, which createFromParcel casts back to null
        // through the nullable Photo? type.
        out.writeSerializable(data)
    }

    class Creator : Parcelable.Creator<MerchantPicData> {
        override fun createFromParcel(parcel: Parcel): MerchantPicData {
            return MerchantPicData(
                parcel.readSerializable() as Photo?
            )
        }

        override fun newArray(size: Int): Array<MerchantPicData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantPicData> = Creator()
    }
}
