// Stand-in for MPAndroidChart (a chart library not served here): one bar, x and its height y; a
// stacked bar has its segments' values, one on top of the other, and y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The segments' values of a stacked bar, else null. */
    public float[] getYVals() {
        return mYVals;
    }
}
