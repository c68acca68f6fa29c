package com.api.btsdk.store.json;

/**
 * Stored entity: one sleep session with int times, and the time spent awake, in light (catnap),
 * REM (rmp) and deep sleep.
 */
public class BleSleep {
    long id;
    int st;
    int et;
    int awake;
    int catnap;
    int rmp;
    int deep;
    int count;

    public int getSt() {
        return st;
    }
}
