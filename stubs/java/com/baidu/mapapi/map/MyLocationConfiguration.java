// Stand-in for com.baidu.mapapi.map.MyLocationConfiguration of the Baidu map SDK (a map/location
// SDK not served by any registry here): how the location layer shows the position. The plain map
// keeps it; its location layer is always a blue dot.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
