/*
 * Describes one wallet as a data class that Moshi can map from JSON and Android can pass in a
 * Parcel. writeToParcel writes the seven fields in declaration order, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.util.SpUtils

@JsonClass(generateAdapter = false)
data class WalletInfoEntity(
    val walletPhone: String? = null,
    val walletName: String? = null,
    val softWalletId: String? = null,
    val walletType: Int? = null,
    val walletEcnyPayUrl: String? = "",
    var abilityStatus: String? = null,
    val walletBankBelong: String? = ""
) : Parcelable {

    companion object {
        // 个人钱包类型
        const val PERSON_WALLET = 1

        // 企业钱包类型
        const val BUSINESS_WALLET = 2

        fun isBusinessWallet(): Boolean {
            // Reads the stored user merchant type rather than any walletType field, and is true
            // only when it equals "1".
            return SpUtils.getUser().getString("user_merchant_type") == "1"
        }

        // Bank codes and their wallet flags
        const val CCB = "01"

        const val CCB_WALLET_FLAG = "005"

        const val CB = "03"

        const val CB_WALLET_FLAG = "004"

        const val BCM = "02"

        const val BCM_WALLET_FLAG = "009"

        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfoEntity> = object : Parcelable.Creator<WalletInfoEntity> {
            override fun createFromParcel(source: Parcel) = WalletInfoEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                if (0 == source.readInt()) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = kotlin.arrayOfNulls<WalletInfoEntity>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.walletPhone)
        dest.writeString(this.walletName)
        dest.writeString(this.softWalletId)
        // A Parcel int cannot be null, so a flag comes first: null writes just 0, while a type of
        // 2 writes 1 then 2.
        if (null == this.walletType) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.walletType)
        }
        dest.writeString(this.walletEcnyPayUrl)
        dest.writeString(this.abilityStatus)
        dest.writeString(this.walletBankBelong)
    }
}
