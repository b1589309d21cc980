/*
 * Carries a business licence record returned from the network as an optional nested bean of nine
 * string fields, inside a BaseResponse subclass. Both types are Parcelable and flatten by hand.
 * The outer type writes a presence flag and then delegates to the bean. The bean's Creator must
 * read its strings back in the exact order they were written.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LicenceData(val data: LicenceBean? = null) :
    BaseResponse(), Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the bean's own fields
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<LicenceData> {
        override fun createFromParcel(parcel: Parcel): LicenceData {
            // Reads the int flag first. A value of 0 yields a LicenceData with null data; any
            // other value parses the bean straight after the flag from the same parcel.
            return LicenceData(if (parcel.readInt() == 0) null else LicenceBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LicenceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicenceData> = Creator()
    }

    @JsonClass(generateAdapter = false)
    data class LicenceBean(
        val merchantAddress: String? = "",//		企业地址
        val businessLicenseId: String? = "",//		营业执照号码
        val businessExpireTime: String? = "",//		营业期限
        val busiLicenseRegName: String? = "",//		企业名称
        val busiLicenseRegCapital: String? = "",//		注册资本
        val busiLicenseRegAddr: String? = "",//		营业场所
        val busiLicenseRegDate: String? = "",//		营业执照注册日期
        val corpName: String? = "",//		法定代表人
        val busiLicenseIdenty: String? = "",//		统一社会信用代码
    ) : Parcelable {

        /**
         * Writes the nine fields in declaration order. createFromParcel below passes its reads to
         * the constructor by position, so reordering either side shifts every value into the wrong
         * field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(merchantAddress)
            parcel.writeString(businessLicenseId)
            parcel.writeString(businessExpireTime)
            parcel.writeString(busiLicenseRegName)
            parcel.writeString(busiLicenseRegCapital)
            parcel.writeString(busiLicenseRegAddr)
            parcel.writeString(busiLicenseRegDate)
            parcel.writeString(corpName)
            parcel.writeString(busiLicenseIdenty)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<LicenceBean> {
            override fun createFromParcel(parcel: Parcel): LicenceBean {
                // A null string written for a field reads back as null, not as the empty-string
                // default.
                return LicenceBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LicenceBean?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LicenceBean> = Creator()
        }
    }
}
