// Stand-in for MPAndroidChart (a chart library not served here): one pie slice; its size is y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
