/*
 * Carries a map of service lists and two tax status strings, and moves them through a Parcel.
 * writeToParcel writes a presence flag, then the map size, then for each key its list size and
 * each ServiceEntity's four strings, and last the two statuses. Creator.createFromParcel must read
 * in exactly that order. It rebuilds the map as a LinkedHashMap, so keys come back in the order
 * they were written.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * BP服务能力
 *
 * @property data 服务能力表
 * @property bpTaxPayStatus BP税务支付状态
 * @property bpTaxStatus BP税务申报状态
 * @constructor BP服务能力
 */
@JsonClass(generateAdapter = false)
data class MerchantAbility constructor(
        val data: Map<String, List<ServiceEntity>>? = null,
        var bpTaxStatus: String = "0",
        var bpTaxPayStatus: String = "0"
) : BaseResponse() {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 stands for a null map. An empty map writes 1 and then size 0, so it comes back
        // empty, not null.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            // Example: {"a": [e1, e2]} writes size 1, key "a", count 2, then the four strings of
            // e1 and of e2.
            data.forEach { (key, list) ->
                parcel.writeString(key)
                parcel.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        // The statuses follow the map on both sides; moving them would shift every read that comes
        // after.
        parcel.writeString(bpTaxStatus)
        parcel.writeString(bpTaxPayStatus)
    }

    @JsonClass(generateAdapter = false)
    data class ServiceEntity constructor(
            //服务编号
            val serviceNum: String = "",
            //服务名
            val serviceName: String = "",
            //服务状态
            val status: String = "",
            //服务说明
            val remark: String = ""
    ) :
            Parcelable {

        override fun describeContents() = 0

        /**
         * This field order is the order in which Creator reads them back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(serviceNum)
                writeString(serviceName)
                writeString(status)
                writeString(remark)
            }
        }

        class Creator : Parcelable.Creator<ServiceEntity> {
            override fun createFromParcel(parcel: Parcel): ServiceEntity {
                // The constructor takes the strings by position in write order, and each read is
                // asserted non-null.
                return ServiceEntity(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ServiceEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServiceEntity> = Creator()
        }
    }

    class Creator : Parcelable.Creator<MerchantAbility> {
        override fun createFromParcel(parcel: Parcel): MerchantAbility {
            // A leading 0 marks a null map
            val data = if (parcel.readInt() == 0) null else LinkedHashMap<String, List<ServiceEntity>>().apply {
                // The outer count drives this loop; each key then reads its own list count before
                // its entities.
                repeat(parcel.readInt()) {
                    // A null key read back becomes an empty string through orEmpty.
                    put(parcel.readString().orEmpty(), mutableListOf<ServiceEntity>().apply {
                        repeat(parcel.readInt()) {
                            add(ServiceEntity.CREATOR.createFromParcel(parcel))
                        }
                    })
                }
            }
            // The statuses are read only after every map entry has been consumed, which matches
            // writeToParcel.
            return MerchantAbility(data, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MerchantAbility?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantAbility> = Creator()
    }
}

/**
 * These are string codes; ABILITY_NONE equals the "0" default of both tax status fields.
 */
const val ABILITY_NONE = "0"//无
const val ABILITY_OPEN = "1"//开通
const val ABILITY_CLOSE = "2"//关闭
const val ABILITY_AUDIT = "3"//待审
const val ABILITY_RETURN = "4"//退回
const val ABILITY_BAN = "5"//禁止
