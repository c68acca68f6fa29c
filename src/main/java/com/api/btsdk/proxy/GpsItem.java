/*
 * Mutable holder for one GPS sample: a long time value plus two double fields, JD and WD, with
 * getters and setters.
 */
package com.api.btsdk.proxy;

public class GpsItem {
    long time;
    double JD;
    double WD;

    public GpsItem() {
    }

    public GpsItem(long time, double jD, double wD) {
        super();
        this.time = time;
        JD = jD;
        WD = wD;
    }

    /**
     * Same fields as the constructor above with time moved last. Java picks the overload from the
     * argument types.
     */
    public GpsItem(double jD, double wD, long time) {
        super();
        this.time = time;
        this.JD = jD;
        this.WD = wD;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getJD() {
        return JD;
    }

    public void setJD(double jD) {
        JD = jD;
    }

    public double getWD() {
        return WD;
    }

    public void setWD(double wD) {
        WD = wD;
    }
}
