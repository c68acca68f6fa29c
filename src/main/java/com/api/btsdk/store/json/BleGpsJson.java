/*
 * Wraps a single BleGpsItemJson under the field name gps.
 */
package com.api.btsdk.store.json;

public class BleGpsJson {
    BleGpsItemJson gps;

    public BleGpsItemJson getGps() {
        return gps;
    }

    public void setGps(BleGpsItemJson gps) {
        this.gps = gps;
    }
}
