// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK (a map/location SDK not
// served by any registry here): a change of the map's camera, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int paddingX;
    private final int paddingY;

    MapStatusUpdate(MapStatus status) {
        this(status, null, 0, 0);
    }

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int paddingX, int paddingY) {
        this.status = status;
        this.bounds = bounds;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    /**
     * The status after this update, for a map of the given size in pixels. A bounds update centers
     * on the bounds and picks the zoom at which they fit inside the padding; with no size yet, or a
     * box of no extent, the zoom stays.
     */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            int fitWidth = width - paddingX;
            int fitHeight = height - paddingY;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            // Pixels per degree at which both spans fit.
            double scale = Double.MAX_VALUE;
            if (lngSpan > 0) {
                scale = Math.min(scale, fitWidth / lngSpan);
            }
            if (latSpan > 0) {
                scale = Math.min(scale, fitHeight / latSpan);
            }
            float zoom = current.zoom;
            if (fitWidth > 0 && fitHeight > 0 && scale < Double.MAX_VALUE) {
                zoom = (float) (Math.log(scale * 360 / BaiduMap.TILE_SIZE) / Math.log(2));
            }
            return new MapStatus(bounds.getCenter(), zoom, current.overlook);
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom,
                Float.isNaN(status.overlook) ? current.overlook : status.overlook);
    }
}
