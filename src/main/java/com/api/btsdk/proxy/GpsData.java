package com.api.btsdk.proxy;

import com.api.btsdk.obox.GpsItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * One workout track: its start and end time and its points, stored as JSON in BoxGps2.
 */
public class GpsData {
    long startTime;
    long endTime;
    List<Gps> data = new ArrayList<>();

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setData(List<Gps> data) {
        this.data = data;
    }

    public int size() {
        return data.size();
    }

    public Gps get(int index) {
        return data.get(index);
    }

    /**
     * The points as GpsItem2, JD as lng and WD as lat.
     */
    public List<GpsItem2> toGpsItems() {
        List<GpsItem2> items = new ArrayList<>();
        for (Gps gps : data) {
            GpsItem2 item = new GpsItem2();
            item.setT(gps.getTime());
            item.setLng(gps.getJD());
            item.setLat(gps.getWD());
            items.add(item);
        }
        return items;
    }

    /**
     * One point of the track: longitude JD, latitude WD and time.
     */
    public static class Gps extends GpsItem {
        public Gps(double jD, double wD, long time) {
            super(jD, wD, time);
        }
    }
}
