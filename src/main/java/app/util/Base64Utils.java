/*
 * Wraps Android's Base64 codec with the NO_WRAP flag, so encoded output has no line breaks, and
 * turns null or empty input into an empty array or empty string instead of passing it to the
 * codec. isBase64 checks a string's shape with a regex, and ImageLoader uses it to decide whether
 * a bare string is inline image data.
 */
package app.util;

/**
 * String 编码为byte时 要调用String的getBytes()方法
 * byte 转为编码为String 时， 使用构造方法 String(byte[])
 */
public final class Base64Utils {

    public static byte[] decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new byte[0];
        }

        return android.util.Base64.decode(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new byte[0];
        }

        return android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static boolean isBase64(String base64Str) {
        String isMatchStr = base64Str;
        // base64Str must be non-null, since length() is called outside the try. Only the first 100
        // characters are matched, and 100 is a multiple of 4, so a long well-formed payload still
        // matches as 25 full groups. An empty string fails because the regex requires a final
        // group.
        if (isMatchStr.length() > 100) {
            isMatchStr = isMatchStr.substring(0, 100);
        }
        try {
            String regx = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
            return isMatchStr.matches(regx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
