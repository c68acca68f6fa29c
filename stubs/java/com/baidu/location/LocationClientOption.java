// Stand-in for com.baidu.location.LocationClientOption of the Baidu location SDK (a map/location
// SDK not served by any registry here): how a LocationClient asks for fixes.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Kept only: fixes are not converted (see LocationClient).
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * The interval between fixes in milliseconds.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
