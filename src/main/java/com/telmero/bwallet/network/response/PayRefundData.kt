/*
 * Holds one refund record of five strings, overrides SignExt's genSignatureStr with a string built
 * from four of them, and parcels all five in declaration order.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PayRefundData(
    // 设备编号
    val merchantCode: String = "",
    // 订单号
    val orderId: String = "",
    // 退款金额
    val amount: String = "",
    // 设备退款流水号
    val refundTraceNo: String = "",
    // 签名
    override val signature: String = ""
) : SignExt(), Parcelable {

    /**
     * Joins the four fields, leaving out signature itself, as key=value pairs with ampersands in a
     * fixed order; merchantCode "M1", orderId "O2", amount "5.00" and refundTraceNo "T3" give
     * "merchantCode=M1&orderId=O2&amount=5.00&refundTraceNo=T3".
     */
    override fun genSignatureStr(): String =
        "merchantCode=$merchantCode&orderId=$orderId&amount=$amount&refundTraceNo=$refundTraceNo"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantCode)
        parcel.writeString(orderId)
        parcel.writeString(amount)
        parcel.writeString(refundTraceNo)
        parcel.writeString(signature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayRefundData> {
        override fun createFromParcel(parcel: Parcel): PayRefundData {
            // Reads the strings positionally in the order writeToParcel wrote them; the non-null
            // assertions hold for such parcels because every field is a non-null String when
            // written.
            return PayRefundData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayRefundData?> {
            return arrayOfNulls(size)
        }
    }
}
