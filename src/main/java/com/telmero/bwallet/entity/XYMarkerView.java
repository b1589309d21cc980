/*
 * Popup marker shown over a highlighted chart point. It shows the x label produced by the supplied
 * axis formatter, and the y value either as a yuan amount or as a count.
 */
package com.telmero.bwallet.entity;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.telmero.bwallet.R;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView
{

    private final TextView tvContent;
    private final TextView tvDate;
    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;
    /**
     * 0 shows the y value as a yuan amount with up to two decimals; any other value shows it
     * truncated to an int and followed by 笔.
     */
    private final int type;

    public XYMarkerView(int type, Context context, ValueFormatter xAxisValueFormatter)
    {
        super(context, R.layout.custom_marker_view);

        this.type = type;
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        tvDate = findViewById(R.id.tvDate);
        format = new DecimalFormat("#.##");
    }

    @Override
    public MPPointF getOffset()
    {

        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {

        tvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        if (type == 0)
        {
            tvContent.setText("¥" + format.format(e.getY()));
        }
        else
        {
            int count = (int) e.getY();
            tvContent.setText(count + "笔");
        }
        // Called after both texts are set, so the base class measures and lays out the marker with
        // the new content.
        super.refreshContent(e, highlight);
    }
}
