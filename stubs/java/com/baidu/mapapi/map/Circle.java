// Part of the stand-in for the Baidu map SDK (a map/location SDK not served by any registry
// here): the overlay a CircleOptions makes. The app only keeps it as an Overlay.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.function.Function;

final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final boolean visible;
    private final int fillColor;
    private final Stroke stroke;

    Circle(LatLng center, int radius, boolean visible, int fillColor, Stroke stroke) {
        this.center = center;
        this.radius = radius;
        this.visible = visible;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    @Override
    void draw(Canvas canvas, Context context, Function<LatLng, PointF> projection) {
        if (!visible || center == null) {
            return;
        }
        PointF c = projection.apply(center);
        // The radius in pixels is the screen distance to the point that many metres north.
        PointF north = projection.apply(new LatLng(center.latitude + radius / BaiduMap.METRES_PER_DEGREE,
                center.longitude));
        float r = Math.abs(c.y - north.y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(c.x, c.y, r, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(c.x, c.y, r, paint);
        }
    }
}
