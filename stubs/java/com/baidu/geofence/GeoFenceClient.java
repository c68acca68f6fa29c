// Stand-in for com.baidu.geofence.GeoFenceClient of the Baidu geofence SDK (a map/location SDK not
// served by any registry here). The client does no locating of its own: it keeps the added fences
// and judges each location the app feeds to onReceiveLocation against them (a circle by distance
// from its center, a polygon by point-in-polygon), with no coordinate conversion. Each judgement
// that the activate action allows and the trigger counts leave is broadcast, only to this app,
// with the action given to createPendingIntent and these extras: "1" fence id, "2" custom id,
// "3" status, "5" the GeoFence. The first location a fence sees reports its initial state (24
// inside, 25 outside); later, crossing in reports 15 and out 16, and staying inside for 10 minutes
// reports 17 once per stay. Activate action bits: 1 in, 2 out, 4 stayed.
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    private static final int ADD_SUCCESS = 7;
    private static final int STATUS_IN = 15;
    private static final int STATUS_OUT = 16;
    private static final int STATUS_STAYED = 17;
    private static final int STATUS_INITIAL_IN = 24;
    private static final int STATUS_INITIAL_OUT = 25;
    private static final int ACTION_IN = 1;
    private static final int ACTION_OUT = 2;
    private static final int ACTION_STAYED = 4;
    private static final long STAY_MILLIS = 10 * 60 * 1000;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private GeoFenceListener listener;
    private String action;
    private boolean highAccuracy;
    private int activateAction = ACTION_IN | ACTION_OUT;
    private int inCount = Integer.MAX_VALUE;
    private int outCount = Integer.MAX_VALUE;
    private int stayCount = Integer.MAX_VALUE;
    private boolean paused;
    private int nextId;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    /**
     * Records the broadcast action the fence events are sent with.
     */
    public void createPendingIntent(String action) {
        this.action = action;
    }

    /**
     * Recorded only: the client judges the locations it is fed.
     */
    public void isHighAccuracyLoc(boolean highAccuracy) {
        this.highAccuracy = highAccuracy;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    /**
     * How many times each fence may report entering, leaving and staying.
     */
    public void setTriggerCount(int in, int out, int stay) {
        inCount = in;
        outCount = out;
        stayCount = stay;
    }

    /**
     * A circle fence. The coordinate type is taken as given.
     */
    public void addGeoFence(DPoint center, String coordType, float radius, String customId) {
        add(new GeoFence(String.valueOf(++nextId), customId, center, radius, null), customId);
    }

    /**
     * A polygon fence through the points in order. The coordinate type is taken as given.
     */
    public void addGeoFence(List<DPoint> points, String coordType, String customId) {
        double lat = 0, lng = 0;
        for (DPoint p : points) {
            lat += p.getLatitude();
            lng += p.getLongitude();
        }
        DPoint center = new DPoint(lat / points.size(), lng / points.size());
        add(new GeoFence(String.valueOf(++nextId), customId, center, 0, new ArrayList<>(points)), customId);
    }

    private void add(GeoFence fence, String customId) {
        fences.add(fence);
        if (listener != null) {
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADD_SUCCESS, customId);
        }
    }

    public List<GeoFence> getAllGeoFence() {
        return fences;
    }

    public void removeGeoFence() {
        fences.clear();
    }

    public void pauseGeoFence() {
        paused = true;
    }

    public void resumeGeoFence() {
        paused = false;
    }

    public void onReceiveLocation(BDLocation location) {
        if (paused) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        for (GeoFence fence : fences) {
            boolean inside = contains(fence, location.getLatitude(), location.getLongitude());
            if (fence.inside == null) {
                send(fence, inside ? STATUS_INITIAL_IN : STATUS_INITIAL_OUT);
            } else if (inside && !fence.inside) {
                if ((activateAction & ACTION_IN) != 0 && fence.inTimes < inCount) {
                    fence.inTimes++;
                    send(fence, STATUS_IN);
                }
            } else if (!inside && fence.inside) {
                if ((activateAction & ACTION_OUT) != 0 && fence.outTimes < outCount) {
                    fence.outTimes++;
                    send(fence, STATUS_OUT);
                }
            } else if (inside && !fence.stayReported && now - fence.enteredAt >= STAY_MILLIS) {
                fence.stayReported = true;
                if ((activateAction & ACTION_STAYED) != 0 && fence.stayTimes < stayCount) {
                    fence.stayTimes++;
                    send(fence, STATUS_STAYED);
                }
            }
            if (inside && !Boolean.TRUE.equals(fence.inside)) {
                fence.enteredAt = now;
                fence.stayReported = false;
            }
            fence.inside = inside;
        }
    }

    private static boolean contains(GeoFence fence, double lat, double lng) {
        List<DPoint> points = fence.getPoints();
        if (points == null) {
            LatLng center = new LatLng(fence.getCenter().getLatitude(), fence.getCenter().getLongitude());
            return DistanceUtil.getDistance(center, new LatLng(lat, lng)) <= fence.getRadius();
        }
        // Counts the polygon edges crossed by a ray going east from the point.
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i);
            DPoint b = points.get(j);
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lng < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude())
                    / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    private void send(GeoFence fence, int status) {
        if (action == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("1", fence.getFenceId());
        intent.putExtra("2", fence.getCustomId());
        intent.putExtra("3", status);
        intent.putExtra("5", fence);
        context.sendBroadcast(intent);
    }
}
