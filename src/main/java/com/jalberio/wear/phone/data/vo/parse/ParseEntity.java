package com.jalberio.wear.phone.data.vo.parse;

/**
 * One parsed sample: a value at startTime. Sleep spans also carry an endTime, the device's raw
 * stage code as type and whether the span belongs to a nap.
 */
public class ParseEntity {

    private final long startTime;
    private long endTime;
    private final int value;
    private int type;
    private boolean napTime;

    public ParseEntity(long startTime, int value) {
        this(startTime, startTime, value);
    }

    public ParseEntity(long startTime, long endTime, int value) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.value = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNapTime() {
        return napTime;
    }

    public void setNapTime(boolean napTime) {
        this.napTime = napTime;
    }
}
