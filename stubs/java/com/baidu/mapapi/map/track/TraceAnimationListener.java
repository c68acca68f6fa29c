// Stand-in for com.baidu.mapapi.map.track.TraceAnimationListener of the Baidu map SDK (a
// map/location SDK not served by any registry here): told how a trace's drawing animation goes.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
    void onTraceAnimationUpdate(int percent);

    void onTraceUpdatePosition(LatLng position);

    void onTraceAnimationFinish();
}
