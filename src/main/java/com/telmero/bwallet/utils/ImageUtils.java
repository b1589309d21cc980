package com.telmero.bwallet.utils;

import app.util.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers.
 */
public final class ImageUtils {

    /**
     * The file's bytes as one line of Base64; "" when it cannot be read.
     */
    public static String toBase64(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64Utils.encodeToString(bytes);
    }
}
