/*
 * Builds a title bar entirely in code. A frame holds a horizontal row with a back button, an
 * optional close button, a weighted spacer, an optional right view and any buttons added later.
 * Over that row sits a centred title and, optionally, a bottom divider. The constructor copies the
 * attributes into fields and then calls initView, which builds the views from those fields. The
 * setters check for null because the close button, divider and right view exist only when their
 * attributes asked for them.
 */
package com.telmero.bwallet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.R;

import java.util.List;

import res.Styleables;

public final class TitleBar extends FrameLayout {

    /**
     * Field initialisers run after the super constructor, so getContext() inside dpToPx is already
     * available here. For example, 46dp at density 2 gives 92px. This value is the title's minimum
     * height and the size of an icon right view.
     */
    public final int titleBarHeight = dpToPx(46);     // 标题栏的高度
    /**
     * The close button and the buttons from addButtons double this padding on one side.
     */
    public final int iconPadding = dpToPx(10);

    public LinearLayoutCompat container;
    public TextView titleView;
    public View rightView;
    public View secRightView;

    public ImageButton backButton;
    public ImageButton closeButton;

    public View lineView;

    public String title;
    public String rightText;
    /**
     * Enforced by an InputFilter.LengthFilter, which also applies to setText, so longer titles are
     * cut to this many characters.
     */
    public int titleMaxLength;
    public float titleTextSize;
    public float rightTextSize;
    public final int backIconRes;
    public int titleColor;
    public int rightTextColor;
    public int lineColor;
    public boolean showLine;
    public boolean backVisible;
    public int rightIconRes;
    public boolean showCloseButton;

    public int height;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.TitleBar);

        // Indices are positions in Styleables.TitleBar. The defaults apply when an attribute is
        // absent: title length 10, title size 17, right text size 15, the back button shown, and
        // both the divider and close button hidden.
        title = ta.getString(10);
        rightText = ta.getString(7);
        titleMaxLength = ta.getInt(12, 10);
        titleTextSize = ta.getInt(13, 17);
        rightTextSize = ta.getInt(9, 15);
        backIconRes = ta.getResourceId(0, R.drawable.ic_back);
        titleColor = ta.getColor(11, ContextCompat.getColor(context, R.color.textColorPrimary));
        rightTextColor = ta.getColor(8, ContextCompat.getColor(context, R.color.textColorSecondary));
        lineColor = ta.getColor(4, ContextCompat.getColor(context, R.color.dividerColor));
        showLine = ta.getBoolean(5, false);
        backVisible = ta.getBoolean(2, true);
        rightIconRes = ta.getResourceId(6, 0);
        showCloseButton = ta.getBoolean(3, false);
        height = (int) ta.getDimension(1, dpToPx(46));

        // Recycled before initView, which reads only the copied fields.
        ta.recycle();
        initView(context);
    }

    public final int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 0.5dp gives 2px at density 3 and
        // 1px at density 1.
        return (int) (dp * scale + 0.5f);
    }

    public final void initView(Context context) {
        container = new LinearLayoutCompat(context);
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setMinimumHeight(dpToPx(52));
        container.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER_VERTICAL;
        // The row is added first, so the title, added later, draws above it.
        addView(container, frameParams);

        backButton = new ImageButton(context);
        backButton.setImageResource(backIconRes);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backButton.setVisibility(backVisible ? VISIBLE : GONE);
        backButton.setId(R.id.title_bar_back);

        backButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        LinearLayout.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        container.addView(backButton, lp);

        // The close button starts GONE and appears only through setCloseViewVisible(true). Without
        // this attribute, closeButton stays null and its setters do nothing.
        if (showCloseButton) {
            closeButton = new ImageButton(context);
            closeButton.setImageResource(R.drawable.ic_close);
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeButton.setVisibility(GONE);
            // Zero left padding keeps the close button close to the back button.
            closeButton.setPadding(0, iconPadding, iconPadding * 2, iconPadding);
            LinearLayoutCompat.LayoutParams cl = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            container.addView(closeButton, cl);
        }

        // A spacer with zero width and weight 1 takes the remaining width. It pushes the right
        // view and any added buttons to the far end.
        View vv = new View(context);
        lp = new LinearLayoutCompat.LayoutParams(0, 1);
        lp.weight = 1.0f;
        container.addView(vv, lp);

        // The title is a child of the frame, not of the row. It therefore stays centred across the
        // full width whatever the widths of the buttons beside it.
        titleView = new TextView(context);
        titleView.setTextSize(titleTextSize);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleMaxLength)});
        titleView.setMinHeight(titleBarHeight);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        frameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        addView(titleView, frameParams);

        // Must run after the spacer is added, so that the right view lands at the end of the row.
        setRightView(context);

        // A 0.5dp line pinned to the bottom of the frame.
        if (showLine) {
            lineView = new View(context);
            lineView.setBackgroundColor(lineColor);
            frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(0.5f));
            frameParams.gravity = Gravity.BOTTOM;
            addView(lineView, frameParams);
        }
    }

    private void setRightView(Context context) {

        View rightTempView;
        LinearLayout.LayoutParams lp = null;
        // An icon takes precedence over text. With neither, rightView stays null and
        // setOnRightClickListener does nothing.
        if (rightIconRes != 0) {
            rightTempView = new ImageButton(context);
            ((ImageButton) rightTempView).setImageResource(rightIconRes);
            rightTempView.setBackgroundColor(Color.TRANSPARENT);
            ((ImageButton) rightTempView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // A square of titleBarHeight on each side.
            lp = new LinearLayoutCompat.LayoutParams(titleBarHeight, titleBarHeight);
            rightView = rightTempView;
        } else if (!TextUtils.isEmpty(rightText)) {
            rightTempView = new TextView(context);
            ((TextView) rightTempView).setTextSize(rightTextSize);
            ((TextView) rightTempView).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) rightTempView).setText(rightText);
            ((TextView) rightTempView).setTextColor(rightTextColor);
            // Horizontal padding is 15dp, but the vertical 10 is in raw pixels.
            rightTempView.setPadding(dpToPx(15), 10, dpToPx(15), 10);
            lp = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightView = rightTempView;
        }

        if (rightView != null && lp != null) {
            lp.gravity = Gravity.CENTER_VERTICAL;
            container.addView(rightView, lp);
        }
    }

    /**
     * 添加图标按钮，listener 按下标与图标对应
     */
    public void addButtons(int[] iconResId, @Nullable List<OnClickListener> listener) {

        // Appends one button per icon to the end of the row, after the right view; calling it
        // again appends more. When the listener list is non-null, it is indexed by position and
        // needs an entry for each icon.
        if(iconResId == null || iconResId.length == 0) {
            return;
        }

        int size = iconResId.length;
        for (int i = 0; i < size; i ++) {
            int resId = iconResId[i];
            ImageButton imageButton = new ImageButton(getContext());
            imageButton.setImageResource(resId);
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            int rightPadding = iconPadding;
            int leftPadding = iconPadding;
            // Every button except the last gets double left padding and no right padding, while
            // the last gets iconPadding on both sides. For example, with three icons and
            // iconPadding 20px, the first two are padded (40,20,0,20) and the last (20,20,20,20).
            if(size > 1 && i < size - 1) {
                leftPadding = iconPadding * 2;
                rightPadding = 0;
            }
            imageButton.setPadding(leftPadding, iconPadding, rightPadding, iconPadding);
            // No gravity is set, so the row's own CENTER_VERTICAL gravity positions these buttons.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageButton.setLayoutParams(lp);

            if(listener != null) {
                imageButton.setOnClickListener(listener.get(i));
            }
            container.addView(imageButton);
        }
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        // Returns the shown text after the length filter, not the raw attribute value.
        return titleView == null ? null : titleView.getText().toString();
    }

    public void setBackIcon(Drawable icon) {
        if (backButton != null) {
            backButton.setImageDrawable(icon);
        }
    }

    public void setBackViewVisible(boolean visible) {
        if (backButton != null) {
            backButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setCloseIcon(Drawable icon) {
        if (closeButton != null) {
            closeButton.setImageDrawable(icon);
        }
    }

    public void setCloseViewVisible(boolean visible) {
        if (closeButton != null) {
            closeButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setLineVisible(boolean visible) {

        if (lineView != null) {
            lineView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setOnBackListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setOnCloseListener(OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (rightView != null) {
            rightView.setOnClickListener(listener);
        }
    }

    public void setOnSecRightClickListener(OnClickListener listener) {
        if (secRightView != null) {
            secRightView.setOnClickListener(listener);
        }
    }

    /**
     * The length filter also applies here, so only the first titleMaxLength characters are shown.
     */
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
