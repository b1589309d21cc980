/*
 * Builds a settings-style row: a padded ConstraintLayout holding an icon at the left, a title
 * beside it, an arrow at the right and content text just left of the arrow, all vertically
 * centered, followed by a divider view in the outer vertical layout. The constructor reads
 * attributes into public fields and then initViews builds the views from them. The icon, title and
 * arrow get resource ids so that other constraints can point at them; the optional red dot is
 * created on demand and is attached beside the title through its id. The setters change views
 * after construction and skip any view that is null.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.R;

import resources.Styleable;

public final class ListItem extends LinearLayout {

    @DrawableRes
    public int arrowResId;
    public int contentBackgroundRes;
    @DrawableRes
    public int iconResId;
    public int titleColor;
    public String title;
    public float titleSize;
    public int contentColor;
    public String content;
    public float contentSize;
    public int dividerColor;
    public float dividerHeight;
    public int dividerLeftMargin;
    public int dividerRightMargin;
    public int contentRightMargin;
    public ImageView arrowView;
    public ImageView iconView;
    public View redDotView;
    public View dividerView;
    public TextView contentView;
    public TextView titleView;
    public ConstraintLayout rowLayout;

    public ListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index into Styleable.ListItem. Text sizes default to 16 sp
        // already converted to pixels, which is why initViews later applies them with
        // COMPLEX_UNIT_PX, so they are not scaled twice.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ListItem);
        arrowResId = a.getResourceId(9, 0);
        contentBackgroundRes = a.getResourceId(1, 0);
        iconResId = a.getResourceId(4, 0);
        titleColor = a.getColor(11, ContextCompat.getColor(context, R.color.textColorDark));
        title = a.getString(12);
        titleSize = a.getDimension(13, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        contentColor = a.getColor(0, ContextCompat.getColor(context, R.color.textColorSecondary));
        content = a.getString(2);
        contentSize = a.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        dividerColor = a.getColor(5, ContextCompat.getColor(context, R.color.dividerColor));
        // The 0.5 dp default still rounds up to at least one pixel: at density 1.0, 0.5 + 0.5 =
        // 1.0 gives 1 px, and at density 3.0, 1.5 + 0.5 = 2.0 gives 2 px.
        dividerHeight = a.getDimension(8, dpToPx(0.5f));
        // Margin dimensions are truncated to whole pixels here, not rounded like dpToPx results.
        dividerLeftMargin = (int) a.getDimension(6, 0);
        dividerRightMargin = (int) a.getDimension(7, 0);
        contentRightMargin = (int) a.getDimension(10, 0);

        a.recycle();

        initViews(context);
    }

    public final int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    public final void initViews(Context context) {
        // The same 15 dp padding is used on all four sides of the row, so the row's height comes
        // from its tallest child plus 30 dp.
        int padding = dpToPx(15);

        setOrientation(VERTICAL);

        rowLayout = new ConstraintLayout(context);
        rowLayout.setPadding(padding, padding, padding, padding);
        addView(rowLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Icon
        iconView = new ImageView(context);
        // iconResId may be 0 when no icon attribute was given; the view is still added because the
        // title is constrained to it.
        iconView.setImageResource(iconResId);
        // An id is required because titleParams.leftToRight refers to iconView.getId(); without
        // one, that constraint would have no target.
        iconView.setId(R.id.list_item_icon);
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        iconParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rowLayout.addView(iconView, iconParams);

        // Title
        titleView = new TextView(context);
        titleView.setTextColor(titleColor);
        titleView.setText(title);
        titleView.setId(R.id.list_item_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // The 12 dp gap is used only when an icon resource exists, so without an icon the title
        // starts right at the row padding.
        titleParams.leftMargin = dpToPx(iconResId == 0 ? 0 : 12);
        titleParams.leftToRight = iconView.getId();
        titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rowLayout.addView(titleView, titleParams);

        // Arrow
        arrowView = new ImageView(context);
        arrowView.setImageResource(arrowResId);
        // contentParams.rightToLeft reads this id later, so it must be set before the content
        // constraints are built.
        arrowView.setId(R.id.list_item_arrow);
        ConstraintLayout.LayoutParams arrowParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        arrowParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        arrowParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        arrowParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rowLayout.addView(arrowView, arrowParams);

        // Content
        contentView = new TextView(context);
        contentView.setTextColor(contentColor);
        contentView.setText(content);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        // Padding and background are applied together only when a background resource exists, so
        // plain content text gets no extra space.
        if (contentBackgroundRes != 0) {
            contentView.setPadding(dpToPx(10), dpToPx(3), dpToPx(10), dpToPx(3));
            contentView.setBackgroundResource(contentBackgroundRes);
        }
        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.rightMargin = contentRightMargin;
        // The content has no left constraint, so it sits against the arrow's left edge, offset by
        // contentRightMargin.
        contentParams.rightToLeft = arrowView.getId();
        contentParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        rowLayout.addView(contentView, contentParams);

        // Divider
        dividerView = new View(context);
        dividerView.setBackgroundColor(dividerColor);

        // Height is the attribute value truncated to int pixels, and the side margins inset the
        // divider from the row edges.
        LayoutParams dividerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (int) dividerHeight
        );
        dividerParams.leftMargin = dividerLeftMargin;
        dividerParams.rightMargin = dividerRightMargin;
        addView(dividerView, dividerParams);
    }

    /**
     * Creates the dot on its first call, even when the request is to hide it, and later calls only
     * toggle its visibility. It is centered vertically and placed to the right of the title
     * through R.id.list_item_title.
     */
    public void setRedDotVisible(boolean visible) {
        if (redDotView == null) {
            redDotView = new ImageView(getContext());
            redDotView.setBackgroundResource(R.drawable.red_dot);

            ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            imageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            imageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            imageParams.leftMargin = 12;
            imageParams.leftToRight = R.id.list_item_title;

            rowLayout.addView(redDotView, imageParams);
        }
        redDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getContentText() {
        return contentView;
    }

    public void setArrowDrawable(@Nullable Drawable drawable) {
        if (arrowView != null) {
            arrowView.setImageDrawable(drawable);
        }
    }

    /**
     * Empty or null text removes the background and padding so no empty background shape is drawn;
     * non-empty text brings them back only when a background resource is configured.
     */
    public void setContent(CharSequence text) {
        if (contentView == null) {
            return;
        }
        contentView.setText(text);
        if (TextUtils.isEmpty(text)) {
            contentView.setBackground(null);
            contentView.setPadding(0, 0, 0, 0);
        } else {
            if (contentBackgroundRes != 0) {
                contentView.setPadding(dpToPx(10), dpToPx(3), dpToPx(10), dpToPx(3));
                contentView.setBackgroundResource(contentBackgroundRes);
            }
        }
    }

    public void setContentClickListener(OnClickListener listener) {
        if (contentView != null) {
            contentView.setOnClickListener(listener);
        }
    }

    /**
     * size is in pixels and replaces the height taken from the attributes; it reuses the layout
     * params that addView attached in initViews.
     */
    public void setDividerSize(int size) {
        if (dividerView != null) {
            ViewGroup.LayoutParams params = dividerView.getLayoutParams();
            params.height = size;
            dividerView.setLayoutParams(params);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no height and the row's overall height
     * shrinks by it.
     */
    public void setDividerVisible(boolean visible) {
        if (dividerView != null) {
            dividerView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setIconDrawable(@Nullable Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
