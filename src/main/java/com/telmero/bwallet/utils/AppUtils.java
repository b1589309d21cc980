package com.telmero.bwallet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The installed app's version, as the manifest gives it.
 */
public final class AppUtils {

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        ActivityLauncher.finishAll();
        System.exit(0);
    }

    /** Lets go of what ServiceLocator registered at start (the app is exiting). */
    public static void release() {
        NetworkUtils.unregister();
    }

    /** Whether an su binary lies in one of the places rooting tools put it. */
    public static boolean isDeviceRooted() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/su/bin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String dir : dirs) {
            if (new File(dir, "su").exists()) return true;
        }
        return false;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
