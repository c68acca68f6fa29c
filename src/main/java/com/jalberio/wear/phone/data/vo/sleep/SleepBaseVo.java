package com.jalberio.wear.phone.data.vo.sleep;

import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.SleepParseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sleep periods. After parsing, the times are in milliseconds (per day on average for
 * the week, month and year), max is the longest bar and highLightIndex the bar to select.
 */
public abstract class SleepBaseVo extends BaseParseVo {

    public SleepParseImpl.Analysis analysis = new SleepParseImpl.Analysis();

    public long allSleepTime;
    public long darkSleepTime;
    public long deepSleepTime;
    public long lightSleepTime;
    public long remSleepTime;
    public long awakeTime;
    public long napSleepTime;
    public int awakeNum;
    public List<Nap> napList = new ArrayList<>();

    public float max;
    public int highLightIndex;

    @Override
    public byte getType() {
        return 2;
    }
}
