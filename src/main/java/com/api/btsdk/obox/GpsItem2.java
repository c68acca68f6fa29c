package com.api.btsdk.obox;

/**
 * Stored entity and server JSON bean: one track point, keyed by its time t in epoch seconds.
 */
public class GpsItem2 {
    long t;
    double lng;
    double lat;

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
