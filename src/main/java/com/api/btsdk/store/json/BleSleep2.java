package com.api.btsdk.store.json;

import java.util.Objects;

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

    /**
     * Sessions are equal when everything but the box id matches, so BoxProxy.insertSleep2 drops a
     * session repeated within one batch.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BleSleep2)) return false;
        BleSleep2 other = (BleSleep2) o;
        return st == other.st && et == other.et && awake == other.awake && catnap == other.catnap
                && rem == other.rem && deep == other.deep && count == other.count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(st, et, awake, catnap, rem, deep, count);
    }
}
