// Stand-in for MPAndroidChart (not served by any registry): a chart view with axes, holding its data and settings.
// It draws no chart: it keeps what the screen sets, so the screen and tests can read it back, and a
// highlight hands the nearest entry to the marker as a drawn chart would.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private T data;
    private MarkerView marker;
    private Highlight highlighted;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private int noDataTextColor;
    private int animationMillis;
    private float visibleXMin;
    private float visibleXMax;
    private float viewX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void animateY(int durationMillis) {
        animationMillis = durationMillis;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXMin = minXRange;
        visibleXMax = maxXRange;
    }

    /** Records the x the visible range starts at (nothing is drawn to scroll). */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    /** The data changed in place: a shown marker is refreshed with the highlighted entry's new value. */
    public void notifyDataSetChanged() {
        if (highlighted != null) {
            highlightValue(highlighted.getX(), highlighted.getDataSetIndex());
        }
    }

    /** Highlights the entry of the given data set closest to x and hands it to the marker. */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x);
        highlighted = e == null ? null : new Highlight(x, dataSetIndex);
        if (e != null && marker != null) {
            marker.refreshContent(e, highlighted);
        }
        invalidate();
    }
}
