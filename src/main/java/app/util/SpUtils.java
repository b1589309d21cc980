/*
 * Wraps SharedPreferences files, one wrapper per file name, cached in a static map. getInstance
 * creates a wrapper lazily with double-checked locking on the class, so concurrent callers for the
 * same name get the same object; null or blank names fall back to "spUtils". The plain put and
 * clear methods write asynchronously with apply, while the WithMode variants take a flag to use
 * commit, which blocks until written. The mode argument of getInstance is not used; every file is
 * opened with MODE_PRIVATE.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.telmero.bwallet.utils.AppContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * SharedPreferences 封装类
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * A ConcurrentHashMap lets getInstance's first lookup run without the lock; the lock only
     * guards creation.
     */
    public static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();
    public SharedPreferences prefs;

    /**
     * Calling this constructor directly bypasses the cache and yields a second wrapper for the
     * same file name.
     */
    public SpUtils(String name) {
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getDefault() {
        return getInstance("sp_app", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name, int mode) {
        // isSpaces is true for null, empty and whitespace-only names, so "" and "  " both map to
        // the "spUtils" file.
        if (isSpaces(name)) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                // A second lookup inside the lock is needed because another thread may have
                // created the wrapper between the first check and taking the lock; without it, two
                // wrappers could be made and the later put would replace the first.
                spUtils = instances.get(name);
                if (spUtils == null) {
                    spUtils = new SpUtils(name);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;
    }

    public static SpUtils getUser() {
        return getInstance("sp_user", Context.MODE_PRIVATE);
    }

    public static boolean isSpaces(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void clearWithMode(boolean commit) {
        if (commit) {
            // commit writes synchronously on the calling thread; apply updates memory at once and
            // writes to disk in the background.
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    public boolean contains(@NonNull String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(@NonNull String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(@NonNull String key) {
        // The -1 default cannot be told apart from a stored -1; getBoolean and getString likewise
        // default to false and "". contains tells a missing key from a stored default.
        return getIntOrDefault(key, -1);
    }

    public int getIntOrDefault(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(@NonNull String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putIntWithMode(@NonNull String key, int value, boolean commit) {
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLongWithMode(@NonNull String key, long value, boolean commit) {
        if (commit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putStringWithMode(@NonNull final String key, final String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBooleanWithMode(@NonNull final String key, final boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Removes every key in this file only, asynchronously.
     */
    public void clear() {
        clearWithMode(false);
    }

    public void putInt(@NonNull String key, int value) {
        putIntWithMode(key, value, false);
    }

    public void putLong(@NonNull String key, long value) {
        putLongWithMode(key, value, false);
    }

    /**
     * A null value makes SharedPreferences remove the key, after which getString returns "".
     */
    public void putString(@NonNull String key, String value) {
        putStringWithMode(key, value, false);
    }

    public void putBoolean(@NonNull String key, boolean value) {
        putBooleanWithMode(key, value, false);
    }
}
