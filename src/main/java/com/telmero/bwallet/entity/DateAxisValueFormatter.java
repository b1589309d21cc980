/*
 * Builds month-and-day labels for chart x values, using the month supplied beforehand through
 * setMonth.
 */
package com.telmero.bwallet.entity;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DateAxisValueFormatter extends ValueFormatter
{
    private String formatMonth;

    @Override
    public String getFormattedValue(float value)
    {
        // 5.7 truncates to 05; before setMonth is called, the month prints as null.
        String day = String.format("%02d", (int) value);
        return formatMonth + "月" + day + "日";
    }

    public void setMonth(int month)
    {
        formatMonth = String.format("%02d", month);
    }
}
