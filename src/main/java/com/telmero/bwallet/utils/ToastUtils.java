/*
 * Every plain toast ends in the private show(text, duration). It drops empty text, then shows the
 * toast at once on the main looper or reposts itself through MainHandler. Resource-id forms
 * resolve the string first, using the application context. Every alias gives a short toast; only
 * showLong gives a long one. Styled only stores its options in fields and reads them in its show,
 * which makes the same thread hop before inflating custom_toast_view.
 */
package com.telmero.bwallet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.telmero.bwallet.R;

import app.util.MainHandler;

/**
 * Toasts from anywhere in the app; a call off the main thread is posted to it. The short forms
 * (showShort, showToast, showRes, showMessage, showText, r, z, B) are show under the names the
 * callers use; getInstance() builds a styled toast (gravity, icon, background, text colour) from
 * custom_toast_view.
 */
public final class ToastUtils {

    /**
     * getString runs on the calling thread, before any hop, so only the resolved text is posted.
     */
    public static void show(@StringRes int resId) {
        show(AppContext.getContext().getString(resId));
    }

    /** Nothing is shown for empty text. */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A thread with no looper gets null here, which differs from the main looper, so its call
        // is posted too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, duration).show();
        } else {
            // Posting back into this same method repeats the check on the main thread, where it
            // then shows the toast.
            MainHandler.post(() -> show(text, duration));
        }
    }

    public static void showLong(@StringRes int resId) {
        show(AppContext.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void r(@StringRes int resId) {
        show(resId);
    }

    public static void z(@StringRes int resId) {
        show(resId);
    }

    public static void B(CharSequence text) {
        show(text);
    }

    public static Styled getInstance() {
        return new Styled();
    }

    public static final class Styled {
        /**
         * A gravity of -1 means none was set, which leaves Toast's default position. The other
         * fields use 0 for unset, so a textColor of 0 keeps the layout's own colour.
         */
        private int gravity = -1, xOffset, yOffset;
        private int icon, bgResource, textColor;

        /**
         * The offsets are only applied together with a gravity, because Toast.setGravity takes all
         * three.
         */
        public Styled setGravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public Styled setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public Styled setBgResource(@DrawableRes int bgResource) {
            this.bgResource = bgResource;
            return this;
        }

        public Styled setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** The icon, when set, sits above the text. */
        @SuppressLint("InflateParams")
        @SuppressWarnings("deprecation")
        public void show(@StringRes int message) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Re-enters show on the main thread, reading this builder's fields at that time.
                MainHandler.post(() -> show(message));
                return;
            }
            Context context = AppContext.getContext();
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast_view, null);
            if (bgResource != 0) layout.setBackgroundResource(bgResource);
            // Relies on custom_toast_view having a RelativeLayout root whose first child is the
            // TextView. Any other shape throws ClassCastException here.
            TextView text = (TextView) ((RelativeLayout) layout).getChildAt(0);
            text.setText(message);
            if (textColor != 0) text.setTextColor(textColor);
            if (icon != 0) {
                // The icon goes in the top compound drawable slot; centring keeps the icon and the
                // text lined up.
                text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                text.setGravity(Gravity.CENTER);
            }
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Offsets are applied only when setGravity was called.
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }

    /** The styled toast's root: a RelativeLayout no wider than the screen less 80 dp. */
    public static final class UtilsMaxWidthRelativeLayout extends RelativeLayout {

        public UtilsMaxWidthRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Example: a 1080 px wide screen at density 2.75 loses 80 × 2.75 = 220 px, so the
            // maximum is 860 px.
            int maxWidth = metrics.widthPixels - (int) (80 * metrics.density);
            // AT_MOST lets narrower content measure smaller. The parent's own width spec is
            // replaced, not combined with this one.
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
