// Stand-in for MPAndroidChart (a chart library not served here): a data set of candles; its value
// range runs from the lowest low to the highest high.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private float mBarSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected void calcMinMax(CandleEntry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
    }

    /** The space left on each side of a candle body, in x units (a candle is 1 wide). */
    public void setBarSpace(float space) {
        mBarSpace = space;
    }

    public float getBarSpace() {
        return mBarSpace;
    }
}
