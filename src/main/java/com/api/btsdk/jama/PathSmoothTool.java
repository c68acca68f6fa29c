package com.api.btsdk.jama;

import com.api.btsdk.jama.util.Maths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：轨迹平滑工具，先去噪点，再做 Kalman 滤波
 * <p>
 * A point is noise when it lies farther than the noise threshold (in metres) from the line
 * through the last kept point and the next point. The remaining points then go through a
 * one-dimensional Kalman filter per coordinate, once per intensity level; each pass moves a point
 * about half way from its estimate towards its measurement, and keeps its first point.
 */
public class PathSmoothTool {

    private static final double EARTH_RADIUS = 6378137.0;
    /**
     * Process noise against a measurement noise of 1: the steady gain is then 0.5.
     */
    private static final double PROCESS_NOISE = 0.5;

    private int mIntensity = 3;
    private float mNoiseThreshhold = 10;

    /**
     * The number of filter passes; more passes smooth more.
     */
    public void setIntensity(int intensity) {
        this.mIntensity = intensity;
    }

    public void setNoiseThreshhold(float noiseThreshhold) {
        this.mNoiseThreshhold = noiseThreshhold;
    }

    /**
     * Returns a new list, which can be shorter than the input once noise points are removed.
     */
    public List<LatLngKal> pathOptimize(List<LatLngKal> originList) {
        List<LatLngKal> list = removeNoisePoint(originList);
        // The passes run forwards and backwards by turns, so the track does not lag behind in one
        // direction.
        for (int i = 0; i < mIntensity; i++) {
            list = kalmanFilterPath(list);
            Collections.reverse(list);
        }
        if (mIntensity % 2 == 1) {
            Collections.reverse(list);
        }
        return list;
    }

    private List<LatLngKal> removeNoisePoint(List<LatLngKal> points) {
        List<LatLngKal> out = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // The first and the last point are always kept.
            if (i == 0 || i == points.size() - 1
                    || distanceToLine(points.get(i), out.get(out.size() - 1), points.get(i + 1)) <= mNoiseThreshhold) {
                out.add(points.get(i));
            }
        }
        return out;
    }

    private List<LatLngKal> kalmanFilterPath(List<LatLngKal> points) {
        List<LatLngKal> out = new ArrayList<>(points.size());
        if (points.isEmpty()) {
            return out;
        }
        double lat = points.get(0).latitude;
        double lng = points.get(0).longitude;
        double p = 1;
        out.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            p += PROCESS_NOISE;
            double k = p / (p + 1);
            lat += k * (points.get(i).latitude - lat);
            lng += k * (points.get(i).longitude - lng);
            p *= 1 - k;
            out.add(new LatLngKal(lat, lng));
        }
        return out;
    }

    /**
     * Distance in metres from p to the line through a and b, on a plane tangent at p; with a and
     * b at one place it is the distance from p to a.
     */
    private static double distanceToLine(LatLngKal p, LatLngKal a, LatLngKal b) {
        double cos = Math.cos(Math.toRadians(p.latitude));
        double ax = Math.toRadians(a.longitude - p.longitude) * cos * EARTH_RADIUS;
        double ay = Math.toRadians(a.latitude - p.latitude) * EARTH_RADIUS;
        double bx = Math.toRadians(b.longitude - p.longitude) * cos * EARTH_RADIUS;
        double by = Math.toRadians(b.latitude - p.latitude) * EARTH_RADIUS;
        double len = Maths.hypot(bx - ax, by - ay);
        if (len == 0) {
            return Maths.hypot(ax, ay);
        }
        return Math.abs(ax * by - ay * bx) / len;
    }
}
