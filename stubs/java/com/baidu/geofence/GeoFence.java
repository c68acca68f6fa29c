// Stand-in for com.baidu.geofence.GeoFence of the Baidu geofence SDK (a map/location SDK not served
// by any registry here): a circle (center and radius in metres) or a polygon (its points; the
// center is their mean and the radius 0). It travels in the fence broadcast, so it is a
// Parcelable; the parcel carries the shape and ids, not the client's tracking state.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFence implements Parcelable {
    private final String fenceId;
    private final String customId;
    private final DPoint center;
    private final float radius;
    private final List<DPoint> points;

    // Tracking state kept by GeoFenceClient.
    Boolean inside;
    long enteredAt;
    boolean stayReported;
    int inTimes;
    int outTimes;
    int stayTimes;

    GeoFence(String fenceId, String customId, DPoint center, float radius, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
        this.points = points;
    }

    public String getFenceId() {
        return fenceId;
    }

    String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    List<DPoint> getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(center.getLatitude());
        dest.writeDouble(center.getLongitude());
        dest.writeFloat(radius);
        dest.writeInt(points == null ? -1 : points.size());
        if (points != null) {
            for (DPoint p : points) {
                dest.writeDouble(p.getLatitude());
                dest.writeDouble(p.getLongitude());
            }
        }
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            String fenceId = in.readString();
            String customId = in.readString();
            DPoint center = new DPoint(in.readDouble(), in.readDouble());
            float radius = in.readFloat();
            int n = in.readInt();
            List<DPoint> points = null;
            if (n >= 0) {
                points = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    points.add(new DPoint(in.readDouble(), in.readDouble()));
                }
            }
            return new GeoFence(fenceId, customId, center, radius, points);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
