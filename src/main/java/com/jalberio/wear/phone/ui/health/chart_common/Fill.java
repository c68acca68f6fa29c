package com.jalberio.wear.phone.ui.health.chart_common;

import android.graphics.drawable.Drawable;

/**
 * A drawable that paints one bar or candle of a health chart; entries carry a pair of them, the
 * selected look first and the normal look second.
 */
public class Fill {

    private final Drawable drawable;

    public Fill(Drawable drawable) {
        this.drawable = drawable;
    }
}
