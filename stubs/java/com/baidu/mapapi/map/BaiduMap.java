// Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK (a map/location SDK not served
// by any registry here). There are no tiles: the map keeps its overlays, traces, camera and
// location layer, and draws them on a plain background into its view. Points are projected
// linearly around the camera's center, at 256 * 2^zoom pixels per 360 degrees on both axes.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every change to overlays, traces, the camera or the location data only calls changed(), which
 * posts an invalidate, so the picture is redrawn later through the view's onDraw. Camera updates
 * take effect at once, with no animation. Unlike the SDK, the location configuration is kept but
 * never read, so follow mode and a custom location icon have no effect here.
 */
public class BaiduMap {
    static final double TILE_SIZE = 256;
    static final double METRES_PER_DEGREE = 111320;

    private final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<TraceOverlay> traces = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12, 0);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener onMapClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    BaiduMap(View view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void removeOverLays(List<Overlay> list) {
        for (Overlay overlay : list) {
            overlay.map = null;
        }
        overlays.removeAll(list);
        changed();
    }

    public TraceOverlay addTraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        TraceOverlay trace = new TraceOverlay(options, listener, this::changed);
        traces.add(trace);
        if (options.isTrackMove() && !options.getPoints().isEmpty()) {
            setMapStatus(MapStatusUpdateFactory.newLatLngBounds(trace.getLatLngBounds(), 50, 50, 50, 50));
        }
        changed();
        return trace;
    }

    /**
     * Removes every overlay and trace. The camera and the location layer stay.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        traces.clear();
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status, view.getWidth(), view.getHeight());
        changed();
    }

    /**
     * Moves the camera at once, the same as setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * The callback runs once, when the view first has a size.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    /**
     * Draws the map into a bitmap of the view's size and hands it over at once.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    void changed() {
        view.postInvalidate();
    }

    void sizeChanged(int width, int height) {
        if (!loaded && width > 0 && height > 0) {
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
        }
    }

    void click(float x, float y) {
        if (onMapClickListener != null) {
            double scale = pixelsPerDegree();
            onMapClickListener.onMapClick(new LatLng(status.target.latitude - (y - view.getHeight() / 2f) / scale,
                    status.target.longitude + (x - view.getWidth() / 2f) / scale));
        }
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xF0));
        for (Iterator<TraceOverlay> it = traces.iterator(); it.hasNext(); ) {
            if (!it.next().draw(canvas, this::toScreen)) {
                it.remove();
            }
        }
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, view.getContext(), this::toScreen);
        }
        if (myLocationEnabled && myLocationData != null) {
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x330000FF);
            canvas.drawCircle(p.x, p.y, (float) (myLocationData.accuracy / METRES_PER_DEGREE * pixelsPerDegree()), paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
    }

    /**
     * This is the same scale on both axes, unlike the SDK's Mercator map, where a degree of
     * latitude takes more pixels away from the equator. At zoom 12 it is 256 * 4096 / 360, about
     * 2913 pixels per degree.
     */
    private double pixelsPerDegree() {
        return TILE_SIZE * Math.pow(2, status.zoom) / 360;
    }

    private PointF toScreen(LatLng point) {
        double scale = pixelsPerDegree();
        return new PointF((float) (view.getWidth() / 2f + (point.longitude - status.target.longitude) * scale),
                (float) (view.getHeight() / 2f - (point.latitude - status.target.latitude) * scale));
    }
}
