/*
 * Response that carries a key payload, which can be encrypted with the current session key and IV
 * and passed between components as a Parcelable. Data holds an app id, a cipher type and content;
 * getCntObject uses Triple DES for type 1, AES for type 2 and returns null for any other type. The
 * outer class writes a 0/1 presence flag before the nested Data fields, and both CREATORs read the
 * fields back in the same order.
 */
package com.telmero.bwallet.entity

import android.os.Parcel
import android.os.Parcelable
import app.core.SessionManager
import app.util.CryptoUtils
import com.telmero.bwallet.network.response.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class BaseKeyData(val data: Data? = null) : BaseResponse() {

    @JsonClass(generateAdapter = false)
    data class Data(
        val appId: String = "",
        val type: Int = 0,
        val content: String = ""
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        fun getCntObject(): ByteArray? {
            val obtain = SessionManager.getInstance()
            val realKey = obtain.getSession()
            val realVector = obtain.getIv()
            return when (type) {
                1 -> {
                    // DESede in CBC mode takes an 8-byte IV, so only the first 8 characters of the
                    // session IV are used; a shorter IV string throws.
                    CryptoUtils.desedeEncrypt(
                        content.toByteArray(),
                        realKey.toByteArray(),
                        "DESede/CBC/PKCS5Padding",
                        realVector.substring(0, 8).toByteArray()
                    )
                }
                2 -> {
                    // AES in CBC mode needs a 16-byte IV and a 16-, 24- or 32-byte key, so the
                    // cipher rejects session strings that encode to other lengths.
                    CryptoUtils.aesEncrypt(
                        content.toByteArray(),
                        realKey.toByteArray(),
                        "AES/CBC/PKCS5Padding",
                        realVector.toByteArray()
                    )
                }
                else -> null
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(appId)
            parcel.writeInt(type)
            parcel.writeString(content)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The read order of string, int, string must match writeToParcel, or the fields
                // are misread.
                return Data(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseKeyData> {
        override fun createFromParcel(parcel: Parcel): BaseKeyData {
            // A flag of 0 gives null data; any other value reads Data inline from the same parcel.
            return BaseKeyData(if (parcel.readInt()==0) null else Data.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BaseKeyData?> {
            return arrayOfNulls(size)
        }
    }
}
