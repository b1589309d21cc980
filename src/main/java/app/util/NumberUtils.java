/*
 * Formats doubles as fixed-decimal strings and parses text into numbers, returning 0 instead of
 * throwing on bad input. Each thread gets its own DecimalFormat from a ThreadLocal, and
 * formatNumber resets grouping, rounding and digit counts on that per-thread instance every call.
 */
package app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberUtils {
    public static final ThreadLocal<DecimalFormat> decimalFormat = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            // NumberFormat.getInstance uses the default locale, so decimal and grouping separators
            // follow that locale.
            return (DecimalFormat) NumberFormat.getInstance();
        }
    };

    /**
     * 格式化输出
     */
    public static String formatFixed(double number, int decimalDigits) {
        return formatNumber(number, false, 1, decimalDigits, true);
    }

    public static String formatNumber(double number, boolean grouping, int minIntegerDigits, int maxDecimalDigits, boolean keepZero) {
        DecimalFormat df = getFormatter();
        // 设置是否使用分组
        df.setGroupingUsed(grouping);
        // 舍入规则
        df.setRoundingMode(keepZero ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        // 设置最小整数位数
        df.setMinimumIntegerDigits(minIntegerDigits);
        // 设置最小小数位数
        df.setMinimumFractionDigits(maxDecimalDigits);
        // 设置最大小数位数
        df.setMaximumFractionDigits(maxDecimalDigits);
        return df.format(number);
    }

    public static String formatTwoDecimals(double number) {
        return formatFixed(number, 2);
    }

    public static DecimalFormat getFormatter() {
        return decimalFormat.get();
    }

    /**
     * Null, empty or unparseable text all give 0, so a 0 result does not tell "0" apart from bad
     * input.
     */
    public static double toDouble(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        double ret = 0;
        try {
            ret = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatParsed(String number) {
        // Unparseable text becomes 0 first, so "abc" is formatted as zero with two decimals.
        final double num = NumberUtils.toDouble(number);
        return formatTwoDecimals(num);
    }

    public static int toInt(String number) {
        int num = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null too, so null reaches the
            // catch and yields 0.
            num = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    public static long toLong(String number) {
        if (number == null || number.length() == 0) {
            return 0;
        }
        long ret = 0;
        try {
            ret = Long.parseLong(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
