package com.api.btsdk.store.entiy;

/**
 * Battery state the watch sends; level is the charge in percent.
 */
public class BatteryInfo {
    int level;

    public int getLevel() {
        return level;
    }
}
