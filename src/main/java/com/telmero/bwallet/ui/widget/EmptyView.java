/*
 * Builds a vertically stacked, centered placeholder made of an icon, a message line and an
 * optional button, all created in code. The constructor first reads sizes, colors, texts and
 * resource ids from styled attributes into fields, then initViews builds the child views from
 * those fields, so every field must be set before initViews runs. The button exists only if a
 * button text was supplied or showButton has been called, and the setters that touch it do nothing
 * while it is null. With no button background resource, the button gets a rounded shape made from
 * cornerRadius and backgroundColor.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.R;

import resources.Styleable;

public final class EmptyView extends LinearLayout {

    public int backgroundColor;
    public final float buttonMargin;

    public int buttonBackgroundRes;
    public final float cornerRadius;

    public int buttonTextColor;
    public String buttonText;

    public final float textPaddingTop;
    public String emptyText;
    public int iconResId;
    public final float iconMargin;

    public TextView buttonView;
    public TextView emptyTextView;
    public ImageView emptyIconView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index into Styleable.EmptyView; each default (20, 10 and 30 dp
        // via dpToPx, the accent color, white) applies only when that attribute is absent from
        // attrs.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.EmptyView);
        iconResId = a.getResourceId(6, 0);
        emptyText = a.getString(8);
        buttonText = a.getString(0);
        textPaddingTop = a.getDimension(9, dpToPx(20));
        buttonMargin = a.getDimension(3, dpToPx(10));
        iconMargin = a.getDimension(7, 0);
        cornerRadius = a.getDimension(4, dpToPx(30));
        backgroundColor = a.getColor(1, ContextCompat.getColor(context, R.color.colorAccent));
        buttonTextColor = a.getColor(5, Color.WHITE);
        buttonBackgroundRes = a.getResourceId(2, 0);

        // Every read is finished before recycle, because a recycled TypedArray must not be used
        // again.
        a.recycle();

        initViews(context);
    }

    /**
     * Returns a new drawable on each call, so buttons never share one instance, and it reads
     * cornerRadius and backgroundColor as they are at call time.
     */
    private Drawable getShapeDrawable() {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(cornerRadius);
        shapeDrawable.setColor(backgroundColor);
        return shapeDrawable;
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public final int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    // Shows the button when the flag is true, hides it otherwise
    public void setButtonVisible(boolean visible) {
        if (buttonView != null) {
            buttonView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Children are added as icon, text, then button, which is also their top-to-bottom order in
     * the vertical layout; each call adds a new set of children.
     */
    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Icon
        emptyIconView = new ImageView(context);
        // An id of 0 means no icon was given; the ImageView is still added so the text keeps its
        // position as the second child.
        if (iconResId != 0) {
            emptyIconView.setImageResource(iconResId);
        }
        LayoutParams iconParams = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.topMargin = (int) iconMargin;
        addView(emptyIconView, iconParams);

        // 60 dp is applied as left and right padding of the message, narrowing the width its text
        // can wrap in.
        int horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60,
                getContext().getResources().getDisplayMetrics()
        );

        // Text
        emptyTextView = new TextView(context);
        // emptyText is null when the attribute is missing, so the text is left unset in that case.
        if (!TextUtils.isEmpty(emptyText)) {
            emptyTextView.setText(emptyText);
        }

        emptyTextView.setTextSize(14);
        emptyTextView.setTextColor(0xFF999999);
        // textPaddingTop is padding inside the text view, not a margin, so it counts toward the
        // view's own height.
        emptyTextView.setPadding(horizontalPadding, (int) textPaddingTop, horizontalPadding, 0);
        emptyTextView.setGravity(Gravity.CENTER);
        addView(emptyTextView, new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // Button
        if (!TextUtils.isEmpty(buttonText)) {
            // This is the only place initViews creates the button; without a button text,
            // buttonView stays null until showButton.
            buttonView = new TextView(context);
            buttonView.setText(buttonText);
            buttonView.setTextSize(12);
            buttonView.setTextColor(buttonTextColor);
            buttonView.setGravity(Gravity.CENTER);

            // A resource id of 0 means none was configured, so the generated rounded shape is used
            // instead.
            buttonView.setBackground(buttonBackgroundRes == 0 ? getShapeDrawable() :
                    ContextCompat.getDrawable(context, buttonBackgroundRes));

            buttonView.setPadding(dpToPx(16), dpToPx(3), dpToPx(16), dpToPx(3));

            LayoutParams buttonParams = new LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            buttonParams.topMargin = (int) buttonMargin;
            buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
            addView(buttonView, buttonParams);
        }
    }

    /**
     * Replaces the CENTER gravity set in initViews with horizontal-only centering and pushes
     * content down with a fixed top padding given in pixels.
     */
    public void applyDefaultLayout() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, 300, 0, 0);
    }

    /**
     * Builds the button lazily with the same styling as initViews, then always makes it visible
     * and replaces its text and listener, so repeated calls reuse one view; being added last, it
     * appears below the message.
     */
    public void showButton(String text, OnClickListener listener) {
        if (buttonView == null) {
            buttonView = new TextView(getContext());
            buttonView.setTextSize(12);
            buttonView.setTextColor(buttonTextColor);
            buttonView.setGravity(Gravity.CENTER);

            buttonView.setBackground(buttonBackgroundRes == 0 ? getShapeDrawable() :
                    ContextCompat.getDrawable(getContext(), buttonBackgroundRes));

            buttonView.setPadding(dpToPx(16), dpToPx(3), dpToPx(16), dpToPx(3));

            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) buttonMargin;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(buttonView, params);
        }
        buttonView.setVisibility(VISIBLE);
        buttonView.setText(text);
        buttonView.setOnClickListener(listener);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setEmptyIcon(Drawable drawable) {
        if (emptyIconView != null) {
            emptyIconView.setImageDrawable(drawable);
        }
    }

    public void setEmptyText(CharSequence text) {
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        if (buttonView != null) {
            buttonView.setOnClickListener(listener);
        }
    }
}
