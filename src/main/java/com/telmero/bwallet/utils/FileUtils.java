package com.telmero.bwallet.utils;

import app.util.Base64Utils;

import java.io.File;
import java.io.IOException;

/**
 * File and byte helpers.
 */
public final class FileUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static byte[] base64Decode(byte[] input) {
        return Base64Utils.decode(input);
    }

    public static byte[] base64Encode(byte[] input) {
        return Base64Utils.encode(input);
    }

    /**
     * Upper-case hex, two digits a byte; null gives "".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * True when the file exists afterwards, creating it and its folders as needed; false for null,
     * a folder, or a file that cannot be made.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
