/*
 * Holds the reply to a payment-result query: an optional PayResultData with order, amount, status
 * and error strings, mapped from JSON through Moshi annotations and passed between Android
 * components as a Parcelable. The outer object writes a 1 or 0 marker ahead of the nested record
 * so its creator knows whether one follows. The record then writes its fourteen strings in a fixed
 * order, and its creator reads them back in that same order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class PayResultQueryResp(
    val data: PayResultData? = null
) : BaseResponse() {
    @JsonClass(generateAdapter = false)
    data class PayResultData(
        val orderId: String = "",               //订单号
        val tradeType: String? = "",            //支付方式
        val orderAmount: String = "",           //订单原始金额
        val tracId: String = "",                //交易流水号
        val status: String = "",                //交易状态
        val amount: String = "",                //交易金额
        val refundTraceNo: String = "",         //退款交易流水
        val transactionTime: String = "",       //交易时间
        val paymentAccountName: String = "",    //支付账户名称
        val preferentialAmount: String = "",    //优惠金额
        val marketingActivity: String = "",     //营销活动
        val balance: String = "",               //账户余额
        val errorCode: String = "",             //错误码
        val errorMessage: String? = null        //错误信息
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PayResultData> {
                // Reads the fields in exactly the order writeToParcel wrote them. The non-null
                // assertions hold because the non-nullable properties were written as non-null
                // strings, while tradeType and errorMessage may come back null.
                override fun createFromParcel(parcel: Parcel) = PayResultData(
                    orderId = parcel.readString()!!,
                    tradeType = parcel.readString(),
                    orderAmount = parcel.readString()!!,
                    tracId = parcel.readString()!!,
                    status = parcel.readString()!!,
                    amount = parcel.readString()!!,
                    refundTraceNo = parcel.readString()!!,
                    transactionTime = parcel.readString()!!,
                    paymentAccountName = parcel.readString()!!,
                    preferentialAmount = parcel.readString()!!,
                    marketingActivity = parcel.readString()!!,
                    balance = parcel.readString()!!,
                    errorCode = parcel.readString()!!,
                    errorMessage = parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<PayResultData>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Changing, adding or removing a write here shifts every later read in CREATOR, so both
         * lists must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderId)
            out.writeString(tradeType)
            out.writeString(orderAmount)
            out.writeString(tracId)
            out.writeString(status)
            out.writeString(amount)
            out.writeString(refundTraceNo)
            out.writeString(transactionTime)
            out.writeString(paymentAccountName)
            out.writeString(preferentialAmount)
            out.writeString(marketingActivity)
            out.writeString(balance)
            out.writeString(errorCode)
            out.writeString(errorMessage)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayResultQueryResp> {
            override fun createFromParcel(parcel: Parcel) = PayResultQueryResp(
                data = parcel.readInt().let {
                    // Zero is the marker writeToParcel writes when data is null; any other value
                    // means a PayResultData follows in the same parcel.
                    if (it == 0) {
                        null
                    } else {
                        PayResultData.CREATOR.createFromParcel(parcel)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<PayResultQueryResp>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // apply returns data itself, so the elvis branch runs only when data is null. A present
        // record yields 1 followed by its fourteen strings, and a null one yields just 0.
        this.data?.apply {
            out.writeInt(1)
            this.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
