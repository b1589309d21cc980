/*
 * Collects dialog settings on a Material alert-dialog builder and turns them into an AlertDialog.
 * While useCustomView is true, the title and message setters only store their values, and create()
 * passes the whole builder to DialogViewFactory.createView so the custom content view can read
 * these fields through the getters; with it false they also reach the stock dialog. create() keeps
 * the built dialog in a field, and a default dismiss listener clears that field again, which is
 * what dismissDialog() relies on. show() builds the dialog, widens its window to a fraction of the
 * screen width and shows it, catching any exception from showing.
 */
package com.telmero.bwallet.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telmero.bwallet.R;

import app.dialog.ActionClickListener;
import app.dialog.DialogViewFactory;

public final class DialogBuilder extends MaterialAlertDialogBuilder {
    /**
     * String resource id kept by setTitle(int); 0 until set.
     */
    public int titleRes;
    // When set, title and message are only stored for the custom content view
    public boolean useCustomView = true;
    public int layoutRes;
    public CharSequence title;
    public CharSequence message;
    /**
     * No setters exist for these; they stay null unless assigned directly, and the getters return
     * them as they are.
     */
    public Rect paddingRect, marginRect;
    public int cancelTextRes = R.string.btn_cancel;
    public int confirmTextRes = R.string.btn_confirm;
    /**
     * Plain numbers handed out through the getters; this class never converts or applies them
     * itself.
     */
    public int paddingH = 7, textSize = 13, buttonHeight = 20;
    /**
     * Fraction of the display width used by show(): 1080 px wide gives (int) (1080 * 0.86) = 928
     * px. There is no setter, so change the field directly.
     */
    public float widthRatio = 0.86f;
    public int animDuration = 1000;
    public int buttonCount = 2;
    public int gravity = Gravity.NO_GRAVITY;
    public int negativeBgRes = R.drawable.btn_gray_round30, positiveBgRes = R.drawable.btn_orange_round30;
    /**
     * ARGB color ints with full alpha.
     */
    public int positiveTextColor = 0xFF181818, negativeTextColor = 0xFF888888, backgroundColor = 0xFFFFFFFF;
    public int dividerColor;
    public int dividerHeight;

    public android.view.View customView;
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Assigned by create() and reset to null by clearDialog when the dismiss listener installed by
     * create() fires.
     */
    public AlertDialog dialog;
    public String tag;
    public ActionClickListener callback;
    /**
     * Becomes true once any non-null dismiss listener is registered, including the one create()
     * itself installs.
     */
    public boolean hasDismissListener;

    public DialogBuilder(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Passing 0 as themeResId lets the superclass pick its default theme.
     */
    public DialogBuilder(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        dividerColor = ContextCompat.getColor(context, R.color.dividerColor);
        // 0.5 dp truncated to int, but never below 1 px, so the divider stays visible when
        // density is below 2 (1.5 * 0.5 = 0.75).
        dividerHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics()));
        // Rounded background from the dialogColor resource; the 12 dp radius becomes 36 px at
        // density 3.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.dialogColor));
        gradientDrawable.setCornerRadius(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                        context.getResources().getDisplayMetrics()));
        setBackground(gradientDrawable);
    }


    public int getLayoutRes() {
        return layoutRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Rect getPaddingRect() {
        return paddingRect;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    @NonNull
    public DialogBuilder setBackground(@Nullable Drawable drawable) {
        return (DialogBuilder) super.setBackground(drawable);
    }

    public DialogBuilder setPaddingH(int paddingH) {
        this.paddingH = paddingH;
        return this;
    }

    public DialogBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public DialogBuilder setNegativeBgRes(@DrawableRes int negativeBgRes) {
        this.negativeBgRes = negativeBgRes;
        return this;
    }

    public DialogBuilder setCancelTextRes(int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
        return this;
    }

    public DialogBuilder setNegativeTextColor(@ColorInt int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    @Override
    @NonNull
    public DialogBuilder setCancelable(boolean cancelable) {
        return (DialogBuilder) super.setCancelable(cancelable);
    }

    public DialogBuilder setPositiveBgRes(@DrawableRes int positiveBgRes) {
        this.positiveBgRes = positiveBgRes;
        return this;
    }

    public DialogBuilder setConfirmTextRes(int confirmTextRes) {
        this.confirmTextRes = confirmTextRes;
        return this;
    }

    public DialogBuilder setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public DialogBuilder setCustomView(android.view.View customView) {
        this.customView = customView;
        return this;
    }

    public DialogBuilder setUseCustomView(boolean useCustomView) {
        this.useCustomView = useCustomView;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
        return this;
    }

    public DialogBuilder setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
        return this;
    }

    public DialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    @NonNull
    public DialogBuilder setItems(int itemsId, @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setItems(itemsId, listener);
    }

    @Override
    @NonNull
    public DialogBuilder setItems(@Nullable CharSequence[] items,
                                  @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setItems(items, listener);
    }

    @Override
    @NonNull
    public DialogBuilder setMessage(int messageId) {
        // The text is resolved at once, so getMessage() returns text even when the id never
        // reaches the superclass.
        message = getContext().getString(messageId);
        return useCustomView ? this : (DialogBuilder) super.setMessage(messageId);
    }

    @Override
    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return useCustomView ? this : (DialogBuilder) super.setMessage(message);
    }

    @Override
    @NonNull
    public DialogBuilder setMultiChoiceItems(int itemsId, @Nullable boolean[] checkedItems,
                                             @Nullable DialogInterface.OnMultiChoiceClickListener listener) {
        return (DialogBuilder) super.setMultiChoiceItems(itemsId, checkedItems, listener);
    }

    @Override
    @NonNull
    public DialogBuilder setMultiChoiceItems(@Nullable Cursor cursor, @NonNull String isCheckedColumn,
                                             @NonNull String labelColumn,
                                             @Nullable DialogInterface.OnMultiChoiceClickListener listener) {
        return (DialogBuilder) super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn,
                listener);
    }

    /**
     * Calls super.setView directly and hands over this builder, so the factory reads the settings
     * as they are at that moment; create() calls it last for that reason.
     */
    public final AlertDialog.Builder applyCustomView() {
        return super.setView(DialogViewFactory.createView(this));
    }

    @Override
    @NonNull
    public DialogBuilder setMultiChoiceItems(@Nullable CharSequence[] items,
                                             @Nullable boolean[] checkedItems,
                                             @Nullable DialogInterface.OnMultiChoiceClickListener listener) {
        return (DialogBuilder) super.setMultiChoiceItems(items, checkedItems, listener);
    }

    /**
     * Does nothing after the dialog has been dismissed via the default listener, because
     * clearDialog has already set the field to null.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dismissSafely(dialog);
        }
    }

    @Override
    @NonNull
    public DialogBuilder setNegativeButton(int textId, @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    @NonNull
    public AlertDialog create() {
        // A dismiss listener set by the caller replaces clearDialog, and then the dialog field is
        // not cleared on dismiss.
        if (!hasDismissListener) {
            setOnDismissListener(this::clearDialog);
        }
        // Built here rather than in the setters so every setter call made before create() is seen
        // by the custom view.
        if (useCustomView) {
            applyCustomView();
        }
        // Each call builds a new dialog and overwrites the stored reference.
        return this.dialog = super.create();
    }

    private void clearDialog(DialogInterface dialog) {
        this.dialog = null;
    }

    /**
     * Null is ignored, and any exception thrown by dismiss() is logged instead of propagating.
     */
    public void dismissSafely(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DialogBuilder", "dismiss err: " + e);
            }
        }
    }

    @Override
    @NonNull
    public DialogBuilder setNegativeButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setNegativeButton(text, listener);
    }

    public int getPaddingH() {
        return paddingH;
    }

    @Override
    @NonNull
    public DialogBuilder setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        // Kept so getCancelListener() can hand the same listener to the custom view.
        this.cancelListener = listener;
        return (DialogBuilder) super.setOnCancelListener(cancelListener);
    }


    public int getTextSize() {
        return textSize;
    }

    public DialogBuilder setCallback(ActionClickListener callback) {
        this.callback = callback;
        return this;
    }

    public int getNegativeBgRes() {
        return negativeBgRes;
    }

    @Override
    @NonNull
    public DialogBuilder setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Passing null leaves the flag as it was, so an earlier non-null listener still stops
        // create() from installing clearDialog.
        if (listener != null) {
            hasDismissListener = true;
        }
        return (DialogBuilder) super.setOnDismissListener(listener);
    }

    public int getCancelTextRes() {
        return cancelTextRes;
    }

    @Override
    @NonNull
    public DialogBuilder setPositiveButton(int textId, @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setPositiveButton(textId, listener);
    }

    public int getNegativeTextColor() {
        return negativeTextColor;
    }

    @Override
    @NonNull
    public DialogBuilder setPositiveButton(@Nullable CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        return (DialogBuilder) super.setPositiveButton(text, listener);
    }

    public int getPositiveBgRes() {
        return positiveBgRes;
    }

    public DialogBuilder setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        return this;
    }

    public int getConfirmTextRes() {
        return confirmTextRes;
    }

    public DialogBuilder setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public DialogBuilder setTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
        // The useCustomView check happens now, so setUseCustomView(false) must come before
        // setTitle or setMessage for them to reach the superclass.
        return useCustomView ? this : (DialogBuilder) super.setTitle(titleRes);
    }

    public android.view.View getCustomView() {
        return customView;
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return useCustomView ? this : (DialogBuilder) super.setTitle(title);
    }

    public Rect getMarginRect() {
        return marginRect;
    }

    public DialogBuilder setPositiveTextColor(@ColorInt int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }

    /**
     * Returns a cancel listener that dismisses whichever dialog is canceled, through
     * dismissSafely.
     */
    public DialogInterface.OnCancelListener getDismissOnCancel() {
        return this::dismissSafely;
    }

    @Override
    @NonNull
    public DialogBuilder setView(@Nullable android.view.View view) {
        return (DialogBuilder) super.setView(view);
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public int getGravity() {
        return gravity;
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    @Override
    public AlertDialog show() {
        // create() applies the custom view and stores the dialog before the window is sized.
        AlertDialog dialog = create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Only the width is changed here; the height keeps the value the window attributes already
        // hold.
        layoutParams.width = (int) (width * widthRatio);
        // Errors from showing are printed and the dialog is still returned to the caller.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public String getTag() {
        return tag;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public DialogBuilder setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public CharSequence getMessage() {
        return message;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public ActionClickListener getCallback() {
        return callback;
    }

    public int getAnimDuration() {
        return animDuration;
    }
}
