package com.api.btsdk.obox;

/**
 * Stored entity: one watch position reported while the geofence is on, with the time it arrived
 * in epoch seconds.
 */
public class BoxFenceGps {
    long id;
    double lat;
    double lng;
    long time;

    public static BoxFenceGps build(double lat, double lng) {
        BoxFenceGps gps = new BoxFenceGps();
        gps.lat = lat;
        gps.lng = lng;
        gps.time = System.currentTimeMillis() / 1000;
        return gps;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
