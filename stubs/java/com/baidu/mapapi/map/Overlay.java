// Stand-in for com.baidu.mapapi.map.Overlay of the Baidu map SDK (a map/location SDK not served by
// any registry here): something drawn on the plain map (a marker or a circle). The map it sits on
// is redrawn when it changes.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.function.Function;

public abstract class Overlay {
    BaiduMap map;

    void changed() {
        if (map != null) {
            map.changed();
        }
    }

    abstract void draw(Canvas canvas, Context context, Function<LatLng, PointF> projection);
}
