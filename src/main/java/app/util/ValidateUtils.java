/*
 * Validates user input: mainland Chinese ID numbers, mobile numbers, URLs and password strength,
 * mostly through matchesRegex, which reports no match for null or empty input. isValidIdCard adds
 * two checks on top of isIdCardNumber's format test: a province-prefix lookup and a weighted
 * mod-11 check character. The province table is static, starts empty and is filled by the first
 * isValidIdCard call that finds it empty; later calls reuse it.
 */
package app.util;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import java.util.regex.Pattern;

public final class ValidateUtils {
    /**
     * 身份证号前两位对应的省份
     */
    public static final SimpleArrayMap<String, String> provinceCodes = new SimpleArrayMap<>();

    /**
     * 正则表达式：验证手机号
     */
    private static final String REGEX_MOBILE = "^[1]\\d{10}$";

    /**
     * 强密码
     * ^                   字符串的开始
     * (?!.*(.)\1{7,}$)    结尾不能是同一字符连续重复超过7次
     * (?!.*(?:(.)(.)\2\3|(.)(.)\5{2})) 不能有 xyxy、xyyy 形式的重复字符
     * (?!.*(abc|cba|...)) 不能有连续三个字母（数字）（升序、降序）  如 abc  cba 123 321
     * (?=.*[a-z])         必须有小写字母
     * (?=.*[A-Z])         必须有大写字母
     * (?=.*\d)            必须有数字
     * (?=.*[~!@#$%^&+=])    必须有特殊字符
     * .{8,20}             必须 8-20位
     * $                   字符串的结束
     */
    private static final String REGEX_STRONG_PASSWORD = "^(?!.*(.)\\1{7,}$)(?!.*(?:(.)(.)\\2\\3|(.)(.)\\5{2}))(?!.*(abc|cba|def|fed|qwe|ewq|asd|dsa|zxc|cxz|234|432|345|543|456|654|567|765|678|876|789|987|890|123|112233))(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[~!@#$%^&+=]).{8,20}$";

    /**
     * Return whether the string is not empty and not a url.
     *
     * @param url The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isNotUrl(final String url) {
        if (StringUtils.isEmpty(url)) return false;
        return !url.startsWith("http") && !url.startsWith("https");
    }

    /**
     * 是否身份证号码
     */
    public static boolean isIdCardNumber(CharSequence input) {
        // Matches 18 characters: a nonzero digit, five digits, a four-digit year starting 1-9, a
        // month of 0 plus any digit or 10-12, a day of 0-2 plus any digit or 30-31, three digits,
        // and a digit or X or x. Whether the date exists in the calendar is not checked.
        return matchesRegex("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9Xx])$", input);
    }

    /**
     * 判断是否是身份证号
     */
    public static boolean isValidIdCard(CharSequence input) {
        boolean bRet = false;
        if (isIdCardNumber(input)) {
            // 计算因子
            final int[] factor = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            // 校验码
            final char[] checkCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
            SimpleArrayMap<String, String> province = provinceCodes;
            // The fill runs on the first call that reaches it, and only when the format check has
            // passed.
            if (province.isEmpty()) {
                province.put("11", "北京");
                province.put("12", "天津");
                province.put("13", "河北");
                province.put("14", "山西");
                province.put("15", "内蒙古");
                province.put("21", "辽宁");
                province.put("22", "吉林");
                province.put("23", "黑龙江");
                province.put("31", "上海");
                province.put("32", "江苏");
                province.put("33", "浙江");
                province.put("34", "安徽");
                province.put("35", "福建");
                province.put("36", "江西");
                province.put("37", "山东");
                province.put("41", "河南");
                province.put("42", "湖北");
                province.put("43", "湖南");
                province.put("44", "广东");
                province.put("45", "广西");
                province.put("46", "海南");
                province.put("50", "重庆");
                province.put("51", "四川");
                province.put("52", "贵州");
                province.put("53", "云南");
                province.put("54", "西藏");
                province.put("61", "陕西");
                province.put("62", "甘肃");
                province.put("63", "青海");
                province.put("64", "宁夏");
                province.put("65", "新疆");
                province.put("71", "台湾老");
                province.put("81", "香港");
                province.put("82", "澳门");
                province.put("83", "台湾新");
                province.put("91", "国外");
            }
            // The format check guarantees 18 characters, so taking two and indexing up to 17 stay
            // in range. An unknown prefix leaves the result false.
            if (province.get(input.subSequence(0, 2).toString()) != null) {
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    // The regex guarantees the first 17 characters are digits, so subtracting '0'
                    // gives values 0-9.
                    sum += (input.charAt(i) - '0') * factor[i];
                }
                // The weighted sum modulo 11 indexes checkCode: a sum of 189 gives 189 % 11 = 2,
                // so the last character must be 'X'.
                char finalDigit = checkCode[sum % 11];
                // Uppercasing lets a trailing 'x' match 'X'.
                bRet = (Character.toUpperCase(input.charAt(17)) == finalDigit);
            }
        }
        return bRet;
    }

    /**
     * 正则表达式
     * <p>
     * regex 正则表达式字符串
     * input 要匹配的字符串
     *
     * @param regex regex
     * @param input input
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean matchesRegex(String regex, CharSequence input) {
        boolean isMatch = false;
        if (input != null && input.length() > 0) {
            // Pattern.matches compiles the regex on every call and requires the whole input to
            // match, not a substring. The mobile regex used below thus accepts exactly 11 digits
            // starting with 1.
            isMatch = Pattern.matches(regex, input);
        }
        return isMatch;
    }

    /**
     * 验证为电话号码
     */
    public static boolean isMobilePhone(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        return matchesRegex(REGEX_MOBILE, input);
    }

    /**
     * 强密码
     * 必须同时包含大小写字母、数字和特殊字符，长度 8-20 位，
     * 且不能含有连续的三个字母（数字）或难记形式的重复字符，如 XErt234%
     *
     * @param input 密码
     * @return {@code true}: 强密码<br>{@code false}: 弱密码
     */
    public static boolean isStrongPassword(String input) {
        // Requires a lowercase letter, an uppercase letter, a digit and one of ~!@#$%^&+=, with a
        // length of 8-20. It also rejects the listed runs and the xyxy and xyyy patterns; those
        // runs are compared case-sensitively.
        return matchesRegex(REGEX_STRONG_PASSWORD, input);
    }

    /**
     * 弱密码
     */
    public static boolean isWeakPassword(final String input) {
        // 不能有同一字母或数字连续出现5次及以上，如 11111
        if (Pattern
            .compile("(\\d|[a-z]|[A-Z])\\1{4,}").matcher(input).find()) {
            // Expects non-null input. A single letter or digit repeated five or more times, as in
            // "aaaaa", marks the password weak.
            return true;
        }
        // 不能是连续的字符如 qwerty  123456
        if (
            input.contains("123456")
                || input.contains("654321")
                || input.contains("332211")

                || input.contains("abcdef")
                || input.contains("fedcba")

                || input.contains("567890")
                || input.contains("987654")
                || input.contains("098765")

                || input.contains("asdfgh")
                || input.contains("qwerty")
                || input.contains("zxcvbn")
                || input.contains("aabbcc")) {
            // These substrings are compared case-sensitively, so "QWERTY" is not caught by this
            // rule.
            return true;
        }
        // 2个一组重复3次及以上，如 121212
        if (Pattern
            .compile("(12|23|34|45|56|ab|bc|cd|de|ef)\\1{2,}").matcher(input).find()) {
            // The pair must appear at least three times in a row: "ababab" matches, "abab" does
            // not.
            return true;
        }
        // 3个一组重复
        if (Pattern
            .compile("(123|234|345|456|abc|bcd|cde|def)\\1+").matcher(input).find()) {
            // A single repeat is enough here: "abcabc" matches.
            return true;
        }
        // Passing every rule means not weak. This check and isStrongPassword are independent, so a
        // password can be neither weak nor strong.
        return false;
    }
}
