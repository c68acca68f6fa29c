package com.api.btsdk.misc;

/**
 * The geofence centre and its radius in metres, saved as JSON by SpApi.
 */
public class FencePoint {
    public double latitude;
    public double longitude;
    public int radius;

    public FencePoint(double latitude, double longitude, int radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
