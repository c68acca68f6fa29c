// Stand-in for MPAndroidChart (a chart library not served here): a vertical axis (left or right);
// a range taken from the data gets extra space above and below.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    /** Space below the lowest value, in percent of the range. */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float range = mAxisMaximum - mAxisMinimum;
        if (!mCustomAxisMin) {
            mAxisMinimum -= range * mSpaceBottom / 100f;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum += range * mSpaceTop / 100f;
        }
    }
}
