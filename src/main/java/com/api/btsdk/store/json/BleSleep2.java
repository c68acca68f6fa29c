package com.api.btsdk.store.json;

/**
 * Stored entity and JSON bean: one sleep session from st to et in seconds, and the time spent
 * awake, in light (catnap), REM and deep sleep.
 */
public class BleSleep2 {
    long id;
    long st;
    long et;
    int awake;
    int catnap;
    int rem;
    int deep;
    int count;

    public long getSt() {
        return st;
    }

    public long getEt() {
        return et;
    }

    public int getAwake() {
        return awake;
    }

    public int getCatnap() {
        return catnap;
    }

    public int getRem() {
        return rem;
    }

    public int getDeep() {
        return deep;
    }

    public int getCount() {
        return count;
    }
}
