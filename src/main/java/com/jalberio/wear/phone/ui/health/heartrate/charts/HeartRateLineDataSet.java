/*
 * Hands its entries and label unchanged to LineDataSet, giving the heart-rate charts a data set
 * type of their own.
 */
package com.jalberio.wear.phone.ui.health.heartrate.charts;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line data set of the heart-rate charts.
 */
public class HeartRateLineDataSet extends LineDataSet {

    public HeartRateLineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
