// Stand-in for MPAndroidChart (a chart library not served here): a bar chart; each entry is a bar
// of the data's bar width, from zero to its value, in its data set's color; a stacked bar draws
// its segments one on top of the other from zero, segment k in the data set's color k.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a faint full-height column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        // bars grow from zero, so the value range takes zero in
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left, py(Math.max(e.getY(), 0f)), right, py(Math.min(e.getY(), 0f)), mPaint);
                    continue;
                }
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(Math.max(base, base + vals[k])), right, py(Math.min(base, base + vals[k])), mPaint);
                    base += vals[k];
                }
            }
        }
    }
}
