// Stand-in for MPAndroidChart (a chart library not served here): the chart view: it holds the
// data, the description and the legend, and draws the legend and, through its subclass, the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mPaint = new Paint();
    /** The area the data is drawn in, set at the start of each draw. */
    protected final RectF mContent = new RectF();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the chart then draws nothing. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Recomputes what depends on the data (the axis ranges) after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
    }

    protected void calcMinMax() {
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        calcMinMax();
        mContent.set(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight),
                getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        drawChart(canvas);
    }

    /** Draws the data (and axes) inside mContent. */
    protected abstract void drawChart(Canvas canvas);

    /** One row under the chart: per data set a form in its first color and its label. */
    private void drawLegend(Canvas canvas) {
        float size = dp(mLegend.getTextSize());
        float y = mContent.bottom - size * 0.3f;
        float x = mContent.left;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(size);
        mPaint.setTypeface(mLegend.getTypeface());
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            mPaint.setColor(set.getColor(0));
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, y - size * 0.35f, x + size, y - size * 0.35f, mPaint);
            } else {
                canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, mPaint);
            }
            x += size * 1.4f;
            String label = set.getLabel() != null ? set.getLabel() : "";
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + size;
        }
        mContent.bottom -= size * 1.6f;
    }
}
