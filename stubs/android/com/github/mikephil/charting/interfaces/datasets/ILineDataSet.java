// Stand-in for MPAndroidChart (not served by any registry): a line data set as its chart data holds it.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
