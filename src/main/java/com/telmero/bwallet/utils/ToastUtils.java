package com.telmero.bwallet.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.util.MainHandler;

/**
 * Short toasts from anywhere in the app; a call off the main thread is posted to it.
 */
public final class ToastUtils {

    public static void show(@StringRes int resId) {
        show(AppContext.getContext().getString(resId));
    }

    /** Nothing is shown for empty text. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MainHandler.post(() -> show(text));
        }
    }
}
