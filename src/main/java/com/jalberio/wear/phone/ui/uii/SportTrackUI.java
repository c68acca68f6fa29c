/*
 * Shows one recorded exercise's GPS track on a Baidu map inside a single list row and animates the
 * route as a trace overlay. The constructor picks the exercise from AnOrm's sport record by the
 * "exercise" intent index and loads its stored points for that start/end window. With three or
 * more points it draws them after 500 ms; with fewer, it publishes BLE event 124 carrying the time
 * window to the shared DeviceViewModel. When the view model later reports event 125,
 * onGpsDataParse decodes the byte buffer saved under "gps", stores it and redraws. onBind wires up
 * the map view and starts live location updates, and the first fix switches the map to follow
 * mode.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.proxy.GpsData;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.ByteUtil;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.GpsUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalberio.bleserver.AnOrm;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own trace animation listener, so each overlay added in onTrackMove reports its
 * progress back to this object.
 */
public class SportTrackUI extends BaseUI<SportTrackUI, AppInfoEntity> implements TraceAnimationListener {

    private MapView mMapView;
    private TraceOverlay mTraceOverlay;
    private BaiduMap mBaiDuMap;
    private MyLocationData myLocationData;
    private float mCurrentAccracy;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private Marker mMarkerA;
    private LocationClient mLocClient;
    private MyLocationListener myListener = new MyLocationListener();
    private boolean isFirstLoad = true;
    private boolean isFirstLoc = true;// 是否首次定位
    private boolean isLocationLayerEnable = true;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean needRefresh = false;
    private int aniProgress = 0;
    private final BitmapDescriptor bitmapE = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    private static final int[] arrColor = {0xAA0000FF, 0xAA00FF00, 0xAAFF0000, 0xAA0000FF, 0xAA00FF00, 0xAAFF0000, 0xAA0000FF, 0xAA00FF00, 0xAAFF0000, 0xAA0000FF, 0xAA00FF00, 0xAAFF0000, 0xAA0000FF, 0xAA0000FF, 0xAA00FF00, 0xAAFF0000};
    static double offset = 0.001;

    static double latitude = 22.549251;
    static double longitude = 113.943402;


    private static final LatLng[] latlngs = new LatLng[]{
            new LatLng(latitude + offset - 0.0002, longitude + offset - 0.0005),
            new LatLng(latitude + offset, longitude + offset),
            new LatLng(latitude - offset, longitude + offset),
            new LatLng(latitude - offset, longitude - offset),
            new LatLng(latitude + offset, longitude - offset),
            new LatLng(latitude + offset - 0.0005, longitude + offset - 0.0005),
    };

    /**
     * Index into the sport record's exercise list, read from the "exercise" intent extra; it is 0
     * when the extra is absent.
     */
    int gpsIndex = 0;
    /**
     * Points of the current exercise: replaced by the AnOrm query in the constructor and by
     * freshly decoded data in onGpsDataParse, then read by getTraceLocation.
     */
    GpsData mBoxGps = new GpsData();
    boolean needMove = true;
    Handler mGpsHandler = new Handler();
    DeviceViewModel vm;
    ExerciseInfo mExerciseInfo;

    public SportTrackUI(Activity uiContext) {

        super(uiContext);

        vm = ViewModelKi.getDeviceViewModel(uiContext);
        vm.setBleEvent(new BleEvent(0));
        vm.getBleEvent().observe((LifecycleOwner) uiContext, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent event) {
                // Only event 125 triggers a parse. The event is put back to 0 first so the same
                // value is not acted on twice, and the parse is handed to JobExecutor rather than
                // run inside the observer.
                if (event.getEvent() == 125) {
                    vm.setBleEvent(new BleEvent(0));
                    JobExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            onGpsDataParse();
                        }
                    });
                }
            }
        });

        mGpsHandler.postDelayed(this::onGpsResponse,1 * 1000);

        gpsIndex =  uiContext.getIntent().getIntExtra("exercise", 0);

        mExerciseInfo = AnOrm.querySportRecord(0);

        // mExerciseInfo.getData() must hold an entry at gpsIndex for this lookup to succeed.
        BleExercise exercise = mExerciseInfo.getData().get(gpsIndex);

        mBoxGps = AnOrm.query(exercise.getSt(),exercise.getEt());

        // Fewer than three stored points counts as no track, matching the minimum in
        // getTraceLocation. Event 124 sends the exercise's start and end times as a request, and
        // drawing waits for the 125 reply.
        if (mBoxGps.size() < 3) {
            vm.setBleEvent(new BleEvent(124, new RequestTime(exercise.getSt(), exercise.getEt())));
        }else {
            // onTrackMove needs mBaiDuMap, which only onBind sets; any exception from drawing is
            // printed and dropped.
            mGpsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        removeTrace();
                        onTrackMove(true, getTraceLocation());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);

        }

    }

    void onGpsResponse(){
    }

    /**
     * Decodes the raw GPS buffer stored under "gps" into points for the current exercise. It saves
     * them as a GpsData spanning the exercise's start and end times, makes that the current track
     * and schedules a redraw. Because it runs on JobExecutor, only the drawing is posted back
     * through mGpsHandler.
     */
    void onGpsDataParse(){

        BleExercise exercise = mExerciseInfo.getData().get(gpsIndex);

        List<GpsData.Gps> list = new ArrayList<>();

        byte[] buffer = (byte[]) SpApi.getObj("gps");

        // each record: timestamp, longitude, latitude as 4-byte ints
        int size = buffer != null ? buffer.length : 0;
        // Steps 12 bytes per record, so a 36-byte buffer yields points from offsets 0, 12 and 24.
        // A null buffer gives size 0 and an empty list.
        for (int i = 0; i < size; i += 12) {

            int timestamp = ByteUtil.getIntOfBuffer(buffer, i);

            // Coordinates are stored as degrees times one million, so 113943402 becomes about
            // 113.9434 as a float.
            float jd = ByteUtil.getIntOfBuffer(buffer, i + 4) / 1e6f;
            float wd = ByteUtil.getIntOfBuffer(buffer, i + 8) / 1e6f;

            // Converts from WGS-84 to GCJ-02 with latitude passed first, matching the gcj02
            // coordinate type requested from the location client.
            GpsUtil.Gps g = GpsUtil.wgs84ToGcj02(wd, jd);

            // Passed in the order longitude, latitude, timestamp.
            list.add(new GpsData.Gps(g.getLng(), g.getLat(), timestamp));
        }

        Logger.d("SportTrack"," gps size not set: = "+list.size());
        
        GpsData gps = new GpsData();
        gps.setEndTime(exercise.getEt());
        gps.setStartTime(exercise.getSt());
        gps.setData(list);

        // Stores the decoded track through AnOrm, the same store the constructor queries by start
        // and end time.
        AnOrm.insert(gps);
        mBoxGps = gps;
        Logger.d("SportTrack"," gps size already set: = "+list.size());

        mGpsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.d("SportTrack"," onTrackMove Begin ");
                    removeTrace();
                    onTrackMove(true, getTraceLocation());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);


    }

    @Override
    public SportTrackUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> viewHolder, View view, ViewItem<AppInfoEntity> item, int index) {
        // Only the SPORT row, the single item that doLoad adds, hosts the map. Each bind fetches
        // the map again, clears its overlays and restarts location updates.
        if(item.viewType==ViewItem.Type.SPORT){
            mMapView = view.findViewById(R.id.bdMapView);
            mBaiDuMap = mMapView.getMap();
            mBaiDuMap.clear();

            initLocation();
            mMapView.onResume();

            mBoxGps.size();

        }
    }

    /**
     * Resets the list to exactly one SPORT row, which onBind turns into the map.
     */
    void doLoad(){
        clear();
        add(ViewItem.Type.SPORT);
    }

    @Override
    public void load() {
        doLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {

        // Pending handler callbacks are removed before the map is destroyed, so a delayed redraw
        // cannot run against a torn-down map.
        vm.getBleEvent().removeObservers((LifecycleOwner) uiContext);

        bitmapE.recycle();
        mGpsHandler.removeCallbacksAndMessages(null);
        removeTrace();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiDuMap != null) {
            mBaiDuMap.clear();
            mBaiDuMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_health_sport_track); 
    }

    /**
     * clear() drops the trace points and remove() takes the overlay off the map; mTraceOverlay
     * still holds its reference afterwards.
     */
    private void removeTrace() {
        if (mTraceOverlay != null) {
            mTraceOverlay.clear();//会把轨迹点清除
            mTraceOverlay.remove();
        }
    }

    /**
     * Centres on the middle of the trace bounds at a fixed zoom of 18, however far the track
     * spans.
     */
    private void upDataMapStatus() {
        if (mTraceOverlay != null && mBaiDuMap != null) {
            LatLngBounds bounds = mTraceOverlay.getLatLngBounds();
            LatLng center = bounds.getCenter();
            mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 18));
        }
    }

    //配置一些轨迹参数
    private TraceOptions initTraceOptions(List<LatLng> points) {
        TraceOptions options = new TraceOptions();
        options.animationTime(5000);
        options.animate(true);
        options.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear);
        options.color(0xAAAA0000);
        options.width(8);
        options.setRotateWhenTrack(false);
        options.setTrackBloom(true);
        options.setBloomSpeed(5.0f);
        // With two or fewer points no points are set; callers only reach this after
        // getTraceLocation has required at least three.
        if (points != null && points.size() > 2) {
            options.points(points);
        }

        return options;
    }

    private void onTrackMove(boolean needMove, List<LatLng> points) {

        // An empty list returns early and leaves any existing overlay untouched.
        if (points.size() == 0) return;

        if (mTraceOverlay != null) {
            mTraceOverlay.clear(); // 清空但没清图层
        }

        TraceOptions options = initTraceOptions(points);
        options.setTrackMove(needMove);//是否一开始就起动画
        // Passing this as the listener routes animation progress to onTraceAnimationUpdate and
        // onTraceAnimationFinish.
        mTraceOverlay = mBaiDuMap.addTraceOverlay(options, SportTrackUI.this);//重绘新的轨迹
        upDataMapStatus();

    }

    /**
     * Builds map points from mBoxGps, using WD as latitude and JD as longitude. It throws a plain
     * Exception for fewer than three points; the delayed draw runnables catch and print it, so
     * nothing is drawn.
     */
    private List<LatLng> getTraceLocation() throws Exception {

        List<LatLng> points = new ArrayList<>();
        GpsData exercise = mBoxGps;
        if (exercise.size() < 3) {
            throw new Exception();
        }

        int len = exercise.size();
        for (int i = 0; i < len; i++) {
            points.add(new LatLng(exercise.get(i).getWD(), exercise.get(i).getJD()));
        }

        return points;
    }


    /**
     * Any earlier client is stopped before a new one is created, so repeated binds do not leave
     * several clients running. It requests GPS fixes every 1000 ms in gcj02 coordinates, and
     * failures are only printed.
     */
    public void initLocation() {
        mBaiDuMap.setMyLocationEnabled(false);
        LocationClient.setAgreePrivacy(true);
        try {

            if (mLocClient != null) {
                mLocClient.stop();
            }
            mLocClient = new LocationClient(uiContext);
            // 注册监听函数
            mLocClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("gcj02");
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records every fix in the current-position fields and myLocationData. Only the first fix
     * touches the map: it shows the location, centres at zoom 18, switches to follow mode and
     * moves the marker created there onto the fix.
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
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            if (isFirstLoc) {
                mBaiDuMap.setMyLocationData(myLocationData);
                isFirstLoc = false;
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // 默认设置为跟随模式
                setFollowType(null);
                // mMarkerA was just assigned by setFollowType, so it exists here.
                mMarkerA.setPosition(new LatLng(mCurrentLat, mCurrentLon));

                return;

            }

        }


    }

    /**
     * Toggles the my-location layer and relabels the button. Enabling reuses the last
     * myLocationData, which stays null until the first fix arrives.
     */
    public void setLocEnable(View v) {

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
     * Besides normal mode, an overlook of 0 animates the map back to a flat view.
     */
    public void setNormalType(View v) {

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }


    /**
     * Besides setting following mode, it adds a draggable marker at the fixed latitude/longitude
     * constants. Each call adds another marker, and mMarkerA keeps the newest.
     */
    public void setFollowType(View v) {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));


        LatLng point = new LatLng(latitude, longitude);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmapE)
                .zIndex(9)
                .clickable(true)
                .draggable(true);

        ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.grow);
        mMarkerA = (Marker) (mBaiDuMap.addOverlay(option));

    }

    public void setCompassType(View v) {
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        mBaiDuMap.setMyLocationConfiguration(
                new MyLocationConfiguration(mCurrentMode, true, null));
    }

    @Override
    public void onTraceAnimationUpdate(int i) {
        aniProgress = i;
    }


    @Override
    public void onTraceUpdatePosition(LatLng latLng) {
    }

    @Override
    public void onTraceAnimationFinish() {

        if (needRefresh) {
            aniProgress = 0;
            needRefresh = false;
        }
    }

}
