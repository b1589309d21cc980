package com.telmero.bwallet.albumsel.internal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmero.bwallet.R;

import engine.PickerImageEngine;

/**
 * One picture of the album grid: its thumbnail and, once chosen, a mark with its place in the
 * selection (or a tick where the selection is not counted).
 */
public class MediaGrid extends SquareFrameLayout {
    public final ImageView thumbnail;
    public final TextView checkView;

    public MediaGrid(Context context) {
        this(context, null);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new TextView(context);
        checkView.setGravity(Gravity.CENTER);
        checkView.setTextColor(Color.WHITE);
        checkView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(checkView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /** checkedNum: 0 when not chosen, else the picture's place in the selection (1 = first). */
    public void bind(Uri uri, PickerImageEngine engine, int resize, int checkedNum, boolean countable) {
        engine.loadThumbnail(getContext(), resize, thumbnail, uri);
        checkView.setVisibility(checkedNum > 0 ? VISIBLE : GONE);
        checkView.setText(countable ? String.valueOf(checkedNum) : "\u2713");
    }
}
