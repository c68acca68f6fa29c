// Stand-in for MPAndroidChart (a chart library not served here): a line chart; each data set is a
// straight, stepped or smoothed line with optional points and an optional fill down to its fill position.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX()), y = py(e.getY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    float midX = (px(prev.getX()) + x) / 2f;
                    // Unlike the library, whose cubic mode bends the curve by a cubic intensity
                    // taken from the neighbouring points, this stub puts both control points at
                    // the middle x of the segment. That is the curve the library draws for
                    // HORIZONTAL_BEZIER.
                    line.cubicTo(midX, py(prev.getY()), midX, y, x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    // the previous value holds until x, where the line steps to this one
                    line.lineTo(x, py(set.getEntryForIndex(i - 1).getY()));
                    line.lineTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                drawFill(canvas, set, line);
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(canvas, set);
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line) {
        float fillY = py(set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.getAxisMinimum());
        Path fill = new Path(line);
        fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), fillY);
        fill.lineTo(px(set.getEntryForIndex(0).getX()), fillY);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            // The library takes the fill alpha from the data set, which sets it with setFillAlpha
            // and defaults to 85. This stub always uses 85 and has no way to change it.
            mPaint.setColor(set.getFillColor());
            // the fill color is laid on at a third of its strength
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
    }

    private void drawCircles(Canvas canvas, ILineDataSet set) {
        float radius = dp(set.getCircleRadius());
        mPaint.reset();
        mPaint.setAntiAlias(true);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2f, mPaint);
            }
        }
    }
}
