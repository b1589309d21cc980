/*
 * Writes bytes or an input stream to a file, overwriting or appending, and can report progress as
 * a fraction through ProgressCallback. Every entry point ends in writeStream. It has FileUtils
 * create the file if absent, copies through a buffered stream and returns false on any creation or
 * I/O failure.
 */
package app.util;

import android.util.Log;

import com.telmero.bwallet.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIoUtils {

    /**
     * Sets the size of both the output buffer and the read chunk, 512 KiB. It is a mutable public
     * static, so changing it affects every later write.
     */
    public static int BUFFER_SIZE = 512 * 1024;

    public static boolean writeBytes(final File file, final byte[] bytes, ProgressCallback callback) {
        return writeBytes(file, bytes, false, callback);
    }

    public static boolean writeBytes(final File file, final byte[] bytes, final boolean append, ProgressCallback callback) {
        // Null bytes return false at once, but an empty array still creates or truncates the file
        // and returns true.
        if (bytes == null) return false;
        return writeStream(file, new ByteArrayInputStream(bytes), append, callback);
    }

    /**
     * @return true : write file is successful
     */
    public static boolean writeFile(final String filePath, final InputStream is) {
        // Always overwrites and reports no progress.
        return writeStream(FileUtils.getFileByPath(filePath), is, false, null);
    }

    /**
     * Overwrites unless append is true. A non-null input stream is closed on every path.
     */
    public static boolean writeStream(final File file, final InputStream is, final boolean append, ProgressCallback callback) {
        // A null stream short-circuits before any file creation; both failures log the same
        // message and return false.
        if (is == null || !FileUtils.createOrExistsFile(file)) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append), BUFFER_SIZE);
            if (callback == null) { // 不带进度回调
                byte[] data = new byte[BUFFER_SIZE];
                int len;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                }
            } else { // 带进度回调
                // Progress is measured against available(). For the ByteArrayInputStream that
                // writeBytes passes, this is the exact byte count, so the last callback reports
                // 1.0. For example, 1 MiB arrives as two 512 KiB reads, giving 0.5 and then 1.0.
                double count = is.available();
                double readLength = 0; // 已经下载的长度
                callback.onProgress(0.0);
                byte[] data = new byte[BUFFER_SIZE];
                int len;
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                    os.flush(); // the file holds what the progress reports, so 1.0 finds it whole
                    readLength += len;
                    //计算进度
                    double progress = readLength / count;
                    callback.onProgress(progress);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed here even on success, so it cannot be read again
                // afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public interface ProgressCallback {
        void onProgress(double fraction);
    }
}
