// Stand-in for MPAndroidChart (a chart library not served here): a ready-made set of soft colors
// for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(145, 215, 245), Color.rgb(255, 150, 150)
    };

    private ColorTemplate() {
    }
}
