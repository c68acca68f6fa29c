// Stand-in for com.baidu.mapapi.map.Marker of the Baidu map SDK (a map/location SDK not served by
// any registry here): an icon whose bottom center sits on its position. With no icon, or one that
// could not be loaded or was recycled, a red dot is drawn instead.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

import java.util.function.Function;

public final class Marker extends Overlay {
    private LatLng position;
    private final BitmapDescriptor icon;
    private boolean visible = true;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    @Override
    void draw(Canvas canvas, Context context, Function<LatLng, PointF> projection) {
        if (!visible || position == null) {
            return;
        }
        PointF p = projection.apply(position);
        Drawable d = icon == null ? null : icon.getDrawable(context);
        if (d == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 10, paint);
            return;
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        d.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w - w / 2, (int) p.y);
        d.draw(canvas);
    }
}
