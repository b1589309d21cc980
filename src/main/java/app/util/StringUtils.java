package app.util;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.telmero.bwallet.utils.AppContext;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Random;

public final class StringUtils {
    /**
     * A single shared generator is used by randomDigits.
     */
    public static Random random = new Random();

    /**
     * 格式化
     */
    public static String format(@Nullable String template, Object... args) {
        String formatText = template;
        // The template comes back unchanged when it is null, when there are no args, or when
        // formatting throws. That includes getString, which passes null args.
        if (formatText != null && args != null && args.length > 0)
            try {
                formatText = String.format(template, args);
            } catch (IllegalFormatException e) {
                e.printStackTrace();
            }
        return formatText;
    }

    /**
     * 整理成带有*号形式如：234******877
     */
    public static String maskMiddle(String text) {
        if (text == null || text.trim().length() == 0) {
            return "";
        }

        int length = text.length();
        if (length < 6) {
            return text;
        }

        // The output is 3 + 6 stars + up to 3, so that at least one character is hidden. For
        // example, "13812345678" becomes "138******678".
        int tail = Math.min(3, length - 4);
        return text.substring(0, 3) + "******" + text.substring(length - tail);
    }

    public static String maskNumericString(String text) {
        if (text == null || text.trim().length() == 0) {
            return "";
        }
        if (!isDigits(text)) {
            return text;
        }

        int length = text.length();
        if (length < 6) {
            return text;
        }

        // Only all-digit input is masked, keeping 3 leading and up to 4 trailing digits so that at
        // least one digit is hidden. For example, "13812345678" becomes "138****5678".
        int tail = Math.min(4, length - 4);
        return text.substring(0, 3) + "****" + text.substring(length - tail);
    }

    public static boolean isDigits(String s) {
        return s.matches("^[0-9]*$");
    }

    /**
     * Returns a random number of n characters.
     *
     * @param n the number of the characters
     * @return a random number
     */
    public static String randomDigits(int n) {
        StringBuilder idh = new StringBuilder();
        for (int i = 0; i < n; i++) {
            int d = random.nextInt(10);
            // The first digit is never 0, so the result never has a leading zero. For n ≤ 0 it is
            // "".
            if (d == 0 && i == 0) {
                d = d + 1;
            }
            idh.append(d);
        }
        return idh.toString();
    }

    /**
     * 字符串中获取赋值
     * <p>在 res -> values 文件下</p>
     */
    public static String getString(@StringRes int id) {
        return getStringFormatted(id, null);
    }

    /**
     * 字符串中获取赋值
     * &#60;string name="enter_the"&#62;请输入 %d 个位数的密码&#60;/string&#62;
     *
     * @param id   资源文件中字符串的 id
     * @param args 格式化字符串中添加的文字
     */
    public static String getStringFormatted(@StringRes int id, Object... args) {
        String resourceId = "";
        try {
            resourceId = format(AppContext.getContext().getString(id), args);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // A missing resource yields the id as decimal text instead of throwing.
            resourceId = String.valueOf(id);
        }
        return resourceId;
    }

    /**
     * XOR is applied one hex character at a time, and the shorter input is padded with 0 on the
     * right. For example, "A" and "3F" give "9F". Any non-hex character makes the result "".
     */
    public static String xorHex(String hex1, String hex2) {
        StringBuilder tmp = new StringBuilder(64);
        try {
            char[] hex1h = hex1.toCharArray();
            char[] hex2h = hex2.toCharArray();
            int max = Math.max(hex1.length(), hex2.length());
            Integer hex1I, hex2I;
            for (int i = 0; i < max; i++) {
                hex1I = hex1h.length > i ? Integer.parseInt(hex1h[i] + "", 16) : 0;
                hex2I = hex2h.length > i ? Integer.parseInt(hex2h[i] + "", 16) : 0;
                tmp.append(Long.toHexString((hex1I ^ hex2I)).toUpperCase(Locale.ROOT));
            }
            return tmp.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Return whether the string is empty or not.
     *
     * @param str The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Return whether the string is url.
     *
     * @param url The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isUrl(final String url) {
        if (isEmpty(url)) return false;
        // Any text starting with "http" counts, including "https" and "httpx".
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Returns true if a Unicode char sequence is blank
     *
     * @param str The string.
     * @return Returns true if a Unicode char sequence is blank
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
