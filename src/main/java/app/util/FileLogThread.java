/*
 * Appends timestamped, tagged lines to log files in the app's external ".Logs" directory. It
 * rotates to a new file when the current one is seven days old or reaches 10 MB. The active file
 * is named by a prefix plus a start time kept through SpUtils under "log_page_time". writeFileLog
 * runs on the caller's thread, while ensureStarted creates a background HandlerThread whose
 * handler writes messages carrying "TAG" and "MESSAGE" bundle keys; release stops that thread. The
 * per-level methods all call discard, whose body is empty, so they write nothing.
 */
package app.util;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppConfig;

import com.telmero.bwallet.utils.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogThread extends HandlerThread {

    /**
     * The trailing space in the pattern separates the timestamp from the "[tag]" that follows it.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
    /**
     * handler and instance are set together by ensureStarted and cleared together by release;
     * handler is null until ensureStarted runs.
     */
    public static Handler handler;
    public static FileLogThread instance;

    public FileLogThread(String name) {
        super(name);
    }

    public static void writeLog(String tag, String message) {
        writeFileLog(tag, message);
    }

    public static void writeFileLog(String tag, String content) {
        String mediaState = Environment.getExternalStorageState();
        // Only the exact "unmounted" state skips the write; other storage states still go on to
        // write.
        if ("unmounted".equals(mediaState)) {
            Log.d("LocalLog", "media unmounted, no permission");
            return;
        }
        File dir = AppContext.getContext().getExternalFilesDir(".Logs");
        if (TextUtils.isEmpty(tag)) {
            tag = "--Tag null--";
        }
        FileOutputStream fos = null;
        // Start time of the current file. On first use it defaults to now, which then names the
        // first file.
        long lastTime = SpUtils.getDefault().getLong("log_page_time", System.currentTimeMillis());
        try {
            File file;
            String head = "";
            // The "http_tag" tag gets its own file series, "http_tag_<time>", while every other
            // tag shares "local_log_<time>".
            String fileNamePre = !"http_tag".equals(tag) ? "local_log_" : tag + "_";
            String fileName = fileNamePre + lastTime;

            file = new File(dir, fileName);

            // A new file begins with a header line: device model, version name and version code
            // joined by '#'.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                StringBuilder sb = new StringBuilder();

                sb.append(Build.MODEL);
                sb.append("#");
                sb.append(AppConfig.INSTANCE.getVersionName());
                sb.append("#");
                sb.append(AppConfig.INSTANCE.getVersionCode());
                sb.append("\n");
                head = sb.toString();
            } else {
                // 文件超过7天或大于10MB时换新文件
                boolean isTimeUp = (System.currentTimeMillis() - lastTime) >= 604800000L;
                // 604800000 ms is 7 × 24 × 3600 × 1000, and the size limit is 10 × 1024 × 1024 =
                // 10485760 bytes.
                if (isTimeUp || file.length() >= 10 * 1024 * 1024) {
                    if (isTimeUp) {
                        // Only an expired file is deleted; a file rotated for size stays on disk
                        // beside its successor.
                        file.delete();
                    }

                    lastTime = System.currentTimeMillis();
                    fileName = fileNamePre + lastTime;
                    // The new file is not created here; the FileOutputStream below creates it when
                    // opened.
                    file = new File(dir, fileName);

                    StringBuilder sb = new StringBuilder();
                    sb.append(Build.MODEL);
                    sb.append("#");
                    sb.append(AppConfig.INSTANCE.getVersionName());
                    sb.append("#");
                    sb.append(AppConfig.INSTANCE.getVersionCode());
                    sb.append("\n");
                    head = sb.toString();
                }
            }

            // Saved on every call, so after a rotation later writes go to the new file name.
            SpUtils.getDefault().putLong("log_page_time", lastTime);
            // Append mode keeps earlier lines, and any header goes out in the same write as the
            // first line.
            fos = new FileOutputStream(file, true);
            StringBuilder sb = new StringBuilder();
            sb.append(head);
            sb.append(dateFormat.format(new Date()));
            sb.append("[");
            sb.append(tag);
            sb.append("]");
            sb.append(":");
            sb.append(content);
            sb.append("\n");

            // getBytes uses the default charset, which is UTF-8 on Android.
            fos.write(sb.toString().getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The body is empty, so logVerbose, logDebug, logInfo, logWarn and logFatal have no effect.
     */
    public static void discard(String tag, String content) {
    }

    public static void logVerbose(String tag, String content) {
        discard(tag, content);
    }

    public static void logDebug(String tag, String content) {
        discard(tag, content);
    }

    public static void logInfo(String tag, String content) {
        discard(tag, content);
    }

    public static void logWarn(String tag, String content) {
        discard(tag, content);
    }

    public static void logFatal(String tag, String content) {
        discard(tag, content);
    }

    public static void ensureStarted() {
        // getLooper waits until the started thread has prepared its looper, so start must come
        // before the Handler is built. Messages sent to the handler are then written off the
        // caller's thread.
        if (instance == null) {
            instance = new FileLogThread("LOG_THREAD");
            instance.start();
            handler = new Handler(instance.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg != null) {
                        Bundle data = msg.getData();
                        // Missing bundle keys fall back to placeholder text instead of null.
                        writeLog(data.getString("TAG", "tag is null"), data.getString("MESSAGE", "message is null"));
                    }
                }
            };
        }
    }

    public static void release() {
        if (instance != null) {
            // Pending messages are dropped, not written, before the looper quits.
            handler.removeCallbacksAndMessages(null);
            instance.quit();
            instance = null;
            handler = null;
        }
    }

}
