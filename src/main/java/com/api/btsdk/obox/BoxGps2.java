package com.api.btsdk.obox;

import com.api.btsdk.proxy.GpsData;

/**
 * Stored entity: one workout track, its start and end time and its GpsData as JSON.
 */
public class BoxGps2 {
    long id;
    long startTime;
    long endTime;
    String data;

    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public GpsData toData() {
        return BoxProxy.fromJson(data, GpsData.class);
    }
}
