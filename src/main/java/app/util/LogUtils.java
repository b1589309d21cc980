/*
 * Sends log calls to logcat when AppConfig.debug is set. Otherwise they go to FileLogThread's
 * level methods, which all end in an empty discard, so non-debug builds log nothing through these
 * methods. The save*Log methods print through the Logger library, and only in debug.
 */
package app.util;

import android.util.Log;

import app.core.AppConfig;
import com.orhanobut.logger.Logger;

public class LogUtils {

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, msg);
        } else {
            FileLogThread.logVerbose(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        } else {
            FileLogThread.logDebug(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        } else {
            FileLogThread.logInfo(tag, msg);
        }
    }

    public static boolean isDebug() {
        // The flag is read on every call, so a change to AppConfig.debug applies to the next log
        // call.
        return AppConfig.debug;
    }

    public static void saveDebugLog(String tag, String msg) {
        if (!isDebug()) return;
        // Logger.t applies the tag to this one log call only.
        Logger.t(tag).d(msg);
    }

    public static void saveErrorLog(String tag, String msg) {
        if (!isDebug()) return;
        Logger.t(tag).e(msg);
    }

    public static void saveInfoLog(String tag, String msg) {
        if (!isDebug()) return;
        Logger.t(tag).i(msg);
    }

    public static void verbose(String tag, String msg) {
        if (isDebug()) {
            Log.v(tag, msg);
        } else {
            FileLogThread.logWarn(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        } else {
            FileLogThread.logFatal(tag, msg);
        }
    }


}
