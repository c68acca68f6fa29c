/*
 * Implements the charting library's axis-label callback with a constant result, leaving every axis
 * position unlabeled.
 */
package com.jalberio.wear.phone.ui.health.sleep.charts.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis formatter that shows no labels.
 */
public class DayValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value and axis are ignored.
        return "";
    }
}
