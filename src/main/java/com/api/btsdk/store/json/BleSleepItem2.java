package com.api.btsdk.store.json;

/**
 * Stored entity and JSON bean: one sleep stage change, the stage type starting at time t.
 */
public class BleSleepItem2 {
    long id;
    long t;
    int type;

    public long getT() {
        return t;
    }

    public int getType() {
        return type;
    }
}
