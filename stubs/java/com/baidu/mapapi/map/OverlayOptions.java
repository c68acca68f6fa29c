// Stand-in for com.baidu.mapapi.map.OverlayOptions of the Baidu map SDK (a map/location SDK not
// served by any registry here): the description BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
