// Stand-in for com.baidu.geofence.GeoFenceListener of the Baidu geofence SDK (a map/location SDK
// not served by any registry here): told when GeoFenceClient.addGeoFence has made its fences.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
