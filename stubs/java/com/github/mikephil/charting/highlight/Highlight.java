// Stand-in for MPAndroidChart (a chart library not served here): a selected value on a chart,
// handed to OnChartValueSelectedListener.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
