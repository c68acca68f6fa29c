package com.jalberio.wear.phone.ui.health.blood_oxygen.chart;

/**
 * Drawing rules of the blood-oxygen candle charts. A candle whose values are all Y_DEFAULT_EMPTY
 * stands for a slot without a reading and lies below every axis the charts use.
 */
public class CandleStickChartRenderer {

    public static final float Y_DEFAULT_EMPTY = -1f;
}
