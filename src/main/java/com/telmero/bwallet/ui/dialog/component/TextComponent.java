/*
 * Builds text views from a set of style fields. The nested Builder gathers the text, color, size,
 * gravity, padding and click listener, offers three presets that set several of those fields at
 * once, and build() creates a new TextComponent from whatever values the fields hold at that
 * moment.
 */
package com.telmero.bwallet.ui.dialog.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class TextComponent extends AppCompatTextView {
    public TextComponent(@NonNull Context context) {
        super(context);
    }

    /**
     * Fields left unset keep Java defaults: textColor 0 is fully transparent and textSize 0 gives
     * no visible text, so set both or apply a preset.
     */
    public static class Builder {
        public CharSequence text;
        public int textRes;
        public int textColor;
        public int paddingAll;
        public int paddingTop, paddingRight, paddingBottom, paddingLeft;
        public int gravity;
        public float textSize;
        public boolean bold;
        public boolean singleLine;
        public View.OnClickListener clickListener;

        /**
         * The presets only write some fields; a field one preset leaves alone keeps its earlier
         * value, so applyLargeStyle after applyDefaultStyle still has paddingTop 10 and singleLine
         * true.
         */
        public Builder applyDefaultStyle() {
            setGravity(Gravity.CENTER).setSingleLine(true).setPaddingTop(10).setPaddingBottom(10)
                    .setTextColor(0xff888888).setTextSize(15);
            return this;
        }

        public Builder applyLargeStyle() {
            setPaddingBottom(20).setPaddingLeft(30).setPaddingRight(30).setGravity(Gravity.CENTER)
                    .setTextColor(0xff323233).setTextSize(15);
            return this;
        }

        /**
         * setBold returns void, so it has to come last in this chain.
         */
        public Builder applyNoteStyle() {
            setPaddingBottom(10).setTextColor(0xFF181818).setTextSize(16).setSingleLine(true)
                    .setGravity(Gravity.CENTER).setBold(true);
            return this;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public Builder setTextRes(@StringRes int textRes) {
            this.textRes = textRes;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        /**
         * build() converts the padding fields to pixels without changing them, so each build()
         * gives the same padding: 10 dp at density 3 gives 30.
         */
        public TextComponent build(Context context) {
            TextComponent textComponent = new TextComponent(context);
            // Non-empty text wins over textRes; with empty text and textRes 0 no text is set at
            // all.
            if (!TextUtils.isEmpty(text)) {
                textComponent.setText(text);
            } else {
                if (textRes != 0) {
                    textComponent.setText(textRes);
                }
            }
            textComponent.setTextColor(textColor);
            // TextView.setTextSize(float) reads the value as sp, so 15 means 15 sp.
            textComponent.setTextSize(textSize);
            textComponent.setSingleLine(singleLine);
            textComponent.setGravity(gravity);
            textComponent.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // A non-zero paddingAll replaces all four side paddings; with paddingAll 0 the sides
            // are used.
            if (paddingAll != 0) {
                int all = dpToPx(paddingAll, context);
                textComponent.setPadding(all, all, all, all);
            } else {
                textComponent.setPadding(dpToPx(paddingLeft, context), dpToPx(paddingTop, context),
                        dpToPx(paddingRight, context), dpToPx(paddingBottom, context));
            }
            // A null listener is allowed and simply leaves no click handler.
            textComponent.setOnClickListener(clickListener);
            return textComponent;
        }

        /**
         * The value is treated as dp and truncated: 15 at density 2.625 gives 39.375, returned as
         * 39.
         */
        public final int dpToPx(int px, Context context) {
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, d);
        }
    }
}
