/*
 * An immutable latitude and longitude pair in degrees, the point type PathSmoothTool reads and
 * returns.
 */
package com.api.btsdk.jama;

/**
 * 类描述：轨迹平滑用的经纬度点
 */
public class LatLngKal {

    public final double latitude;
    public final double longitude;

    public LatLngKal(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
