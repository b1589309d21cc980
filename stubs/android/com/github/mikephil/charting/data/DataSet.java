// Stand-in for MPAndroidChart (not served by any registry): a labelled list of entries with its drawing settings.
// The list is kept, not copied, so entries the caller changes later show after notifyDataSetChanged.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart, a null entry list is kept as null instead of being replaced by an empty
 * one.
 */
public abstract class DataSet<T extends Entry> implements IDataSet {
    protected final List<T> entries;
    protected final String label;
    protected int color;
    protected int highLightColor;
    protected float valueTextSize;
    protected ValueFormatter valueFormatter;
    protected boolean drawValues = true;
    protected boolean drawIcons = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /**
     * This scans every entry and keeps the first of equally close ones, so entries need not be
     * sorted by x; MPAndroidChart binary-searches x-sorted entries instead.
     */
    @Override
    public T getEntryForXValue(float x) {
        T closest = null;
        for (T e : entries) {
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        return closest;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
