/*
 * Collects per-kind reading lists, each a BleItemJson, in fields that stay null until set.
 * BleHealth.getBleJson fills hr, spo2 and hrv only when it has readings of that kind.
 */
package com.api.btsdk.store.json;

public class BleJson {
    public BleItemJson getGps() {
        return gps;
    }

    public void setGps(BleItemJson gps) {
        this.gps = gps;
    }

    public BleItemJson getHr() {
        return hr;
    }

    public BleItemJson getSpo2() {
        return spo2;
    }

    public void setSpo2(BleItemJson spo2) {
        this.spo2 = spo2;
    }

    public void setHr(BleItemJson hr) {
        this.hr = hr;
    }

    /**
     * BleHealth.getBleJson calls this only when at least one HRV reading exists.
     */
    public void setHrv(BleItemJson hrv) {
        this.hrv = hrv;
    }

    public BleItemJson getSteps() {
        return steps;
    }

    public void setSteps(BleItemJson steps) {
        this.steps = steps;
    }

    public BleItemJson getDistance() {
        return distance;
    }

    public void setDistance(BleItemJson distance) {
        this.distance = distance;
    }

    public BleItemJson getTime() {
        return time;
    }

    public void setTime(BleItemJson time) {
        this.time = time;
    }

    public BleItemJson getCalorie() {
        return calorie;
    }

    public void setCalorie(BleItemJson calorie) {
        this.calorie = calorie;
    }

    public BleItemJson getPressure() {
        return pressure;
    }

    public void setPressure(BleItemJson pressure) {
        this.pressure = pressure;
    }

    /**
     * These fields are package-private with no defaults, so each getter returns null for a kind
     * that was never set, and callers must check before reading its data.
     */
    BleItemJson gps;
    BleItemJson hr;
    BleItemJson hrv;
    BleItemJson spo2;
    BleItemJson steps;
    BleItemJson distance;
    BleItemJson time;
    BleItemJson calorie;
    BleItemJson pressure;
}
