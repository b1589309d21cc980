/*
 * Styles an edit text as a search box. The constructor reads top and bottom padding and a
 * background resource from Styleables.SearchEdit. initView then fills in whatever the layout left
 * unset: a background (a rounded rectangle by default), vertically centred gravity, a default
 * hint, padding and a leading search icon. initView reads those three fields, so they must be
 * filled before it runs.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.R;

import res.Styleables;

public class SearchEdit extends AppCompatEditText {

    /**
     * Zero means unset, and initView then uses 6dp instead; the same holds for bottomPadding.
     */
    public int topPadding;
    public int bottomPadding;
    /**
     * Zero means no resource was given, and a rounded default background is built instead.
     */
    public int backgroundResId;


    public SearchEdit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.SearchEdit);

        this.topPadding = (int) ta.getDimension(2, 0);
        this.bottomPadding = (int) ta.getDimension(1, 0);
        this.backgroundResId = ta.getResourceId(0, 0);
        // Recycled before initView, which reads only the copied fields.
        ta.recycle();
        initView(context);
    }


    /**
     * Runs before the new background is set, so getBackground() still returns the XML or theme
     * background. A plain colour from there is kept under 6dp corners; any other drawable falls
     * back to the fixed colour.
     */
    private Drawable getEditBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPx(6));
        int color = 0xFFf6f6f6;
        if (getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) getBackground()).getColor();
        }
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Converts dp to pixels and truncates the result; for example, 12dp at density 2.5 gives 30px.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void initView(Context context) {
        setBackground(backgroundResId == 0 ? getEditBackground() : ContextCompat.getDrawable(context, backgroundResId));
        setGravity(Gravity.CENTER_VERTICAL);
        // Only a missing hint is replaced, so a hint set in the layout is kept.
        if (getHint() == null) {
            setHint(R.string.hint_search);
        }

        int defPadH = dpToPx(12);
        int defPadV = dpToPx(6);
        // A horizontal padding of exactly 0, even one set on purpose, becomes 12dp. The vertical
        // values come from the custom attributes, not from the standard padding.
        int padLeft = getPaddingLeft() == 0 ? defPadH : getPaddingLeft();
        int padTop = topPadding == 0 ? defPadV : topPadding;
        int padRight = getPaddingRight() == 0 ? defPadH : getPaddingRight();
        int padBottom = bottomPadding == 0 ? defPadV : bottomPadding;
        setPadding(padLeft, padTop, padRight, padBottom);

        // Index 0 is the start-side drawable. When it is empty, the search icon goes there and the
        // other three drawables are passed back unchanged.
        Drawable[] cmpDrawables = getCompoundDrawables();
        if (cmpDrawables == null || cmpDrawables.length == 0 || cmpDrawables[0] == null) {
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icn_search),
                    cmpDrawables[1], cmpDrawables[2], cmpDrawables[3]);
            setCompoundDrawablePadding(dpToPx(6));
        }
    }
}
