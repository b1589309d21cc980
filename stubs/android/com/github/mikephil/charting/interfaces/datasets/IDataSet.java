// Stand-in for MPAndroidChart (not served by any registry): what chart data reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    Entry getEntryForXValue(float x);

    void setValueTextSize(float size);

    void setValueFormatter(ValueFormatter formatter);
}
