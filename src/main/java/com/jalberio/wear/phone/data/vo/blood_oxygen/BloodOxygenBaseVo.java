package com.jalberio.wear.phone.data.vo.blood_oxygen;

import com.jalberio.wear.phone.data.vo.BaseParseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the blood oxygen periods. After parsing, max and min are the highest and lowest reading
 * (VALUE_MIN and VALUE_MAX when there is none) and highLightIndex is the bar to select.
 */
public abstract class BloodOxygenBaseVo extends BaseParseVo {

    /**
     * Readings are one byte each, so they stay inside 0..255.
     */
    protected static final int VALUE_MIN = 0;
    protected static final int VALUE_MAX = 255;

    public int max = VALUE_MIN;
    public int min = VALUE_MAX;
    public int highLightIndex;

    /**
     * The positive readings of a parsed day with their times.
     */
    public List<BloodOxygenInfo> data_list = new ArrayList<>();

    public boolean hasData() {
        return max != VALUE_MIN;
    }

    @Override
    public byte getType() {
        return 4;
    }
}
