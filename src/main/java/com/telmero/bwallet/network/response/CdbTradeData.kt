/*
 * Holds a trade query result, a total and optional rows, for JSON decoding and for passing in
 * Android Parcels. Each row implements MultiItemEntity, so a multi-type list adapter can choose a
 * layout from its itemType. Rows also turn raw type and status codes into display text. The Parcel
 * constructors read fields back in the same order writeToParcel writes them.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import com.squareup.moshi.JsonClass

/**
 * 订单查询返回值
 */
@JsonClass(generateAdapter = false)
data class CdbTradeData(
    val total: Int = 0,
    val rows: List<CdbTradeItem>? = null,
) : Parcelable {
    // 列表前先写入是否为空的标记，再写入长度和各项
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // This size was written just before the items. It sets both the list capacity and how
            // many items are read, so a wrong count would misalign every later read from the
            // parcel.
            val size = parcel.readInt()
            ArrayList<CdbTradeItem>(size).apply {
                repeat(size) { add(CdbTradeItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        if (rows == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rows.size)
            for (item in rows) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CdbTradeData> {
        override fun createFromParcel(parcel: Parcel): CdbTradeData {
            return CdbTradeData(parcel)
        }

        override fun newArray(size: Int): Array<CdbTradeData?> {
            return arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = false)
    data class CdbTradeItem(
        val traceId: String = "",  // 交易唯一码
        val createTime: String = "",  // 时间
        val transferType: String = "",  // 交易类型：01 为补贴、02 为提现
        val status: Int = 0,  // 1：成功；-1：失败；其他：转账中
        val balance: String = "",  // 余额
        val merchantId: String = "",  // 商户号
        val amount: String = "",  // 交易金额
        override val itemType: Int = 0,
    ) : MultiItemEntity, Parcelable {

        /**
         * Builds a placeholder row that carries only itemType and createTime, with blank strings
         * and status 0. It ignores this instance's values, so any existing item can serve as the
         * factory.
         */
        fun empty(itemType: Int, createTime: String): CdbTradeItem {
            return CdbTradeItem("", createTime, "", 0, "", "", "", itemType)
        }

        fun getMonthStr(): String {
            // Returns the characters at indices 5 and 6, which is the month in a yyyy-MM-dd style
            // value. The value must be longer than 7 characters, so a 7-character value returns
            // "".
            return if (createTime.length > 7) createTime.substring(5, 7) else ""
        }

        fun getOrderTypeStr(): String {
            // Code "01" maps to the subsidy label and "02" to the withdrawal label. Any other
            // code, including the default "", gets the other-receipt label.
            return if (transferType == "01") "补贴" else if (transferType == "02") "提现" else "其他收款"
        }

        fun getOrderStatusStr(): String {
            // Only -1 and 1 are final outcomes. Every other value, including the default 0, is
            // shown as in transfer.
            return when (status) {
                -1 -> "支付失败"
                1 -> "支付成功"
                else -> "转账中"
            }
        }

        /**
         * The non-null assertions depend on writeToParcel having written non-null strings. The
         * read order must match the write order exactly, with itemType read last.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(traceId)
            parcel.writeString(createTime)
            parcel.writeString(transferType)
            parcel.writeInt(status)
            parcel.writeString(balance)
            parcel.writeString(merchantId)
            parcel.writeString(amount)
            parcel.writeInt(itemType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CdbTradeItem> {
            override fun createFromParcel(parcel: Parcel): CdbTradeItem {
                return CdbTradeItem(parcel)
            }

            override fun newArray(size: Int): Array<CdbTradeItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
