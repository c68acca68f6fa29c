package com.jalberio.wear.phone.ui.health.pressure.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Bar chart of the pressure card and the pressure detail screen, inflatable from layouts.
 */
public class CustomBarChart extends BarChart {

    public CustomBarChart(Context context) {
        super(context, null);
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
