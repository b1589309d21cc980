/*
 * Formats y-axis values as yuan amounts with at most two decimals, switching at 10000 and above to
 * units of ten thousand.
 */
package com.telmero.bwallet.entity;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Format a custom value for the y-axis of a chart
 */
public class MyAxisValueFormatter extends ValueFormatter
{

    private final DecimalFormat mFormat;

    private static final float W = 10000f;

    public MyAxisValueFormatter()
    {
        mFormat = new DecimalFormat("#.##");
    }

    @Override
    public String getFormattedValue(float value)
    {
        if (value == 0)
        {
            return "";
        }
        if (value >= W)
        {
            // For example 123456 gives ¥12.35万, while 12.5, below the threshold, gives ¥12.5.
            return "¥" + mFormat.format(value / W) + "万";
        }
        else
        {
            return "¥" + mFormat.format(value);
        }
    }
}
