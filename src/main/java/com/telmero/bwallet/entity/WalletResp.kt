/*
 * Parcels a wallet-list response that extends BaseResponse. The parcel holds a presence flag for
 * data, then WalletData's own flag, list size and each WalletInfoEntity in turn. Each CREATOR
 * reads these in the same order its writeToParcel wrote them.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.telmero.bwallet.network.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class WalletResp(
    val data: WalletData? = null,
) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletResp> = object : Parcelable.Creator<WalletResp> {
            override fun createFromParcel(source: Parcel) = WalletResp(
                if (0 == source.readInt()) null else WalletData.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int) = arrayOfNulls<WalletResp>(size)
        }
    }

    @JsonClass(generateAdapter = false)
    data class WalletData(
        val walletList: List<WalletInfoEntity>? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WalletData> =
                object : Parcelable.Creator<WalletData> {
                    override fun createFromParcel(source: Parcel): WalletData {
                        // A two-wallet list was written as 1, 2, then two entries, so this reads
                        // flag 1, size 2 and loops twice; an empty list reads back as empty, not
                        // null.
                        val walletList = if (0 == source.readInt()) null else {
                            val size = source.readInt()
                            ArrayList<WalletInfoEntity>(size).apply {
                                for (i in 0 until size) {
                                    add(
                                        WalletInfoEntity.CREATOR.createFromParcel(
                                            source
                                        )
                                    )
                                }
                            }
                        }
                        return WalletData(walletList)
                    }

                    override fun newArray(size: Int) =
                        kotlin.arrayOfNulls<WalletData>(size)
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (null == this.walletList) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this.walletList.size)
                // Entries are written inline with no flags of their own, so the reader must call
                // WalletInfoEntity.CREATOR exactly size times to stay aligned.
                this.walletList.forEach { it.writeToParcel(dest, flags) }
            }
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for null data, or 1 followed by WalletData's own fields.
        if (null == this.data) dest.writeInt(0)
        else {
            dest.writeInt(1)
            this.data.writeToParcel(dest, flags)
        }
    }

}
