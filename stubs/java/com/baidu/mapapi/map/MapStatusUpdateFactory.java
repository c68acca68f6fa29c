// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory of the Baidu map SDK (a map/location
// SDK not served by any registry here): makes the camera changes the app applies to the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(new MapStatus(target, zoom, Float.NaN));
    }

    /**
     * Fits the bounds inside the map less the given padding in pixels.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
            int paddingRight, int paddingBottom) {
        return new MapStatusUpdate(null, bounds, paddingLeft + paddingRight, paddingTop + paddingBottom);
    }
}
