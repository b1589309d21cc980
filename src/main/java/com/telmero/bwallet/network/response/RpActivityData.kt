/*
 * Models one activity record with audit state, amounts, wallet codes and time strings. It is
 * annotated for Moshi without a generated adapter and can be passed between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. getMap turns most fields into a key/value map. getFormatTime and auditStatusStr turn
 * raw values into display text.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import app.util.DateFormatUtils
import app.util.NumberUtils

/**
 * Every constructor parameter has a default, so RpActivityData() builds an empty record. hbAmount
 * and payWalletType are kept as strings ("0.00" and "0"), while the other flag fields are Ints.
 */
@JsonClass(generateAdapter = false)
data class RpActivityData(
    val id: String = "",
    var activityName: String = "",
    var activityInitiator: Int = -1,//活动发起人
    var auditStatus: Int = 0,//	活动状态(-1：活动审核不通过 0:活动审核中，1:活动审核通过)
    var contractInitiator: String = "",// 合约发起人
    var merchantWalletCode: String = "",// 商户预付款钱包ID
    var hbAmount: String = "0.00",
    var contractType: Int = 0,
    var hbType: Int = 0,
    var activityType: Int = 0,
    var payWalletType: String = "0",
    var expirationType: Int = 0,
    var repeatSend: Int = 0,//是否可重复领取
    var settlementSign: Int = 0,
    var activityRange: Int = 0,//活动范围
    var overlayDeduction: Int = 0,//是否与其他抵扣活动叠加
    var expirationDate: String = "",//失效时间
    var noPassReason: String = "",//失败原因
    var reductionRange: String = "",//抵扣范围
    var beginTime: String = "",//开始日期
    var createTime: String = "",
    var endTime: String = "",//结束日期
    var updateTime: String = ""
) : Parcelable {
    /**
     * Fields are written in constructor order, because createFromParcel reads them back
     * positionally. Adding, removing or reordering a property needs the same change in both
     * places, or values shift into the wrong properties (for example, a String read where an Int
     * was written).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityName)
        parcel.writeInt(activityInitiator)
        parcel.writeInt(auditStatus)
        parcel.writeString(contractInitiator)
        parcel.writeString(merchantWalletCode)
        parcel.writeString(hbAmount)
        parcel.writeInt(contractType)
        parcel.writeInt(hbType)
        parcel.writeInt(activityType)
        parcel.writeString(payWalletType)
        parcel.writeInt(expirationType)
        parcel.writeInt(repeatSend)
        parcel.writeInt(settlementSign)
        parcel.writeInt(activityRange)
        parcel.writeInt(overlayDeduction)
        parcel.writeString(expirationDate)
        parcel.writeString(noPassReason)
        parcel.writeString(reductionRange)
        parcel.writeString(beginTime)
        parcel.writeString(createTime)
        parcel.writeString(endTime)
        parcel.writeString(updateTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createTime is first converted with NumberUtils.toLong. If that gives 0, the raw createTime
     * string is returned unchanged. Otherwise the number is passed to
     * DateFormatUtils.formatDateTime.
     */
    fun getFormatTime(): String {
        val h = NumberUtils.toLong(createTime)
        if (h == 0L) {
            return createTime
        }
        return DateFormatUtils.formatDateTime(h)
    }

    /**
     * Builds a fresh map on each call. id, auditStatus, noPassReason and updateTime are left out,
     * and Int properties stay boxed Ints rather than strings. For a default record,
     * "activityInitiator" maps to -1 and "hbAmount" maps to "0.00".
     */
    fun getMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["activityName"] = activityName
        map["activityInitiator"] = activityInitiator
        map["contractInitiator"] = contractInitiator
        map["merchantWalletCode"] = merchantWalletCode

        map["hbAmount"] = hbAmount
        map["contractType"] = contractType
        map["hbType"] = hbType
        map["activityType"] = activityType
        map["payWalletType"] = payWalletType
        map["expirationType"] = expirationType
        map["repeatSend"] = repeatSend
        map["settlementSign"] = settlementSign
        map["activityRange"] = activityRange
        map["overlayDeduction"] = overlayDeduction
        map["expirationDate"] = expirationDate
        map["reductionRange"] = reductionRange
        map["beginTime"] = beginTime
        map["createTime"] = createTime
        map["endTime"] = endTime
        return map
    }

    companion object {
        /**
         * Accepts only the three states listed for auditStatus; any other value, such as 2, falls
         * through the when and returns "".
         */
        fun auditStatusStr(status: Int): String {
            var auditStatusStr = ""
            when (status) {
                1 -> {
                    auditStatusStr = "审核通过"
                }
                0 -> {
                    auditStatusStr = "审核中"
                }
                -1 -> {
                    auditStatusStr = "审核不通过"
                }
            }
            return auditStatusStr
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RpActivityData> {
            // Each string read uses !!, so a null string in the parcel throws a
            // NullPointerException. writeToParcel only writes non-null String properties, so a
            // parcel it produced reads back without nulls.
            override fun createFromParcel(parcel: Parcel): RpActivityData {
                return RpActivityData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<RpActivityData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
