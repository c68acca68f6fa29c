package com.api.btsdk.store.json;

import java.util.Objects;

/**
 * Stored entity and JSON bean: one health reading from the watch. t is its time in seconds, tp its
 * type (BleHealth.BLE_HEALTH_TYPE_*), vl its value and q its quality.
 */
public class BleHealthItem2 {
    long id;
    long t;
    int tp;
    int vl;
    int q;

    public long getT() {
        return t;
    }

    public int getTp() {
        return tp;
    }

    public int getVl() {
        return vl;
    }

    /**
     * Readings are equal when everything but the box id matches, so BoxProxy.insert drops a
     * reading repeated within one batch.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BleHealthItem2)) return false;
        BleHealthItem2 other = (BleHealthItem2) o;
        return t == other.t && tp == other.tp && vl == other.vl && q == other.q;
    }

    @Override
    public int hashCode() {
        return Objects.hash(t, tp, vl, q);
    }
}
