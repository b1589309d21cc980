/*
 * Formats y-axis values as whole numbers, switching at 10000 and above to units of ten thousand
 * with at most two decimals.
 */
package com.telmero.bwallet.entity;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Format a custom value for the y-axis of a chart
 */
public class IntAxisValueFormatter extends ValueFormatter
{

    private final DecimalFormat mFormat;

    private static final float W = 10000f;

    public IntAxisValueFormatter()
    {
        mFormat = new DecimalFormat("#.##");
    }

    @Override
    public String getFormattedValue(float value)
    {
        // Zero gives an empty label, so the origin shows no text.
        if (value == 0)
        {
            return "";
        }
        if (value >= W)
        {
            // For example 15000 gives 1.5万.
            return mFormat.format(value / W) + "万";
        }
        else
        {
            return "" + (int) value;
        }
    }
}
