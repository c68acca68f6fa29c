// Stand-in for MPAndroidChart (a chart library not served here): a pie chart; the slices share
// the max angle by value, starting at the rotation angle, and with a hole they are drawn as a
// ring (with rounded ends if asked).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawCenterText = true;
    private float mCenterTextSize = 12f;
    private boolean mRotationEnabled = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private boolean mDrawRoundedSlices;
    private float mMaxAngle = 360f;
    private float mRotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Value texts show each slice's share in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    /** The angle all slices together span, 360 for a full circle. */
    public void setMaxAngle(float angle) {
        mMaxAngle = angle;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (total == 0f) {
            return;
        }
        float radius = Math.min(mContent.width(), mContent.height()) / 2f;
        float cx = mContent.centerX(), cy = mContent.centerY();
        float hole = mDrawHole ? radius * mHoleRadius / 100f : 0f;
        boolean ring = hole > 0f;
        // a ring is one stroke along the middle between hole and rim
        float r = ring ? (radius + hole) / 2f : radius;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (ring && Color.alpha(mHoleColor) != 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }
        mPaint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(radius - hole);
        mPaint.setStrokeCap(ring && mDrawRoundedSlices ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / r);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * mMaxAngle;
            if (sweep - gap > 0f) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, !ring, mPaint);
            }
            angle += sweep;
        }

        if (set.isDrawValuesEnabled()) {
            DecimalFormat format = new DecimalFormat("#.#");
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(Color.DKGRAY);
            float textRadius = ring ? r : radius * 0.65f;
            angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = Math.abs(e.getY()) / total * mMaxAngle;
                double mid = Math.toRadians(angle + sweep / 2f);
                String text = mUsePercentValues ? format.format(Math.abs(e.getY()) / total * 100f) + " %"
                        : format.format(e.getY());
                canvas.drawText(text, cx + textRadius * (float) Math.cos(mid),
                        cy + textRadius * (float) Math.sin(mid) + mPaint.getTextSize() / 3f, mPaint);
                angle += sweep;
            }
        }
    }
}
