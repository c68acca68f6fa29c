/*
 * Scalar fields are filled through setters, and points through the list that getPoints returns.
 */
package com.api.btsdk.obox;

import com.api.btsdk.misc.FencePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A geofence as sent to the server: its id, title, type and points.
 */
public class FenceItem {
    int id;
    String title;
    int fence_type;
    List<FencePoint> points = new ArrayList<>();

    /**
     * Builds a FencePoint, not a FenceItem, and takes radius first, unlike the FencePoint
     * constructor.
     */
    public static FencePoint build(int radius, double latitude, double longitude) {
        return new FencePoint(latitude, longitude, radius);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFence_type(int fence_type) {
        this.fence_type = fence_type;
    }

    /**
     * Returns the list itself, so points are added by changing it.
     */
    public List<FencePoint> getPoints() {
        return points;
    }
}
