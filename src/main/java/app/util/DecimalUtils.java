/*
 * Adds and divides doubles through BigDecimal.valueOf, which takes each double's shortest decimal
 * string. As a result 0.1 + 0.2 yields 0.3 rather than 0.30000000000000004.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {

    /**
     * 相加
     */
    public static double add2(double dValue1, double dValue2) {
        return BigDecimal.valueOf(dValue1).add(BigDecimal.valueOf(dValue2)).doubleValue();
    }

    /**
     * 默认保留10位小数
     */
    public static double divide2(double dValue1, double dValue2) {
        return DecimalUtils.divideWithScale(dValue1, dValue2, 10);
    }

    /**
     * @param dValue1 被除数
     * @param dValue2 除数
     * @param scale   保留几位小数
     */
    public static double divideWithScale(double dValue1, double dValue2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Rounds half-up at the given scale; for example 2 / 3 at scale 2 gives 0.67, and divide2
        // uses scale 10. A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(dValue1).divide(BigDecimal.valueOf(dValue2), scale, RoundingMode.HALF_UP).doubleValue();
    }

}
