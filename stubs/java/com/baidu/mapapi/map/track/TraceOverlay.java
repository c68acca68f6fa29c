// Stand-in for com.baidu.mapapi.map.track.TraceOverlay of the Baidu map SDK (a map/location SDK
// not served by any registry here): a trace on the plain map, drawn as one line through its
// points. It is made and drawn by BaiduMap. An animated trace is drawn whole at once and reports
// 100% and the finish to its listener when its animation time has passed, unless it was removed
// before.
package com.baidu.mapapi.map.track;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class TraceOverlay {
    private final TraceOptions options;
    private final List<LatLng> points;
    private final Runnable onChange;
    private boolean removed;

    /**
     * Made by BaiduMap.addTraceOverlay; onChange redraws the map.
     */
    public TraceOverlay(TraceOptions options, TraceAnimationListener listener, Runnable onChange) {
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.onChange = onChange;
        if (options.animate && listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!removed) {
                    listener.onTraceAnimationUpdate(100);
                    listener.onTraceAnimationFinish();
                }
            }, options.animationTime);
        }
    }

    /**
     * Drops the points; the overlay stays on the map with nothing to draw.
     */
    public void clear() {
        points.clear();
        onChange.run();
    }

    public void remove() {
        removed = true;
        onChange.run();
    }

    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * Draws the line; returns false once the overlay has been removed, so the map can drop it.
     */
    public boolean draw(Canvas canvas, Function<LatLng, PointF> projection) {
        if (removed) {
            return false;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = projection.apply(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.width);
        paint.setColor(options.color);
        canvas.drawPath(path, paint);
        return true;
    }
}
