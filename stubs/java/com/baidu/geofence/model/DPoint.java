// Stand-in for com.baidu.geofence.model.DPoint of the Baidu geofence SDK (a map/location SDK not
// served by any registry here): a fence point, latitude and longitude in degrees.
package com.baidu.geofence.model;

public class DPoint {
    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
