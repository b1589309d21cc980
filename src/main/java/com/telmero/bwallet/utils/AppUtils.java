package com.telmero.bwallet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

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

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
