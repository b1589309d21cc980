package com.telmero.bwallet.helper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The dates the bill list queries by. */
object DateHelper {
    /** The day [daysAgo] days before today: yyyy-MM-dd when [dashed], else yyyyMMdd (the query form). */
    fun getDate(daysAgo: Int, dashed: Boolean): String {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        return SimpleDateFormat(if (dashed) "yyyy-MM-dd" else "yyyyMMdd", Locale.getDefault()).format(day.time)
    }
}
