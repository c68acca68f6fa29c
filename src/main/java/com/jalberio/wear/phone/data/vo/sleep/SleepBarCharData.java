package com.jalberio.wear.phone.data.vo.sleep;

import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

/**
 * One sleep bar: its 0-based position, the time in each stage (0 deep, 1 light, 2 REM, 3 awake)
 * and the day's total sleep time, all in milliseconds.
 */
public class SleepBarCharData extends ParseEntity {

    public int index;
    public float[] data = new float[4];
    public long sleepTime;

    public SleepBarCharData() {
        super(0, 0);
    }
}
