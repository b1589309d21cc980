package com.telmero.bwallet.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

/**
 * The application context for code that has no context of its own, taken from the running
 * process, so nothing has to register it.
 */
public final class AppContext {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static Context get() {
        return ActivityThread.currentApplication();
    }

    public static Application getApp() {
        return ActivityThread.currentApplication();
    }
}
