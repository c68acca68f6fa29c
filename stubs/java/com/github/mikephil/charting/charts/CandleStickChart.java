// Stand-in for MPAndroidChart (a chart library not served here): a candle stick chart; each entry
// is a thin shadow line from low to high and a body from open to close (a line where they are
// equal), one x unit wide less the data set's bar space on each side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

public class CandleStickChart extends BarLineChartBase<CandleData> {
    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // half a candle on each side, so the outer candles show whole
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        mPaint.setStrokeWidth(dp(1));
        for (CandleDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                float x = px(e.getX());
                canvas.drawLine(x, py(e.getHigh()), x, py(e.getLow()), mPaint);
                float left = px(e.getX() - 0.5f + set.getBarSpace());
                float right = px(e.getX() + 0.5f - set.getBarSpace());
                if (e.getOpen() == e.getClose()) {
                    // a body without height draws as a line across the candle
                    canvas.drawLine(left, py(e.getOpen()), right, py(e.getOpen()), mPaint);
                } else {
                    canvas.drawRect(left, py(Math.max(e.getOpen(), e.getClose())),
                            right, py(Math.min(e.getOpen(), e.getClose())), mPaint);
                }
            }
        }
    }
}
