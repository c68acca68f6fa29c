/*
 * Callback for chart interaction, receiving the highlighted entry and the pointer's current x
 * value.
 */
package com.jalberio.wear.phone.ui.callback;

import com.github.mikephil.charting.data.Entry;

public interface ChartRenderCallBack {
    /**
     * Highlight Interaction
     */
    void onHighLightX(Entry entry);


    /**
     * Current Pointer Position
     */
    void onCurrentPointerPositionValueX(float x);

}
