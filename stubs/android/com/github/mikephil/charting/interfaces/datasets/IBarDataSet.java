// Stand-in for MPAndroidChart (not served by any registry): a bar data set as its chart data holds it.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
}
