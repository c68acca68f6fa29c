// Stand-in for MPAndroidChart (a chart library not served here): a chart with an x axis and a
// left and right y axis; it maps values to the view through the axis ranges (data through the
// left axis) and draws grid, limit lines, axes, labels and value texts around its subclass's data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

/**
 * Draws a two-axis chart in one pass: drawChart first trims mContent to make room for axis labels,
 * then paints the grid background, grid lines and behind-data limit lines, clips to mContent for
 * the subclass's drawSeries, and finishes with front limit lines, axes, labels and value texts.
 * Values map linearly to view coordinates through the axis ranges that calcMinMax sets from the
 * data, and a zero range pins to the left or bottom edge. Every step shares the one mPaint, so
 * each resets it first. Unlike MPAndroidChart, there is no viewport, zoom or scroll, and the whole
 * axis range fills the content area.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mAutoScaleMinMax;
    private boolean mDrawGridBackground;
    private int mMaxVisibleValueCount = 100;
    private final DecimalFormat mValueFormat = new DecimalFormat("#.#");

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This stub only stores the gesture flags set here and below, and nothing in this class reads
     * them. In MPAndroidChart a chart zooms and drags on touch, and these setters switch that
     * behaviour.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * This flag is only stored. In MPAndroidChart it makes the y range follow the entries
     * currently in view, but here the y range always comes from all the data in calcMinMax.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Value texts are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** The view x of value x. */
    protected float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return range == 0f ? mContent.left
                : mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    /** The view y of value y on the left axis, which the data sets use. */
    protected float py(float y) {
        return py(mAxisLeft, y);
    }

    private float py(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return range == 0f ? mContent.bottom
                : mContent.bottom - (y - axis.getAxisMinimum()) / range * mContent.height();
    }

    /** Draws the data sets inside mContent (clipped to it). */
    protected abstract void drawSeries(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mContent.bottom -= dp(mXAxis.getTextSize()) * 1.6f;
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mContent.left += labelWidth(mAxisLeft) + dp(4);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mContent.right -= labelWidth(mAxisRight) + dp(4);
        }
        if (mDrawGridBackground) {
            mPaint.reset();
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGridLines(canvas);
        drawLimitLines(canvas, true);
        canvas.save();
        canvas.clipRect(mContent);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        drawSeries(canvas);
        canvas.restore();
        drawLimitLines(canvas, false);
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawValues(canvas);
    }

    private void textPaint(ComponentBase component) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(dp(component.getTextSize()));
        mPaint.setColor(component.getTextColor());
        mPaint.setTypeface(component.getTypeface());
    }

    private void axisLinePaint(AxisBase axis) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        mPaint.setPathEffect(axis.getAxisLineDashPathEffect());
    }

    private float labelWidth(AxisBase axis) {
        textPaint(axis);
        float width = 0;
        for (float v : axis.getLabelValues()) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width;
    }

    private void drawGridLines(Canvas canvas) {
        mPaint.reset();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(dp(0.5f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : mXAxis.getLabelValues()) {
                canvas.drawLine(px(v), mContent.top, px(v), mContent.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (float v : axis.getLabelValues()) {
                    canvas.drawLine(mContent.left, py(axis, v), mContent.right, py(axis, v), mPaint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                if (line.isEnabled()) {
                    drawLimitLine(canvas, axis, line);
                }
            }
        }
    }

    private void drawLimitLine(Canvas canvas, AxisBase axis, LimitLine line) {
        boolean vertical = axis == mXAxis;
        float at = vertical ? px(line.getLimit()) : py((YAxis) axis, line.getLimit());
        Path path = new Path();
        if (vertical) {
            path.moveTo(at, mContent.top);
            path.lineTo(at, mContent.bottom);
        } else {
            path.moveTo(mContent.left, at);
            path.lineTo(mContent.right, at);
        }
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(line.getLineColor());
        mPaint.setStrokeWidth(dp(line.getLineWidth()));
        mPaint.setPathEffect(line.getDashPathEffect());
        canvas.drawPath(path, mPaint);

        String label = line.getLabel();
        if (label == null || label.isEmpty()) {
            return;
        }
        textPaint(line);
        boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
        if (vertical) {
            canvas.drawText(label, at + dp(4),
                    top ? mContent.top + mPaint.getTextSize() : mContent.bottom - dp(4), mPaint);
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, mContent.right - dp(4),
                    top ? at - dp(4) : at + mPaint.getTextSize() + dp(2), mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            axisLinePaint(mXAxis);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            textPaint(mXAxis);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = mContent.bottom + mPaint.getTextSize() * 1.2f;
            for (float v : mXAxis.getLabelValues()) {
                String label = mXAxis.getFormattedLabel(v);
                float x = px(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(label, x, y, mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float x = left ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) {
            axisLinePaint(axis);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint(axis);
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float textX = left ? x - dp(4) : x + dp(4);
            for (float v : axis.getLabelValues()) {
                canvas.drawText(axis.getFormattedLabel(v), textX, py(axis, v) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
    }

    /**
     * Value texts use a fixed pattern of at most one decimal and a fixed dark gray colour, where
     * MPAndroidChart uses each data set's value formatter and value text colour. The entry-count
     * limit also takes no account of zoom, since this stub has none.
     */
    private void drawValues(Canvas canvas) {
        int count = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            count += set.getEntryCount();
        }
        if (count >= mMaxVisibleValueCount) {
            return;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.DKGRAY);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                if (x >= mContent.left && x <= mContent.right) {
                    canvas.drawText(mValueFormat.format(e.getY()), x, py(e.getY()) - dp(4), mPaint);
                }
            }
        }
    }
}
