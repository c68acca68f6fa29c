/*
 * Wraps a Baidu GeoFenceClient so a caller can set one circular or polygon fence at a time and
 * receive its results through a Handler. The constructor registers a receiver for the fence
 * broadcast action, points the client's pending intent at that action and sets itself as the
 * creation listener. updateFence clears the old fences, then adds new ones with customId "100".
 * Creation results arrive in onGeoFenceCreateFinished as what 0 or 1, and fence broadcasts become
 * text sent as what 2. The caller must pass locations into onReceiveLocation, forward pause and
 * resume, and call onDestroy.
 */
package com.jalberio.wear.phone.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.api.btsdk.logger.Logger;
import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class FenceProxy implements GeoFenceListener {
    final Context context;
    final Handler handler;
    BroadcastReceiver mGeoFenceReceiver;
    /**
     * Fences reported by successful creations; it grows through addAll and is emptied only by
     * removeGeoFence, so it holds what this proxy added since the last removal.
     */
    List<GeoFence> fenceList = new ArrayList<>();

    /**
     * 地理围栏客户端
     */
    private final GeoFenceClient fenceClient;

    public FenceProxy(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        LocationClient.setAgreePrivacy(true);
        fenceClient = new GeoFenceClient(context.getApplicationContext());
        
        //接收围栏广播，结果通过 handler 发送 (what = 2)
        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; the receiver runs on
        // the main thread and hands its results to handler.
        ContextCompat.registerReceiver(context, mGeoFenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                    //解析广播内容

                    Bundle bundle = intent.getExtras();
                    //自定义的围栏标识，即添加围栏时传入的 customId
                    String customId = bundle.getString("2");
                    //围栏标识
                    String fenceId = bundle.getString("1");
                    //围栏的具体内容
                    GeoFence fence = bundle.getParcelable("5");
                    //当前状态码
                    int status = bundle.getInt("3");
                    bundle.getInt("4");
                    StringBuffer sb = new StringBuffer();
                    // Unlisted codes fall to default and add no label, so the text then starts
                    // with the id part.
                    switch (status) {
                        case 15:
                            sb.append("进入围栏 ");
                            break;

                        case 16:
                            sb.append("离开围栏 ");
                            break;

                        case 17:
                            sb.append("在围栏内停留超过10分钟 ");
                            break;

                        case 18:
                            sb.append("定位失败," + "无法判定目标当前位置和围栏之间的状态");
                            break;

                        case 24:
                            sb.append("围栏初始状态:在围栏内");
                            break;

                        case 25:
                            sb.append("围栏初始状态:在围栏外");
                            break;

                        default:
                            break;
                    }
                    // 18: 定位失败时不附带围栏标识
                    if (status != 18) {
                        // An empty customId is left out, while fenceId is appended even if null;
                        // e.g. status 16 with customId 100 gives 离开围栏 followed by customId: 100
                        // and the fenceId.
                        if (!TextUtils.isEmpty(customId))
                            sb.append(" customId: " + customId);
                        sb.append(" fenceId: " + fenceId);
                    }
                    Message message = Message.obtain();
                    message.obj = sb.toString();
                    message.what = 2;
                    handler.sendMessage(message);
                    Logger.e("Fence", ">> " + sb.toString());
                }
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //创建pendingIntent
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);

        fenceClient.isHighAccuracyLoc(true);

        fenceClient.setGeoFenceListener(this);

        fenceClient.setActivateAction(7);
    }

    public List<GeoFence> getFenceList(){
        return fenceList;
    }

    public void onReceiveLocation(BDLocation location) {
        fenceClient.onReceiveLocation(location);
    }

    public void updateFence(LatLng point, float radius){
        removeGeoFence();
        DPoint dPoint = new DPoint(point.latitude, point.longitude);
        // Replaces any trigger counts set through setTriggerCount, so calls to that method made
        // before updateFence do not apply to this fence.
        fenceClient.setTriggerCount(10000, 10000, 2);
        fenceClient.addGeoFence(dPoint, "bd09ll", radius, "100");
    }

    public void setTriggerCount(final int in, final int out, int stay){
        fenceClient.setTriggerCount(in, out, stay);
    }

    /**
     * Polygon version: converts each LatLng to a DPoint in the same order and adds them as one
     * fence in bd09ll coordinates.
     */
    public void updateFence(List<LatLng> points){
        removeGeoFence();
        ArrayList<DPoint> list = new ArrayList<>();
        for (LatLng point : points) {
            list.add(new DPoint(point.latitude, point.longitude));
        }
        fenceClient.setTriggerCount(10, 10, 10);
        fenceClient.addGeoFence(list, "bd09ll", "100");
    }

    public void setActivateAction(int action){
        fenceClient.setActivateAction(action);
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        Message msg = Message.obtain();
        // 7: 围栏添加成功
        if (errorCode == 7) {
            Logger.d("Fence", "onGeoFenceCreateFinished: ADDGEOFENCE_SUCCESS = " + geoFenceList.size());
            // Appends instead of replacing; updateFence has already cleared the list through
            // removeGeoFence.
            fenceList.addAll(geoFenceList);
            msg.obj = customId;
            msg.what = 0;
        } else {
            // On failure the code goes in arg1 and obj stays null, so the handler tells the
            // outcomes apart by what.
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    public boolean isEmpty(){
        // Checks the client's own fence list, not fenceList.
        return fenceClient.getAllGeoFence().isEmpty();
    }

    public void removeGeoFence(){
        fenceList.clear();
        fenceClient.removeGeoFence();
    }

    public void onResume(){
        fenceClient.resumeGeoFence();
    }

    public void onPause(){
        fenceClient.pauseGeoFence();
    }

    public void onDestroy() {
        //移除地理围栏
        if (mGeoFenceReceiver != null) {
            context.unregisterReceiver(mGeoFenceReceiver);
            mGeoFenceReceiver = null;
        }
        if (fenceClient != null) {
            fenceClient.removeGeoFence();
        }
    }

    static final String GEOFENCE_BROADCAST_ACTION = "action.geofence.gps";
}
