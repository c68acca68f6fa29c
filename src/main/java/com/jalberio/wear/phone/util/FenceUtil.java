/*
 * Implements the SDK's fence distance callback: it returns the straight-line distance from a
 * device position to the stored fence point, measured with Baidu map utilities. The device
 * coordinates are converted from WGS-84 to GCJ-02 before measuring.
 */
package com.jalberio.wear.phone.util;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.misc.FencePoint;
import com.api.btsdk.store.RemoteApi;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.util.GpsUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class FenceUtil implements RemoteApi.FenceApi {

    @Override
    public double getDistance(double deviceLatitude, double deviceLongitude) {
        //百度地图的longitude为经度，latitude为纬度
        Logger.d("Fence","> latitude = " + deviceLatitude + " longitude " + deviceLongitude);
        FencePoint fencePoint = SpApi.getFencePoint();
        // A missing fence gives 0, which is the same value as standing on the fence point.
        if (fencePoint == null) return 0;

        //wgs84坐标转gcj02坐标
        GpsUtil.Gps gcj02Point = GpsUtil.wgs84ToGcj02(deviceLongitude, deviceLatitude);
        LatLng llA = new LatLng(gcj02Point.getLat(), gcj02Point.getLng());
        LatLng llB = new LatLng(fencePoint.latitude, fencePoint.longitude);
        //计算AB两点的直线距离
        double distance = DistanceUtil.getDistance(llA, llB);
        return distance;
    }
}
