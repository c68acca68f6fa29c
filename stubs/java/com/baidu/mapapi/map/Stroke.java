// Stand-in for com.baidu.mapapi.map.Stroke of the Baidu map SDK (a map/location SDK not served by
// any registry here): an outline width in pixels and its ARGB color.
package com.baidu.mapapi.map;

public final class Stroke {
    final int strokeWidth;
    final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
