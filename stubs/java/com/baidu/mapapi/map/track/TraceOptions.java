// Stand-in for com.baidu.mapapi.map.track.TraceOptions of the Baidu map SDK (a map/location SDK
// not served by any registry here): a trace's points, color, width in pixels and animation. The
// plain map draws a trace whole, so rotation, bloom, bloom speed and the easing type are accepted
// and not kept; a trace that moves the map has the map show all of it. Until points(...) is called
// the point list is empty.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class TraceOptions {
    List<LatLng> points = new ArrayList<>();
    int color;
    int width;
    boolean animate;
    int animationTime;
    boolean trackMove;

    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear
    }

    public TraceOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    /**
     * The animation length in milliseconds.
     */
    public TraceOptions animationTime(int animationTime) {
        this.animationTime = animationTime;
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        return this;
    }

    public TraceOptions setRotateWhenTrack(boolean rotate) {
        return this;
    }

    public TraceOptions setTrackBloom(boolean bloom) {
        return this;
    }

    public TraceOptions setBloomSpeed(float speed) {
        return this;
    }

    public TraceOptions setTrackMove(boolean trackMove) {
        this.trackMove = trackMove;
        return this;
    }

    public boolean isTrackMove() {
        return trackMove;
    }
}
