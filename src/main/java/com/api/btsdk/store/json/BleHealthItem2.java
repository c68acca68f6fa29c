package com.api.btsdk.store.json;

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
}
