/*
 * Response wrapper around an optional MkAuditStatus, parceled as a presence flag followed by the
 * status fields. MkAuditStatus decides whether a feature is blocked by comparing its own fields
 * with a caller-supplied time and AppConfig.versionCode. The modules string is split on commas and
 * matched against the MkAuditModule ids, and a null or empty list counts as matching every module.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import app.core.AppConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MkAuditStatusResp(val data: MkAuditStatus? = null
) : BaseResponse() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // presence flag followed by the status itself
        val data = this.data
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The status fields follow the flag in the order that MkAuditStatus.writeToParcel
            // uses, and MkAuditStatus.CREATOR reads them in that same order.
            data.writeToParcel(out, flags)
        }
    }

    /**
     * expiredTime defaults to the construction time. A default-built status therefore fails the
     * expiry checks whenever currentTime is taken at or after construction.
     */
    @JsonClass(generateAdapter = false)
    data class MkAuditStatus(
        val state: Boolean = false,

        val expiredTime: Long = System.currentTimeMillis(),

        val appVersion: Int = 0,

        val mapSdkStatus: Int = 0,

        val modules: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * All four conditions must hold. Entries are compared exactly, with no trimming. For
         * example, modules "wqr_01,register_01" matches REGISTER, but "wqr_01, register_01" does
         * not, because the split leaves a leading space.
         */
        fun isRegisterBlock(currentTime: Long): Boolean {
            return state && expiredTime > currentTime && appVersion >= AppConfig.versionCode
                    && (modules.isNullOrEmpty() || modules.split(",").contains(MkAuditModule.REGISTER))
        }

        /**
         * This follows the same rule as isRegisterBlock but looks for WALLET_QRCODE in the module
         * list.
         */
        fun isWQRCBlock(currentTime: Long): Boolean {
            return state && expiredTime > currentTime && appVersion >= AppConfig.versionCode
                    && (modules.isNullOrEmpty() || modules.split(",").contains(MkAuditModule.WALLET_QRCODE))
        }

        /**
         * This check does not use state, expiredTime or currentTime. Only the module list and the
         * version comparison decide the result.
         */
        fun isBpBlock(currentTime: Long): Boolean {
            return (modules.isNullOrEmpty() || modules.split(",").contains(MkAuditModule.BP_INVOICE))
                    && (appVersion >= AppConfig.versionCode)
        }

        /**
         * The boolean is stored as 1 or 0. The write order must match the argument order in
         * Creator.createFromParcel, or fields will be read into the wrong slots.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (state) 1 else 0)
            out.writeLong(expiredTime)
            out.writeInt(appVersion)
            out.writeInt(mapSdkStatus)
            out.writeString(modules)
        }

        class Creator : Parcelable.Creator<MkAuditStatus> {
            override fun createFromParcel(parcel: Parcel): MkAuditStatus {
                return MkAuditStatus(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MkAuditStatus?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MkAuditStatus> = Creator()
        }
    }

    /**
     * These ids are compared against each comma-separated entry of modules.
     */
    object MkAuditModule {
        const val REGISTER = "register_01"
        const val WALLET_QRCODE = "wqr_01"
        const val BP_INVOICE = "bp_invoice_01"
    }

    class Creator : Parcelable.Creator<MkAuditStatusResp> {
        override fun createFromParcel(parcel: Parcel): MkAuditStatusResp {
            // A zero flag means no status was written, so nothing more is read.
            return MkAuditStatusResp(
                    if (parcel.readInt() == 0) null else MkAuditStatus.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MkAuditStatusResp?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MkAuditStatusResp> = Creator()
    }
}
