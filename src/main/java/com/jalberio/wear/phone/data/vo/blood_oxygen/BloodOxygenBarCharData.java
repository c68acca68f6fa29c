package com.jalberio.wear.phone.data.vo.blood_oxygen;

import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

/**
 * One blood oxygen bar: its 1-based position on the x axis and the highest and lowest reading it
 * spans; 0 and 0 when the slot has no reading.
 */
public class BloodOxygenBarCharData extends ParseEntity {

    public final int index;
    public final float maxValue;
    public final float minValue;

    public BloodOxygenBarCharData(int index, float maxValue, float minValue) {
        super(0, (int) maxValue);
        this.index = index;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }
}
