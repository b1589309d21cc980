/*
 * Creates one shared Handler on the main looper on first use and posts runnables to it, so they
 * run on the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, made on first use.
 */
public final class MainHandler {

    private static volatile Handler handler;

    public static Handler get() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // Handler.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        get().post(runnable);
    }
}
