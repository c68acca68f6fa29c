// Stand-in for com.baidu.mapapi.map.MapStatus of the Baidu map SDK (a map/location SDK not served
// by any registry here): the camera of the plain map, its center, zoom level and tilt. A status
// built from a Builder may leave fields unset (null target, NaN zoom or overlook); applied to the
// map, an unset field keeps the map's current value.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    final LatLng target;
    public final float zoom;
    final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook);
        }
    }
}
