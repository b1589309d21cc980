/*
 * Holds a trade-analysis payload (totals, comparison totals, and per-day amount and count series)
 * and passes it between Android components as Parcelables. TradeAnalysisResp wraps an optional
 * TradeAnalysisData, which holds two optional lists of DayTradeEntity. Before each nullable child,
 * the writer puts a 0/1 presence flag, and each CREATOR reads fields back in exactly the order
 * writeToParcel wrote them. Companion helpers format amounts for display and turn yyyy-MM-dd
 * strings into day numbers measured against the device's current month.
 */
package com.telmero.bwallet.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.util.DecimalUtils
import app.util.NumberUtils
import java.text.DecimalFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = false)
data class TradeAnalysisResp(val data: TradeAnalysisData? = null) : BaseResponse(), Parcelable {
    @JsonClass(generateAdapter = false)
    data class TradeAnalysisData(
        val amount: Double = 0.0,
        val compareAmount: Double = 0.0,
        val count: Int = 0,
        val compareCount: Int = 0,
        val paymentAmountRespList: List<DayTradeEntity>? = null,
        val paymentCountRespList: List<DayTradeEntity>? = null
    ) : Parcelable {
        companion object {
            private val mFormat = DecimalFormat("#.##")
            private const val TEN_THOUSAND = 10000.0
            private const val TEN_MILLION = 10000000.0

            @JvmField
            val CREATOR = object : Parcelable.Creator<TradeAnalysisData> {
                // Reads the two doubles and two ints in write order, then reads each list as a
                // presence flag, a size and that many DayTradeEntity records. A flag of 0 gives
                // null rather than an empty list, so null and empty stay distinct across the round
                // trip.
                override fun createFromParcel(parcel: Parcel) = TradeAnalysisData(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<DayTradeEntity>(size).apply {
                            repeat(size) {
                                add(DayTradeEntity.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<DayTradeEntity>(size).apply {
                            repeat(size) {
                                add(DayTradeEntity.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<TradeAnalysisData>(size)
            }

            // From ten million up, the value is shown in units of ten thousand.
            fun formatValue(value: Double): String {
                // For example, 25,000,000 is at or above the threshold, so it is divided by 10000
                // to 2500 and printed through the #.## pattern as 2500 followed by the suffix. A
                // value of 9,999,999.5 stays below the threshold and goes to
                // NumberUtils.formatTwoDecimals.
                return if (value < TEN_MILLION) {
                    NumberUtils.formatTwoDecimals(value)
                } else {
                    mFormat.format(DecimalUtils.divide2(value, TEN_THOUSAND)) + "万"
                }
            }

            fun formatValue(value: String): String {
                return formatValue(NumberUtils.toDouble(value))
            }

            /**
             * Expects the first seven characters to be year and month; shorter input throws from
             * substring. In the current month the pair is today's day and the month's length, so
             * the 12th of a 30-day month gives 12 to 30. In any other month, both halves are that
             * month's length.
             */
            fun getDaysOfMonth(date: String): Pair<Int, Int> {
                val formater = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val nowMonth = formater.format(Date()).substring(0, 7)
                return if (nowMonth == date.substring(0, 7)) {
                    val calendar = Calendar.getInstance()
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    day to calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                } else {
                    val calendar = Calendar.getInstance()
                    // A string that does not parse falls back to now, so the pair then holds the
                    // current month's length twice.
                    calendar.time = formater.parse(date, ParsePosition(0)) ?: Date()
                    val day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    day to  day
                }
            }

            /**
             * Returns today's day of month, taken from the characters after index 8 of today's
             * formatted date, when date lies in the current month, and -1 otherwise.
             */
            fun isMonthOfToday(date: String): Int {
                val monthString = date.substring(0, 7)
                val todayString =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val todayMonthString = todayString.substring(0, 7)
                return if (monthString == todayMonthString) NumberUtils.toInt(todayString.substring(8)) else -1
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(amount)
            parcel.writeDouble(compareAmount)
            parcel.writeInt(count)
            parcel.writeInt(compareCount)
            // A 0 flag marks a null list; otherwise the flag 1, the size and each entry follow, as
            // CREATOR expects.
            if (paymentAmountRespList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(paymentAmountRespList.size)
                paymentAmountRespList.forEach { it.writeToParcel(parcel, flags) }
            }
            if (paymentCountRespList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(paymentCountRespList.size)
                paymentCountRespList.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    @JsonClass(generateAdapter = false)
    data class DayTradeEntity(
        val amount: Double = 0.0, val count: Int = 0, val time: String = ""
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DayTradeEntity> {
                override fun createFromParcel(parcel: Parcel) = DayTradeEntity(
                    parcel.readDouble(), parcel.readInt(), parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<DayTradeEntity>(size)
            }

            /**
             * Returns the number after the last hyphen, so a time ending in -07 gives 7. With no
             * hyphen the index is -1 plus 1, so the whole string is converted.
             */
            fun intTime(time: String) = NumberUtils.toInt(time.substring(time.lastIndexOf("-") + 1))
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(amount)
            parcel.writeInt(count)
            parcel.writeString(time)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TradeAnalysisResp> {
            override fun createFromParcel(parcel: Parcel) = TradeAnalysisResp(
                if (parcel.readInt() == 0) null else TradeAnalysisData.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<TradeAnalysisResp>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading int tells CREATOR whether a TradeAnalysisData block follows.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
}
