package com.api.btsdk.store.json;

/**
 * Stored entity and JSON bean: the watch's step count, distance and calories at time t.
 */
public class BleMotion {
    long id;
    long t;
    int step;
    int dis;
    int cal;

    public long getT() {
        return t;
    }

    public int getStep() {
        return step;
    }

    public int getDis() {
        return dis;
    }

    public int getCal() {
        return cal;
    }
}
