/*
 * Formats epoch milliseconds and dates into fixed patterns: yyyy-MM-dd with or without a time, or
 * Chinese year-month labels. It also builds day-end and month-start timestamp strings. Each call
 * creates its own SimpleDateFormat in the device's default time zone and locale, so no formatter
 * state is shared between calls or threads.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    public static String formatDateTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = dateTimeFormat();
        return format.format(date);
    }

    public static String formatYearMonth(long millis) {
        String pattern = "yyyy年MM月";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // format(Object) accepts the boxed long as epoch milliseconds, so no Date object is built
        // here.
        return format.format(millis);
    }

    public static String formatYearMonthDay(long millis) {
        String pattern = "yyyy年MM月dd日";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(millis);
    }

    public static String formatDay(Date date) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static SimpleDateFormat dateTimeFormat() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern);
    }

    public static String formatDayEnd(long millis) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        // Appends a fixed end-of-day time to the local calendar date, so any instant on a day
        // gives "yyyy-MM-dd 23:59:59" for that day.
        return format.format(date) + " " + "23:59:59";
    }

    /**
     * Expects "yyyy-MM". Input without a dash throws ArrayIndexOutOfBoundsException, and
     * non-numeric parts throw NumberFormatException. Month "07" becomes Calendar month 6 because
     * Calendar months are zero-based, and the day is set to 1.
     */
    public static String monthStart(String yyyyMM) {
        if (TextUtils.isEmpty(yyyyMM)) {
            return "";
        }
        String[] split = yyyyMM.split("-");
        // The instance keeps the current time of day, but the date-only pattern drops it before
        // the fixed 00:00:00 is appended.
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, 1);
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(cal.getTime()) + " " + "00:00:00";
    }

    public static String today() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }
}
