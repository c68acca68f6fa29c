// Stand-in for MPAndroidChart (a chart library not served here): a data set drawn as a line, with
// points, an optional fill below it and its drawing mode (straight, in steps or smoothed).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private int mCircleColor = Color.rgb(100, 150, 220);
    private boolean mDrawCircleHole = true;
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawFilled;
    private IFillFormatter mFillFormatter;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(100, 150, 220);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Kept as given in this stub, unlike MPAndroidChart, which clamps the width to 0.2–10 and
        // converts it from dp to pixels.
        mLineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    /** Point radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        // A null formatter stays null here, whereas MPAndroidChart puts its default fill formatter
        // in its place.
        mFillFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillColor(int color) {
        // MPAndroidChart also clears a set fill drawable here; this stub keeps it.
        mFillColor = color;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }
}
