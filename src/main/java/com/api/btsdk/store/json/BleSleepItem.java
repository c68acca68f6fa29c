package com.api.btsdk.store.json;

/**
 * Stored entity and JSON bean: one sleep stage change, with an int time t.
 */
public class BleSleepItem {
    long id;
    int t;
    int type;

    public int getT() {
        return t;
    }
}
