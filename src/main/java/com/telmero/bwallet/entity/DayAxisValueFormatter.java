/*
 * Labels an axis value as a day number, dropping any fraction.
 */
package com.telmero.bwallet.entity;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayAxisValueFormatter extends ValueFormatter
    {

    @Override
    public String getFormattedValue(float value)
    {
        return (int) value + "日";
    }
}
