package com.jalberio.wear.phone.data.vo.pressure;

import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

/**
 * Base of the pressure periods; their parsers return PressureChartData bars.
 */
public abstract class PressureBaseVo extends BaseParseVo {

    /**
     * One pressure bar: index is its x position (minutes from midnight for a day) and value the
     * pressure reading, 0 when there is none.
     */
    public static class PressureChartData extends ParseEntity {
        public int index;
        public int value;

        public PressureChartData(long time, int index, int value) {
            super(time, value);
            this.index = index;
            this.value = value;
        }
    }

    @Override
    public byte getType() {
        return 5;
    }
}
