/*
 * Read-only pair of one blood-oxygen reading and its timestamp, as the day parser collects them;
 * floatValue holds the value and longValue the time.
 */
package com.jalberio.wear.phone.data.vo.blood_oxygen;

public class BloodOxygenInfo {

    private float floatValue;
    private long longValue;

    public BloodOxygenInfo(float value, long timestamp) {
        this.floatValue = value;
        this.longValue = timestamp;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public long getLongValue() {
        return longValue;
    }
}
