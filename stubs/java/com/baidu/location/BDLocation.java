// Stand-in for com.baidu.location.BDLocation of the Baidu location SDK (a map/location SDK not
// served by any registry here): one position fix, with its accuracy radius in metres and its
// direction of travel in degrees clockwise from north.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    float radius;
    float direction;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
