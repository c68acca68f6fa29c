/*
 * Runs the geofence screen for a paired device: one list item holds a map showing the phone's own
 * position, a smoothed trace of stored device GPS points, the saved fence centre and radius, and
 * fence circles. Device events from the shared view model drive a distance toast, a
 * reverse-geocoded address and a trace redraw. The switch and add button write settings and the
 * fence point to storage and send them out as device events. onBind must run before the map,
 * location client and fenceProxy exist, because initLocation creates them. FenceProxy asks for
 * circles to be drawn by sending message 0 to the main-thread handler.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.jama.LatLngKal;
import com.api.btsdk.jama.PathSmoothTool;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.misc.FencePoint;
import com.api.btsdk.obox.BoxFenceGps;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.GpsUtil;
import com.baidu.geofence.GeoFence;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.service.FenceProxy;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own trace-animation listener and map-click listener, so a tap on the map picks the
 * candidate fence centre.
 */
public class FenceUI extends BaseUI<FenceUI, AppInfoEntity> implements TraceAnimationListener, BaiduMap.OnMapClickListener {

    private MapView mMapView;
    private BaiduMap mBaiDuMap;

    private LocationClient mLocClient;
    /**
     * One listener instance is registered on every LocationClient that initLocation creates, so
     * fixes always update this object's fields.
     */
    private MyLocationListener myListener = new MyLocationListener();

    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * Holds the circles added by drawFence so that addCenterMarker can take them off the map when
     * a new centre is picked.
     */
    List<Overlay> overlays = new ArrayList<>();
    List<Overlay> pointLays = new ArrayList<>();

    /**
     * Reset to true in onBind, so the first fix after each bind recentres the map and recreates
     * mMarkerA through setFollowType.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private boolean isLocationLayerEnable = true; // 是否开启定位图层

    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean needRefresh = false;

    private MyLocationData myLocationData;
    private TextView mGeoText, mGeoTime;
    private Marker mMarkerA;
    private Marker mStartMarker;
    private Marker mEndMarker;

    /**
     * Passed to FenceProxy; because it runs on the main looper, drawFence2Map touches the map on
     * the UI thread.
     */
    Handler mGpsHandler = new UIHandle();

    private MyLocationConfiguration.LocationMode mCurrentMode;//定位模式
    /**
     * Both descriptors are recycled in onDestroy, so this instance cannot draw centre or position
     * markers after it is destroyed.
     */
    private final BitmapDescriptor bitmapCenter = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    private final BitmapDescriptor bitmapE = BitmapDescriptorFactory.fromAsset("icon_blue.png");

    private Marker centerMarker;
    private GeoCoder mCoder;

    private TraceOverlay mTraceOverlay;
    /**
     * Keyed by fence id, so drawFence2Map draws each fence once; it is cleared on bind and
     * whenever a new centre is tapped, which lets the circles be drawn again.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<>();
    /**
     * Starting position for the marker that setFollowType adds; onReceiveLocation moves it to the
     * real fix straight afterwards.
     */
    static double latitude = 22.549251, longitude = 113.943402;
    FenceProxy fenceProxy;
    /**
     * Current fence centre, set by a map tap or from the stored FencePoint; the add button saves
     * nothing while it or centerMarker is null.
     */
    LatLng clickLatLng;

    DeviceViewModel vm;

    /**
     * The observer uses the activity as its lifecycle owner, so the cast fails with
     * ClassCastException unless the activity implements LifecycleOwner.
     */
    public FenceUI(Activity uiContext) {
        super(uiContext);

        isFirstLoc = true;

        vm = ViewModelKi.getDeviceViewModel(uiContext);

        vm.getBleEvent().observe((LifecycleOwner) uiContext, bleEvent -> {
            // Event 154 yields a toast and an address only when a fence point is stored, but the
            // trace is reloaded in every case, even after a JSON error.
            if (bleEvent.getEvent() == 154) {
                FencePoint p = SpApi.getFencePoint();

                if (p != null) {
                    JSONObject content = (JSONObject) bleEvent.getValue();
                    try {
                        int latRaw = content.getInt("lat");
                        int lngRaw = content.getInt("lng");
                        Logger.d("Fence", "> latitude = " + latRaw + " longitude " + lngRaw);
                        // The payload holds degrees scaled by 1e6, for example 22549251 becomes
                        // 22.549251; note the converter takes longitude first, then latitude.
                        GpsUtil.Gps g = GpsUtil.wgs84ToGcj02((float) lngRaw / 1000000, (float) latRaw / 1000000);

                        LatLng ll = new LatLng(g.getLat(), g.getLng());

                        // The distance from the stored centre is truncated to whole metres before
                        // it is shown in the toast.
                        int dist = (int) DistanceUtil.getDistance(ll, new LatLng(p.latitude, p.longitude));
                        Toast.makeText(uiContext, uiContext.getString(R.string.toast_dist_from_center, Math.abs(dist)), Toast.LENGTH_LONG).show();

                        doReverseGeoCode(new LatLng(g.getLat(), g.getLng()));

                        Logger.w("Fence", "-> latitude = " + g.getLat() + " longitude " + g.getLng() + " >> lat = " + mCurrentLat + " lng = " + mCurrentLon + " dist " + dist);
                        Logger.w("Fence", "-> latitude = " + ll.latitude + " longitude " + ll.longitude + " >> lat = " + mCurrentLat + " lng = " + mCurrentLon);
                    } catch (JSONException e) {
                    }
                }

                post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadGps();
                    }
                });
            } else if (bleEvent.getEvent() == 168) {
                // Event 168 re-syncs the switch from stored settings; the view is looked up
                // through the activity, and nothing happens when it is not on screen.
                SwitchCompat check = uiContext.findViewById(R.id.check_fence);
                if (check != null) {
                    post(() -> {
                        check.setChecked(SpApi.getSettingsInfo().getFence() == 1);
                    });

                }

            }
        });

        // Sent once per construction, after the observer is in place, so a reply event is not
        // missed.
        vm.setBleEvent(new BleEvent(141));
    }

    @Override
    public FenceUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    /**
     * Reads the stored device GPS records, smooths them, draws them as a trace and then reapplies
     * the stored fence. When no records exist it returns early, so the fence is not reapplied
     * either.
     */
    void onLoadGps() {
        List<BoxFenceGps> l = BoxProxy.queryFenceGps();
        Logger.e("Fence", "fence gps size = " + l.size());
        if (l.isEmpty()) {
            return;
        }

        List<LatLngKal> points = new ArrayList<>();

        for (int i = 0; i < l.size(); i++) {
            double lat = l.get(i).getLat();
            double lng = l.get(i).getLng();
            points.add(new LatLngKal(lat, lng));
        }

        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(1);  //设置平滑处理的等级
        pathSmoothTool.setNoiseThreshhold(200);//设置噪音阀值
        // Smoothing uses intensity 1 and noise threshold 200 and may return fewer points than it
        // gets; onTrackMove draws nothing for fewer than two.
        List<LatLngKal> mappoints = pathSmoothTool.pathOptimize(points);

        List<LatLng> points2 = new ArrayList<>();

        for (int i = 0; i < mappoints.size(); i++) {
            points2.add(new LatLng(mappoints.get(i).latitude, mappoints.get(i).longitude));
        }

        // false makes the trace animation play without following the moving point.
        onTrackMove(false, points2);

        FencePoint p = SpApi.getFencePoint();
        if (p != null) {
            // fenceProxy stays null until the first onBind, so a device event that arrives earlier
            // redraws the trace but skips the fence update.
            if (fenceProxy != null) {
                clickLatLng = new LatLng(p.latitude, p.longitude);
                fenceProxy.updateFence(clickLatLng, p.radius);
            }
        }
    }


    /**
     * Only the FENCE item is handled. Rebinding clears every overlay on the map, so the cached
     * marker references and drawn-fence records are dropped too; otherwise they would point at
     * overlays that no longer exist.
     */
    @Override
    public void onBind(BaseViewHolder<?> holder, View item, ViewItem<AppInfoEntity> itemData, int pos) {
        if (itemData.viewType == ViewItem.Type.FENCE) {

            mGeoText = item.findViewById(R.id.geo_info);
            mGeoTime = item.findViewById(R.id.geo_time);

            mMapView = item.findViewById(R.id.bdMapView);

            mBaiDuMap = mMapView.getMap();
            mBaiDuMap.clear();
            centerMarker = null;
            mStartMarker = null;
            mEndMarker = null;
            mMarkerA = null;
            isFirstLoc = true;
            fenceMap.clear();
            overlays.clear();

            // Must come before the stored fence is applied below, because initLocation creates
            // fenceProxy.
            initLocation();

            mMapView.onResume();


            Button actionAdd = item.findViewById(R.id.action_add);
            SwitchCompat checkFence = item.findViewById(R.id.check_fence);
            checkFence.setChecked(SpApi.getSettingsInfo().getFence() == 1);
            // Toggling stores the fence flag as 1 or 0, enables the add button to match, and sends
            // the whole settings object as JSON in event 110.
            checkFence.setOnCheckedChangeListener((buttonView, isChecked) -> {
                actionAdd.setEnabled(isChecked);

                SettingsInfo info = SpApi.getSettingsInfo();
                info.setFence(isChecked ? 1 : 0);
                SpApi.setSettingsInfo(info);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(110, gson.toJson(info)));
                Logger.d("Settings", "fence update = " + isChecked);
            });


            FencePoint p = SpApi.getFencePoint();

            EditText editRadius = item.findViewById(R.id.edit_radius);

            // The stored centre and radius are restored here, but centerMarker is still null after
            // the reset above, so the add button still asks for a map tap.
            if (p != null) {
                editRadius.setText(String.valueOf(p.radius));
                clickLatLng = new LatLng(p.latitude, p.longitude);
                fenceProxy.updateFence(clickLatLng, p.radius);
            }

            post(new Runnable() {
                @Override
                public void run() {
                    onLoadGps();
                }
            });

            actionAdd.setEnabled(checkFence.isChecked());

            // A radius that is empty or not an integer throws NumberFormatException, which is
            // swallowed, so nothing is saved and the fence is unchanged.
            actionAdd.setOnClickListener(v -> {
                if (clickLatLng != null && centerMarker != null) {
                    try {
                        int radius = Integer.parseInt(editRadius.getText().toString());
                        SpApi.setFencePoint(new FencePoint(clickLatLng.latitude, clickLatLng.longitude, radius));
                        fenceProxy.updateFence(clickLatLng, radius);
                    } catch (Throwable tr) {
                    }
                } else {
                    Toast.makeText(uiContext, R.string.toast_select_fence_center_first, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A tap does not save anything by itself, but addCenterMarker erases the stored fence point at
     * once; only the add button stores a new one.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        this.clickLatLng = latLng;
        addCenterMarker(latLng);
    }


    /**
     * Makes the geocoder on first use and reuses it. The answer arrives asynchronously, and the
     * address text is set only when the lookup succeeds.
     */
    void doReverseGeoCode(LatLng latlng) {
        if (mCoder == null) {
            mCoder = GeoCoder.newInstance();
            mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    String TAG = "Ble-gps";
                    // The address is shown only after a successful lookup, and only once onBind
                    // has set mGeoText; failed lookups leave the old text in place.
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        String address = reverseGeoCodeResult.getAddress();
                        int adCode = reverseGeoCodeResult.getAdcode();
                        String street = reverseGeoCodeResult.getAddressDetail().street;
                        String streetNumber = reverseGeoCodeResult.getAddressDetail().streetNumber;
                        String town = reverseGeoCodeResult.getAddressDetail().town;
                        double distance = reverseGeoCodeResult.getAddressDetail().distance;

                        Logger.e(TAG, ">>" + adCode + " " + address + " " + town + street + streetNumber + " - " + distance);

                        if (mGeoText != null) {
                            post(() -> {
                                mGeoText.setText(address);
                            });

                        }
                    }
                }
            });
        }

        // The lookup searches within 80 metres of the point and sends its answer to the listener
        // above, not to the caller.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latlng).radius(80).newVersion(0);
        mCoder.reverseGeoCode(option);
    }

    /**
     * Resets the list to a single FENCE item; all map work happens when that item is bound.
     */
    void doLoad() {
        clear();
        add(ViewItem.Type.FENCE);
    }

    @Override
    public void load() {
        doLoad();
    }

    @Override
    public void onResume() {
        // Sets the "fence" flag in storage while the screen is visible; onPause sets it to false
        // and onDestroy removes it.
        SpApi.setObj("fence", true);
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }


    @Override
    public void onPause() {
        SpApi.setObj("fence", false);
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        SpApi.removeObj("fence");

        // Observers are removed first, so no device event reaches the handlers once the geocoder,
        // location client and map are released below.
        vm.getBleEvent().removeObservers((LifecycleOwner) uiContext);
        bitmapE.recycle();
        bitmapCenter.recycle();
        removeTrace();
        if (fenceProxy != null) {
            fenceProxy.onDestroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }

        // 退出时销毁定位
        if (mLocClient != null)
            mLocClient.stop();

        // 关闭定位图层
        if (mBaiDuMap != null) {
            mBaiDuMap.clear();
            mBaiDuMap.setMyLocationEnabled(false);
        }
        // The map view is destroyed last, after every overlay and the location layer have been
        // cleared.
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_fence);
    }

    private void removeTrace() {
        if (mTraceOverlay != null) {
            mTraceOverlay.clear();
            mTraceOverlay.remove();
        }
    }

    /**
     * Centres on the middle of the trace bounds at a fixed zoom of 18, however far the trace
     * reaches.
     */
    private void upDataMapStatus() {
        if (mTraceOverlay != null) {
            // 更新地图状态到轨迹中心
            if (mBaiDuMap != null) {
                LatLngBounds bound = mTraceOverlay.getLatLngBounds();
                LatLng center = bound.getCenter();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(center, 18);
                mBaiDuMap.setMapStatus(mapStatusUpdate);
            }
        }
    }

    /**
     * Picking a new centre erases the stored fence point and drawn-fence records and, if circles
     * were drawn, removes the registered fence and its circles. The centre marker is created once
     * and then only moved.
     */
    private void addCenterMarker(LatLng latLng) {
        fenceMap.clear();
        SpApi.clearFencePoint();
        if (!overlays.isEmpty()) {
            fenceProxy.removeGeoFence();
            mBaiDuMap.removeOverLays(overlays);
        }
        if (centerMarker == null) {
            centerMarker = (Marker) mBaiDuMap.addOverlay((new MarkerOptions().position(latLng)
                    .icon(bitmapCenter)));
        }

        centerMarker.setPosition(latLng);
        centerMarker.setVisible(true);
    }

    private TraceOptions initTraceOptions(List<LatLng> mPoints) {
        TraceOptions traceOptions = new TraceOptions();
        // 痕迹动画时间
        traceOptions.animationTime(5000);
        // 是否支持动画
        traceOptions.animate(true);
        // 设置动画类型为匀速动画
        traceOptions.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear);
        traceOptions.color(0xAAAA0000);
        traceOptions.width(12);
        traceOptions.setRotateWhenTrack(false);
        traceOptions.setBloomSpeed(5);
        traceOptions.points(mPoints);
        return traceOptions;
    }

    /**
     * An empty list keeps the old trace. A one-point list removes the old trace and then returns
     * with nothing drawn. Start and end markers are created once and moved afterwards. Any failure
     * is swallowed, leaving the map without a new trace.
     */
    private void onTrackMove(boolean trackMove, List<LatLng> list) {
        if (list.isEmpty()) {
            return;
        }

        if (mTraceOverlay != null) {
            mTraceOverlay.clear();
            mTraceOverlay.remove();
        }

        try {
            TraceOptions traceOptions = initTraceOptions(list);
            if (traceOptions.getPoints().size() < 2) {
                return;
            }

            // 设置动画是否监听轨迹
            traceOptions.setTrackMove(trackMove);
            Logger.e("Fence", "gps - points size = " + traceOptions.getPoints().size());

            if (mStartMarker == null) {
                MarkerOptions startMarker = new MarkerOptions().position(traceOptions.getPoints().get(0))
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_start.png"))
                        .zIndex(10);
                MarkerOptions endMarker = new MarkerOptions().position(traceOptions.getPoints().get(traceOptions.getPoints().size() - 1))
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_end1.png"))
                        .zIndex(10);

                mStartMarker = (Marker) mBaiDuMap.addOverlay(startMarker);
                mEndMarker = (Marker) mBaiDuMap.addOverlay(endMarker);
            } else {
                mStartMarker.setPosition(traceOptions.getPoints().get(0));
                mEndMarker.setPosition(traceOptions.getPoints().get(traceOptions.getPoints().size() - 1));
            }

            // Passing this instance makes the trace callbacks below receive the animation events.
            mTraceOverlay = mBaiDuMap.addTraceOverlay(traceOptions, this);

            upDataMapStatus();
        } catch (Throwable tr) {
        }

    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        mBaiDuMap.setMyLocationEnabled(false);
        mBaiDuMap.setOnMapClickListener(this);

        // 隐私合规
        LocationClient.setAgreePrivacy(true);
        if (fenceProxy != null) {
            fenceProxy.onDestroy();
        }
        fenceProxy = new FenceProxy(uiContext, mGpsHandler);

        // 初始化定位
        try {
            // 定位初始化
            if (mLocClient != null) {
                mLocClient.stop();
            }
            mLocClient = new LocationClient(uiContext);
            mLocClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("gcj02");// 设置坐标类型

            // Requests GCJ-02 coordinates with GPS on, one fix every 8000 ms.
            option.setScanSpan(8000); // 设置发起定位请求的间隔时间为8000ms
            mLocClient.setLocOption(option);

            // 开启定位
            mLocClient.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制地理围栏
     */
    private void drawFence(GeoFence fence) {

        BDLocation source = new BDLocation();
        source.setLatitude(fence.getCenter().getLatitude());
        source.setLongitude(fence.getCenter().getLongitude());
        // The conversion returns a new location, so the result is reassigned rather than the input
        // being changed.
        source = LocationClient.getBDLocationInCoorType(source, "bd09ll");

        LatLng ll = new LatLng(source.getLatitude(), source.getLongitude());
        int radius = (int) fence.getRadius();
        Logger.d("Fence", "drawFence: radius = " + radius + " > " + ll);
        CircleOptions circleOptions = new CircleOptions()
                .center(ll)
                .radius(radius)
                .visible(true)
                .fillColor(0xAAFF477B)
                .stroke(new Stroke(3, 0xAA0089CF));

        Overlay ol = (Overlay) mBaiDuMap.addOverlay(circleOptions);
        overlays.add(ol);

        boundsBuilder.include(ll);
    }


    /**
     * 获取列表缓存的围栏绘制
     */
    void drawFence2Map() {
        Logger.d("Fence", "drawFence2Map ++++ ");
        List<GeoFence> fences = fenceProxy.getFenceList();
        Logger.d("Fence", "drawFence2Map: " + fences.size());
        if (fences.isEmpty()) {
            return;
        }

        for (GeoFence fence : fences) {
            if (fenceMap.containsKey(fence.getFenceId())) {
                continue;
            }
            drawFence(fence);
            fenceMap.put(fence.getFenceId(), fence);
        }
    }

    /**
     * 切换定位图层显示
     */
    public void setLocEnable(View v) {
        if (isLocationLayerEnable) {
            // 关闭定位图层
            mBaiDuMap.setMyLocationEnabled(false);
            Button button = (Button) v;
            button.setText("开启定位图层");
            isLocationLayerEnable = !isLocationLayerEnable;
        } else {
            mBaiDuMap.setMyLocationEnabled(true);
            mBaiDuMap.setMyLocationData(myLocationData);
            Button button = (Button) v;
            button.setText("关闭定位图层");
            isLocationLayerEnable = !isLocationLayerEnable;
        }
    }

    /**
     * 设置普通地图
     */
    public void setNormalType(View v) {
        // 普通地图 ,mBaiduMap是地图控制器对象
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Overlook 0 removes any map tilt while the normal location mode is restored.
        mBaiDuMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 设置跟随态
     */
    public void setFollowType(View v) {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiDuMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
        // 定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point)
                .icon(bitmapE).zIndex(9).clickable(true).draggable(true);

        option.animateType(MarkerOptions.MarkerAnimateType.grow);
        // 在地图上添加Marker，并显示
        mMarkerA = (Marker) mBaiDuMap.addOverlay(option);
    }

    /**
     * 设置罗盘态
     */
    public void setCompassType(View v) {
        // 罗盘态
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        mBaiDuMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            if (isFirstLoc) {
                // 设置定位数据
                mBaiDuMap.setMyLocationData(myLocationData);
                isFirstLoc = false;
                setFollowType(null);

                GpsUtil.Gps gps = SpApi.getFenceGps();
                if (gps != null) {
                    Logger.e("Fence", "lat = " + gps.getLat() + " lng = " + gps.getLng());

                    doReverseGeoCode(new LatLng(gps.getLat(), gps.getLng()));

                    LatLng gll = new LatLng(gps.getLat(), gps.getLng());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(gll).zoom(18.0f);
                    mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiDuMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }

            }

            // mMarkerA is non-null here because the first fix after each bind created it through
            // setFollowType.
            mMarkerA.setPosition(new LatLng(mCurrentLat, mCurrentLon));

            // The "last seen" label changes only when a positive timestamp and a stored device GPS
            // point both exist.
            post(() -> {
                long ts = SpApi.getFenceTime();
                if (ts > 0 && SpApi.getFenceGps() != null) {
                    mGeoTime.setText(showTime(ts));
                }
            });

        }
    }

    /**
     * Only clears needRefresh; the remaining trace callbacks and POI clicks do nothing.
     */
    @Override
    public void onTraceAnimationFinish() {
        if (needRefresh) {
            needRefresh = false;
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    @Override
    public void onTraceAnimationUpdate(int i) {

    }

    @Override
    public void onTraceUpdatePosition(LatLng latLng) {

    }

    /**
     * Formats how long ago a timestamp was, using the absolute difference, so a future time reads
     * the same as a past one. For example, 800 ms gives 刚刚, 5000 ms gives 5秒前, 90000 ms gives 1分钟前
     * and 10800000 ms gives 3小时前. Beyond the day range it falls back to month-day hour:minute.
     */
    public static String showTime(long timeStamp) {
        Date nowTime = new Date(timeStamp);
        long time = Math.abs(System.currentTimeMillis() - nowTime.getTime());
        String result;
        if (time < 1000 * 60) {
            long second = time / 1000;
            if (second == 0) {
                result = "刚刚";
            } else {
                result = second + "秒前";
            }
        } else if (time >= 1000 * 60 && time < 1000 * 60 * 60) {
            long minute = time / (1000 * 60);
            result = minute + "分钟前";
        } else if (time >= 1000 * 60 * 60 && time < 1000 * 60 * 60 * 24) {
            long hour = time / (1000 * 60 * 60);
            result = hour + "小时前";
        } else if (time >= 1000 * 60 * 60 * 24 && time < 1702967296L) {
            long day = time / (1000 * 60 * 60 * 24);
            result = day + "天前";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            result = sdf.format(nowTime);
        }
        return result;
    }

    /**
     * Bound to the main looper; only message 0 has an effect, and every other value is ignored.
     */
    class UIHandle extends Handler {
        public UIHandle() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                drawFence2Map();
            }
        }
    }
}
