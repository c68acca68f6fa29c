/*
 * Draws a recorded exercise's GPS route on a Baidu map as a trace overlay with start and end
 * markers, and also follows the phone's own location. The constructor queries stored points for
 * the exercise's start and end times on a background executor. If fewer than three exist, it posts
 * event 124 with that time range through the shared device view model, then waits for event 125 to
 * query again and redraw. Drawing does nothing until onBind has set up the map, so redraws are
 * tried from the constructor, from onBind and on event 125. The host must forward onResume,
 * onPause and onDestroy.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.jama.LatLngKal;
import com.api.btsdk.jama.PathSmoothTool;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.obox.GpsItem2;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalberio.wear.phone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TraceAnimationListener only so it can pass itself to addTraceOverlay; all three
 * callbacks below are empty.
 */
public class SportGPSTrack implements TraceAnimationListener {

    /**
     * Fixed coordinates where setFollowType places the follow marker; the first location fix then
     * moves it to the real position.
     */
    static double latitude = 22.549251;

    static double longitude = 113.943402;
    /**
     * Icon for the follow marker; it is recycled in onDestroy.
     */
    private final BitmapDescriptor bitmapE =
            BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    /**
     * Replaced as a whole by each query, from the executor thread or the handler. getTraceLocation
     * and initTraceOptions read it.
     */
    List<GpsItem2> mBoxGps = new ArrayList<>();
    /**
     * Decides both whether the trace animates and how upDataMapStatus frames it: centre at zoom
     * 18, or fit the bounds.
     */
    final boolean isSupportAnimate;
    DeviceViewModel vm;
    Handler mGpsHandler;
    Activity uiContext;
    BleExercise mBleExercise;

    LocationClient mLocClient;
    /**
     * Only the first location fix centres the map and moves the marker; later fixes just refresh
     * the cached data.
     */
    private boolean isFirstLoc = true;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private MyLocationData myLocationData;
    private BaiduMap mBaiDuMap;
    private Marker mMarkerA;
    private TextureMapView mMapView;
    private TraceOverlay mTraceOverlay;

    /**
     * The Handler is created on the calling thread's looper, which is the main thread because
     * LiveData.observe must be called there. Every map drawing step below is posted to this
     * handler.
     */
    public SportGPSTrack(final Activity context, final BleExercise bean, boolean animate) {
        this.isSupportAnimate = animate;
        this.uiContext = context;
        this.mBleExercise = bean;
        final Handler handler = this.mGpsHandler = new Handler();
        final DeviceViewModel deviceViewModel = vm = ViewModelKi.getDeviceViewModel(context);
        // Resets the shared event before observing, so an older 124 or 125 held by the view model
        // is not handled when observation starts.
        deviceViewModel.setBleEvent(new BleEvent(0));
        deviceViewModel.getBleEvent().observe((LifecycleOwner) context, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent event) {
                // 125: GPS data has been loaded from the device
                if (event.getEvent() == 125) {
                    Logger.e("Gps", "EVENT_BLE_GPS_LOAD_OK ========== ");
                    // Clears the event after handling it, so a later delivery of the same value
                    // does not query and redraw again.
                    deviceViewModel.setBleEvent(new BleEvent(0));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs this query on the handler's thread, unlike the constructor's
                            // first query, which runs on the executor.
                            mBoxGps = BoxProxy.queryGps2(bean.getSt(), bean.getEt());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Logger.d("Gps", "onTrackMove SportGpsTrack ========== ");
                                        removeTrace();
                                        onTrackMove(getTraceLocation());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                    });

                }
            }
        });
        // Querying stored GPS points is done off the main thread; only the drawing is posted back
        // to the handler.
        JobExecutor.getInstance().execute(() -> {
            final BleExercise bleBean = this.mBleExercise;
            mBoxGps = BoxProxy.queryGps2(bleBean.getSt(), bleBean.getEt());
            Logger.e("Gps", "SportGPSTrack st = " + bleBean.getSt() + " et = " + bleBean.getEt() + " gps size = " + mBoxGps.size());
            // Three is the same minimum getTraceLocation needs. With two stored points, for
            // example, the data is requested instead of drawn.
            if (mBoxGps.size() < 3) {
                // too few local points: request GPS data for this time range (event 124)
                RequestTime now = new RequestTime(bleBean.getSt(), bleBean.getEt());
                // Saves the requested range under "gps_time" and also sends it inside event 124.
                SpApi.setObj("gps_time", now);
                deviceViewModel.setBleEvent(new BleEvent(124, now));
            } else {
                // Goes back to the handler thread because the map may only be changed there. The
                // 500 ms delay gives onBind time to create the map first.
                handler.postDelayed(() -> {
                    try {
                        Logger.e("Gps", "remove Trace ========== ");
                        removeTrace();
                        onTrackMove(getTraceLocation());
                    } catch (Exception e) {
                        Logger.e(e, "Gps", "draw trace failed");
                    }
                }, 500);
            }
        });
    }

    /**
     * Copies the named asset into the app's files directory and returns that path, replacing any
     * earlier copy. The asset is read with one read sized by available(). A copy error is only
     * logged and the path is still returned. The method returns null only when closing a stream
     * fails.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String parentPath = null;
        try {
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            parentPath = context.getFilesDir().getAbsolutePath();
            File file = new File(parentPath + "/" + customStyleFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            Logger.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }

        return parentPath + "/" + customStyleFileName;
    }


    /**
     * Must run after construction and before any trace can be drawn, because onTrackMove returns
     * early while mBaiDuMap is null.
     */
    public void onBind(View rootView, boolean hasCustom) {
        mMapView = rootView.findViewById(R.id.bdMapView);
        mBaiDuMap = mMapView.getMap();
        if (hasCustom) {
            String customStyleFilePath = getCustomStyleFilePath(uiContext, "green.sty");
            mMapView.setMapCustomStylePath(customStyleFilePath);
            mMapView.setMapCustomStyleEnable(true);
            mMapView.showZoomControls(false);
        }
        // When the map finishes loading, the view is framed on the trace; upDataMapStatus returns
        // if no trace has been drawn yet.
        mMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
                upDataMapStatus();
            }
        });
        // Clears the map before starting location, so markers left by an earlier bind are dropped.
        mBaiDuMap.clear();
        initLocation();
        mMapView.onResume();

        // Tries a first draw after 100 ms. If there are fewer than three points, getTraceLocation
        // throws and the exception is swallowed here, leaving the map empty until event 125
        // arrives.
        mGpsHandler.postDelayed(() -> {
            try {
                removeTrace();
                onTrackMove(getTraceLocation());
            } catch (Exception ignored) {
            }
        }, 100L);
    }

    public final void snapshot(BaiduMap.SnapshotReadyCallback callback) {
        if (mBaiDuMap != null) {
            mBaiDuMap.snapshot(callback);
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
    /**
     * Removes the observer and pending handler callbacks first, so no queued redraw runs after the
     * map is cleared. With mBaiDuMap set to null, any later onTrackMove returns early.
     */
    public void onDestroy(Activity context) {
        vm.getBleEvent().removeObservers((LifecycleOwner) context);
        mGpsHandler.removeCallbacksAndMessages(null);
        bitmapE.recycle();
        removeTrace();
        mTraceOverlay = null;
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiDuMap != null) {
            mBaiDuMap.clear();
            mBaiDuMap.setMyLocationEnabled(false);
            mBaiDuMap = null;
        }
        if (mMapView != null)
            mMapView.onDestroy();
    }

    /**
     * Clears and removes the overlay but keeps the reference; onDestroy is what sets it to null.
     */
    private void removeTrace() {
        if (mTraceOverlay != null) {
            mTraceOverlay.clear();
            mTraceOverlay.remove();
        }
    }

    /**
     * With animation, the map is centred on the trace bounds at zoom 18. Without it, the map is
     * fitted to the bounds with padding after a 100 ms delay.
     */
    private void upDataMapStatus() {
        if (mTraceOverlay == null || mBaiDuMap == null) {
            return;
        }
        if (isSupportAnimate) {
            LatLng point = mTraceOverlay.getLatLngBounds().getCenter();
            MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 18f);
            mBaiDuMap.setMapStatus(centerUpdate);
        } else {
            Logger.e("gps", "zoom = " + mBaiDuMap.getMapStatus().zoom);
            mGpsHandler.postDelayed(() -> {
                LatLngBounds latLngBounds = mTraceOverlay.getLatLngBounds();
                MapStatusUpdate newLatLngBounds =
                        MapStatusUpdateFactory.newLatLngBounds(latLngBounds, 100, 50, 100, 50);
                mBaiDuMap.setMapStatus(newLatLngBounds);
                Logger.e("gps", "zoom = " + mBaiDuMap.getMapStatus().zoom);
            }, 100L);
        }
    }

    /**
     * The animation lasts 10 ms per stored point, clamped to between 5 and 30 seconds. For
     * example, 800 points give 8000 ms, 200 points give 2000 ms, which rises to 5000, and 5000
     * points give 50000 ms, which is capped at 30000.
     */
    private TraceOptions initTraceOptions(List<LatLng> points) {
        int duration = mBoxGps == null ? 5000 : mBoxGps.size() * 10;
        duration = Math.max(5000, Math.min(30 * 1000, duration));
        TraceOptions traceOption = new TraceOptions();
        traceOption.animationTime(duration);
        traceOption.animate(isSupportAnimate);
        traceOption.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear);
        traceOption.color(0xccf27029);
        traceOption.width(11);
        traceOption.setRotateWhenTrack(false);
        traceOption.setTrackBloom(true);
        traceOption.setBloomSpeed(5f);
        // Points are set only when there are more than two; otherwise the options carry no points.
        if (points != null && points.size() > 2) {
            traceOption.points(points);
        }
        return traceOption;
    }

    /**
     * An empty list does nothing. Callers pass the smoothed list from getTraceLocation.
     */
    private void onTrackMove(List<LatLng> mTraceList){
        if(mTraceList.isEmpty()){
            return;
        }

        if (mBaiDuMap == null) {
            return;
        }

        // Clears the old overlay's points before a new overlay replaces the reference; callers
        // also call removeTrace first.
        if(mTraceOverlay != null){
            mTraceOverlay.clear();
        }

        TraceOptions traceOption = initTraceOptions(mTraceList);
        traceOption.setTrackMove(true);
        mTraceOverlay = mBaiDuMap.addTraceOverlay(traceOption,this);

        // The start and end markers use the first and last points stored in the options, that is
        // the smoothed positions, not the raw stored ones.
        MarkerOptions markerStart = new MarkerOptions()
                .position(traceOption.getPoints().get(0))
                .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
                .zIndex(10);
        MarkerOptions markerEnd = new MarkerOptions()
                .position(traceOption.getPoints().get(traceOption.getPoints().size() - 1))
                .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_end.png"))
                .zIndex(10);
        mBaiDuMap.addOverlay(markerStart);
        mBaiDuMap.addOverlay(markerEnd);
    }

    /**
     * Throws when fewer than three points are stored; callers catch this and skip drawing. The
     * coordinates are smoothed with intensity 3 and noise threshold 2.5, then converted to map
     * LatLng.
     */
    private List<LatLng> getTraceLocation()  throws Exception {
        List<LatLng> target = new ArrayList<>();
        List<LatLngKal> source = new ArrayList<>();
        Logger.e("gps", "getTraceLocation source size = " + mBoxGps.size());

        if (mBoxGps.size() < 3) {
            throw new Exception();
        }
        int ts = mBoxGps.size();
        for (int index = 0; index < ts; index++) {
            source.add(new LatLngKal(mBoxGps.get(index).getLat(), mBoxGps.get(index).getLng()));
        }
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(3);
        pathSmoothTool.setNoiseThreshhold(2.5f);

        List<LatLngKal> out = pathSmoothTool.pathOptimize(source);
        int size = out.size();
        for (int index = 0; index < size; index++) {
            target.add(new LatLng(out.get(index).latitude, out.get(index).longitude));
        }
        Logger.e("gps", "kalman list size = " + (target.size()));
        return target;
    }


    @Override
    public void onTraceAnimationFinish() {
    }

    @Override
    public void onTraceAnimationUpdate(int i) {
    }

    @Override
    public void onTraceUpdatePosition(LatLng latLng) {
    }

    /**
     * A single listener instance, registered with each new LocationClient in initLocation.
     */
    private MyLocationListener myListener = new MyLocationListener();


    // 是否可以定位
    private boolean isLocationLayerEnable = false;

    /**
     * Each fix updates the current position, accuracy and cached MyLocationData. Only the first
     * fix pushes that data to the map, centres it at zoom 18 and creates the follow marker.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            myLocationData =
                    new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection)
                            .latitude(location.getLatitude()).longitude(location.getLongitude()).build();

            if (isFirstLoc) {
                mBaiDuMap.setMyLocationData(myLocationData);
                isFirstLoc = false;
                LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder statusBuilder = new MapStatus.Builder();
                statusBuilder.target(center).zoom(18.0f);
                mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
                // setFollowType adds the marker at the fixed coordinates and assigns mMarkerA; the
                // next line moves it to this fix.
                setFollowType(null);
                mMarkerA.setPosition(new LatLng(mCurrentLat, mCurrentLon));
            }
        }
    }
    /**
     * Stops any earlier client before replacing it, so repeated onBind calls do not leave two
     * clients running. Fixes arrive every 1000 ms in gcj02 coordinates.
     */
    public void initLocation() {
        // The my-location layer starts disabled; setLocEnable is what turns it on.
        mBaiDuMap.setMyLocationEnabled(false);
        LocationClient.setAgreePrivacy(true);
        try {
            if (mLocClient != null) {
                mLocClient.stop();
            }
            mLocClient = new LocationClient(uiContext);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            locationOption.setCoorType("gcj02");
            locationOption.setScanSpan(1000);
            mLocClient.setLocOption(locationOption);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays 0 in this class, so every MyLocationData is built with direction 0.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;

    public void load(){

    }

    /**
     * 设置是否允许定位图层
     */
    public void setLocEnable(View v) {

        // Toggles the my-location layer and sets the button text to the opposite action. Turning
        // the layer on pushes the cached data, which is null until the first fix.
        if (isLocationLayerEnable) {
            mBaiDuMap.setMyLocationEnabled(false);
            ((Button) v).setText("开启定位图层");
            isLocationLayerEnable = !isLocationLayerEnable;
        } else {
            mBaiDuMap.setMyLocationEnabled(true);
            mBaiDuMap.setMyLocationData(myLocationData);
            ((Button) v).setText("关闭定位图层");
            isLocationLayerEnable = !isLocationLayerEnable;
        }
    }

    /**
     * 设置普通、跟随、罗盘模式
     */
    public void setNormalType(View v) {
        // Overlook 0 also removes any map tilt while switching to normal mode.
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * The view argument is not used. Each call adds another draggable marker and points mMarkerA
     * at the new one.
     */
    public void setFollowType(View v) {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));
        LatLng latlng=new LatLng(latitude,longitude);
        MarkerOptions optionB = new MarkerOptions().position(latlng).icon(bitmapE)
                .zIndex(9).clickable(true).draggable(true);
        optionB.animateType(MarkerOptions.MarkerAnimateType.grow);
        try {
            mMarkerA = (Marker) mBaiDuMap.addOverlay(optionB);
        } catch (Throwable throwable) {
            Logger.e(throwable, "GpsTrack", throwable.getMessage());
        }
    }

    /**
     * Only the location mode changes here; unlike setNormalType, the map status is left as it is.
     */
    public void setCompassType(View v) {
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));
    }

}
