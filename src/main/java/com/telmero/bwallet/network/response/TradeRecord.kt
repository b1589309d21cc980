/*
 * Models one transaction row from JSON and derives labels, icon and refund state from its raw
 * codes, comparing amounts and statuses as plain strings against the PAY_ and STATUS_ constants.
 * It passes between Android components through Parcel, so writeToParcel and CREATOR must keep the
 * same field order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.telmero.bwallet.R
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class TradeRecord(
    val paymentRequestId: String? = null,
    val orderId: String = "",
    val merchantId: String = "",
    var orderAmount: String? = null,        //订单总金额
    val amount: String? = "",
    val refundAmount: String? = "",         //退款金额
    val actualDeduction: String = "",       //实际支付金额
    val channelCode: String = "",           //交易渠道码
    val paymentWay: String = "",            //交易方式
    val transactionTime: String = "",       //交易时间
    var transactionType: Int? = null,       //交易类型
    val remark1: String? = null,            //备注1
    val remark2: String? = null,            //备注2
    var status: String? = null,             //订单状态

    var dividerGone: Boolean = false,
    override val itemType: Int = 0
): Parcelable, MultiItemEntity {
    /**
     * True when status is anything but "1" (null included) or the two amounts are equal strings,
     * so "10" against "10.00" does not count as equal.
     */
    fun isRefunded(): Boolean {
        return status != STATUS_PAID || refundAmount == orderAmount
    }

    /**
     * Types 6 and 4 always read as paid; otherwise equal amounts (two nulls also match) give "-1",
     * else the raw status or an empty string.
     */
    val convertStatus: String
        get() = when (transactionType) {
            PAY_06, PAY_04 -> STATUS_PAID
            else -> when (refundAmount) {
                orderAmount -> STATUS_REFUND
                else -> status ?: ""
            }
        }

    /**
     * The label comes from the argument, which defaults to 0 rather than transactionType;
     * paymentWay is checked before channelCode, and unknown codes get the same label as "01".
     */
    fun orderTypeStr(type: Int = 0): String = when(type) {
        PAY_06 -> "员工卡扣款"
        else -> when {
            paymentWay == "01" -> "数币支付"
            paymentWay == "02" -> "微信支付"
            paymentWay == "03" -> "支付宝支付"
            paymentWay == "04" -> "银联(借记)"
            paymentWay == "05" -> "银联(贷记)"
            channelCode == "11" -> "企数支付"
            else -> "数币支付"
        }
    }

    /**
     * Takes characters 5–6 and 8–9, so a "yyyy-MM-dd..." time gives "MM/dd"; any string shorter
     * than 10 characters, including the empty default, throws.
     */
    val dayStr: String
        get() = "${transactionTime.subSequence(5, 7)}/${transactionTime.subSequence(8, 10)}"

    /**
     * True for refunded records, for type 4, and for orderIds starting with "HWP" or "QA".
     */
    val refundGoneFlag: Boolean
        get() = isRefunded()
                || transactionType == PAY_04
                || orderId.startsWith("HWP")
                || orderId.startsWith("QA")

    /**
     * For paymentWay "01" only the "AQR" prefix changes the icon; other ways try "02", "03", then
     * channelCode "11" before the default.
     */
    val typeIcon: Int
        get() {
            return if (paymentWay == "01") {
                when {
                    orderId.startsWith("AQR") -> R.drawable.ic_active_pay
                    else -> R.drawable.ic_ecny_pay
                }
            } else {
                when {
                    paymentWay == "02" -> R.drawable.ic_wechat_pay
                    paymentWay == "03" -> R.drawable.ic_ali_pay
                    channelCode == "11" ->  R.drawable.ic_qs_pay
                    else -> R.drawable.ic_ecny_pay
                }
            }
        }

    /**
     * Null maps to an empty string, only "1" and "3" get distinct labels, and every other code
     * reads as a payment failure.
     */
    val orderStatusStr: String
        get()  = when(status) {
            null -> ""
            "0" -> "支付失败"
            "1" -> "支付成功"
            "2" -> "支付失败"
            "3" -> "订单失效"
            else -> "支付失败"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentRequestId)
        dest.writeString(orderId)
        dest.writeString(merchantId)
        dest.writeString(orderAmount)
        dest.writeString(amount)
        dest.writeString(refundAmount)
        dest.writeString(actualDeduction)
        dest.writeString(channelCode)
        dest.writeString(paymentWay)
        dest.writeString(transactionTime)
        // presence flag first, then the value
        val type = transactionType
        // A null type takes one int and a present type takes two, so the reader must test the flag
        // before reading a value.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(remark1)
        dest.writeString(remark2)
        dest.writeString(status)

        dest.writeInt(if (dividerGone) 1 else 0)

        dest.writeInt(itemType)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeRecord> = object : Parcelable.Creator<TradeRecord> {
            override fun createFromParcel(parcel: Parcel): TradeRecord {
                // Reads in exactly the write order; each !! field throws on a null string, and the
                // flag int decides whether a second int is read for transactionType.
                return TradeRecord(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),

                    parcel.readInt() != 0,

                    parcel.readInt(),

                    )
            }

            override fun newArray(size: Int): Array<TradeRecord?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every other field keeps its default, so status is null, the row counts as refunded and
         * orderStatusStr is empty.
         */
        fun empty(itemType: Int, transactionTime: String): TradeRecord {
            return TradeRecord(
                transactionTime = transactionTime,
                itemType = itemType
            )
        }
    }
}
