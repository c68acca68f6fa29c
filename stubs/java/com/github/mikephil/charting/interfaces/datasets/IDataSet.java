// Stand-in for MPAndroidChart (a chart library not served here): what a chart reads from any data
// set: its entries, value range, colors and value-text settings.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<E extends Entry> {
    String getLabel();

    int getEntryCount();

    E getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** The color of the entry at index; colors repeat when there are fewer colors than entries. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    float getValueTextSize();
}
