/*
 * Sets up process-wide services when the application starts, then acts as a static access point
 * for them. onCreate runs the setup in a fixed order: it records the singleton and file paths,
 * creates shared view models, and initializes the storage, logging and ORM layers. It then
 * conditionally initializes the map and crash-report SDKs, starts CoreService, and binds
 * watch-connection services on a background thread. Engines from those bindings go into a static
 * map keyed by package name, which the static getters read. Most statics are only meaningful after
 * onCreate has run, because it sets the fields they return.
 */
package com.jalberio.wear.phone;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDexApplication;

import com.api.btsdk.logger.AndroidLogAdapter;
import com.api.btsdk.logger.DiskLogAdapter;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.logger.PrettyFormatStrategy;
import com.api.btsdk.slave.BLeGattService;
import com.api.btsdk.store.RemoteApi;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BtListEntity;
import com.api.btsdk.store.entiy.BtWatchEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.jalberio.bleserver.AnOrm;
import com.jalberio.bleserver.log.LogUtil;
import com.jalberio.bleserver.service.CoreService;
import com.jalberio.wear.phone.cache.EntityCacheUtil;
import com.jalberio.wear.phone.common.AppManager;
import com.jalberio.wear.phone.ui.HealthAppViewModel;
import com.jalberio.wear.phone.util.FenceUtil;
import com.jalberio.wear.phone.util.ToastUtil;
import com.getkeepsafe.relinker.ReLinker;
import com.github.mikephil.charting.utils.FileUtils;
import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.engine.WatchConnectEngine;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.cporm.model.CPOrm;

public class App extends MultiDexApplication implements HasDefaultViewModelProviderFactory ,ViewModelStoreOwner {
    private static final String TAG = "BleApp";
    /**
     * Names the SharedPreferences file that holds the privacy-agreement flag; SP_KEY is the
     * boolean key inside it, read as false when absent.
     */
    public static String SP_NAME = "privacy";
    public static String SP_KEY = "ifAgree";
    /**
     * Set first in onCreate; getInstance and initSDK read it, so both rely on onCreate having
     * started.
     */
    private static App app;
    DeviceViewModel vm;
    /**
     * Created in onCreate, so getAppViewModel returns null before then.
     */
    private static HealthAppViewModel sHealthAppViewModel;

    public static HealthAppViewModel getAppViewModel() {
        return sHealthAppViewModel;
    }

    private static String exStoreFileDirPath;
    private static String storeFileDirPath;
    public static Typeface tfRegular;
    /**
     * Stays null until onCreate assigns it, and getDefaultViewModelProviderFactory hands it out as
     * is.
     */
    ViewModelProvider.Factory mDefaultFactory;
    /**
     * Written only by the connect callback in initWatchConnectKit, one engine per service package;
     * a later successful connection for the same package replaces the earlier engine.
     */
    private static final Map<String, WatchConnectEngine> kits = new HashMap<>();
    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede initSDK below, which reads this static instance to open preferences and
        // initialize the SDKs.
        app = this;
        storeFileDirPath = getBaseContext().getFilesDir().getPath();
        getExternalCacheDir();
        exStoreFileDirPath = storeFileDirPath;
        FileUtils.setExStorageDir(exStoreFileDirPath);
        BLeGattService.setFilesPath(storeFileDirPath);
        mMetrics = getResources().getDisplayMetrics();
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        sHealthAppViewModel = new HealthAppViewModel(this);
        mDefaultFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);

        LogUtil.init(this);
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        CPOrm.initialize(this);
        EntityCacheUtil.getInstance();
        // Keeps MMKV data under files/mmkv; the callback loads each native library MMKV asks for
        // through ReLinker, using this application as context.
        MMKV.initialize(this, getFilesDir().getAbsolutePath() + "/mmkv", libName -> {
            ReLinker.loadLibrary(App.this, libName);
        });
        SpApi.init();
        AnOrm.init(this);
        ToastUtil.init(this);
        PrettyFormatStrategy logFormat = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(0)
                .tag("Log")
                .build();
        // Two adapters: one logs to logcat in the compact format built above, with no thread info
        // or method lines, and one is given the "logg" directory under internal files; both exist
        // before initSDK logs.
        Logger.addLogAdapter(new AndroidLogAdapter(logFormat));
        Logger.addLogAdapter(new DiskLogAdapter(new File(getFilesDir(), "logg")));
        // Passing false never stores agreement; the SDKs are initialized here only if an earlier
        // run saved the flag as true.
        initSDK(false);
        vm = ViewModelKi.getDeviceViewModel(this);
        try {
            // Any Throwable from starting the service, Errors included, is printed and startup
            // carries on.
            startCoreService(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        RemoteApi.single().setFenceApi(new FenceUtil());

        // Service discovery and binding run off the main thread, so kits is empty until a connect
        // callback reports success and the engine getters can return null early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initWatchConnectKit();
            }
        }).start();

    }

    /**
     * Uses the stored flag to initialize the map and crash-report SDKs once agreement exists.
     * Trace: false with flag false returns at once; false with flag true initializes; true with
     * flag false saves true and initializes; true with flag true returns, because an earlier call
     * in this process already initialized (onCreate's call with false does so whenever the flag
     * was true at startup).
     */
    public static void initSDK(boolean hasPermission) {
        SharedPreferences sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean b = sp.getBoolean(SP_KEY, false);
        if (hasPermission) {
            if (b) {
                return;
            }
            sp.edit().putBoolean(SP_KEY, true).apply();
            b = true;
        }
        if (!b) {
            return;
        }
        Logger.d(TAG, "initSDK: +++ ");
        SDKInitializer.setAgreePrivacy(app, true);
        try {
            // If the map SDK throws here, the error is printed and the coordinate type and crash
            // reporting are still set up.
            SDKInitializer.initialize(app);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);
        CrashReport.initCrashReport(getInstance(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Builds the intent from the given context but restricts it to this app's package;
     * startService itself runs on the application.
     */
    public void startCoreService(Context activity) {
        Intent service = new Intent(activity, CoreService.class);
        service.setPackage(BuildConfig.APPLICATION_ID);
        startService(service);
    }

    /**
     * Returns the name of the listed running process whose pid equals this one, or null if none
     * matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * Never returns null: if the singleton was not set yet, it logs and ends the process with
     * System.exit(0).
     */
    public static App getInstance() {
        if (app == null) {
            Logger.e(TAG, "App not init finish");
            System.exit(0);
        }
        return app;
    }


    /**
     * These lifecycle callbacks only add a log line before delegating.
     */
    @Override
    public void onLowMemory() {
        Logger.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Logger.d(TAG, "onTerminate");
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.d(TAG, "onTrimMemory level=" + level);
        super.onTrimMemory(level);
    }

    /**
     * onCreate already sets this field to the internal files path, so the external-cache fallback
     * runs only before onCreate, when getInstance would end the process.
     */
    public static String getExStoreFileDirPath() {
        if (exStoreFileDirPath == null) {
            exStoreFileDirPath = App.getInstance().getExternalCacheDir().getPath();
            Logger.i(TAG, "exStoreFileDirPath=" + exStoreFileDirPath);
        }
        return exStoreFileDirPath;
    }

    /**
     * Lazily reads the internal files directory if onCreate has not filled the field yet.
     */
    public static String getStoreFilesDirPath() {
        if (storeFileDirPath == null) {
            storeFileDirPath = App.getInstance().getFilesDir().getPath();
            Logger.i(TAG, "storeFileDirPath=" + storeFileDirPath);
        }
        return storeFileDirPath;
    }

    private static DisplayMetrics mMetrics = null;

    /**
     * Converts dp to pixels with the display metrics that onCreate stores. Before that the dp
     * value comes back unchanged, so getDip(16) gives 16.
     */
    public static float getDip(int dp) {
        return mMetrics != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mMetrics) : dp;
    }

    /**
     * Clears the cached device list, then the cached current device.
     */
    public void removeCacheData() {
        EntityCacheUtil.removeLocal(new BtListEntity());
        removeCurrentDevice();
    }

    /**
     * Passes removeLocal a fresh BtWatchEntity whose only set field is sId "currentDevice"; which
     * stored entry goes depends on how removeLocal matches it.
     */
    public void removeCurrentDevice() {
        BtWatchEntity device = new BtWatchEntity();
        device.setsId("currentDevice");
        EntityCacheUtil.removeLocal(device);
    }

    /**
     * View models requested with the App as owner are built by the AndroidViewModelFactory stored
     * in onCreate.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mDefaultFactory;
    }

    /**
     * One store for the whole process, so view models kept here live until the process ends.
     */
    ViewModelStore mViewModelStore = new ViewModelStore();

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    /**
     * For each service answering the action string, creates a separate engine, initializes it, and
     * asks it to bind to that package; an engine whose init fails is skipped. Only a connect
     * result of true stores the engine in kits, and a disconnect just logs, leaving any stored
     * engine in place.
     */
    private void initWatchConnectKit() {
        // App 端初始化 WatchConnectKit
        PackageManager packageManager =  getPackageManager();
        Intent intent= new Intent();
        intent.setAction("OH_WATCH_CONNECT_ACTION");
        List<ResolveInfo> resolveInfos=packageManager.queryIntentServices(intent,0);
        for (ResolveInfo info : resolveInfos) {
            Logger.i(TAG, "App serviceInfo.package name:" + info.serviceInfo.packageName);
            WatchConnectEngine engine = new WatchConnectEngine();
            if (!engine.init("appId-1001-2001", "authId-6001-8001")) {
                Logger.e(TAG,"App -> WatchConnectEngine init packageName(" + info.serviceInfo.packageName + ") fail.");
                continue;
            }
            Logger.i(TAG,"App -> WatchConnectEngine init packageName(" + info.serviceInfo.packageName + ") success.");
            engine.connectKitService(getApplicationContext(), info.serviceInfo.packageName, new WatchConnectEngine.ServiceConnectionListener(){

                @Override
                public void onServiceConnectResult(boolean isConnect) {
                    Logger.i(TAG, "App -> WatchConnectEngine onServiceConnectResult:" + isConnect + ".");
                    if (isConnect) {
                        kits.put(info.serviceInfo.packageName, engine);
                    }
                }

                @Override
                public void onServiceDisconnected() {
                    Logger.i(TAG, "App -> WatchConnectEngine onServiceDisconnected!!");
                }
            });
            // Attached right after the bind request, whatever the connect result; it only logs
            // connection state changes.
            engine.setDeviceConnectionListener(new WatchConnectEngine.DeviceConnectionListener(){
                @Override
                public void onDeviceConnectStateChange(Device device) {
                    Logger.i(TAG, "App -> WatchConnectEngine onDeviceConnectStateChange:"+ device.isConnected() );
                }
            });
        }
    }

    /**
     * Returns the engine connected for that package, or null if none has connected.
     */
    public static WatchConnectEngine getWatchConnectEngine(String packageName) {
        return kits.getOrDefault(packageName, null);
    }

    /**
     * Looks up the engine bound to a service in this app's own package.
     */
    public static WatchConnectEngine getMyWatchConnectEngine() {
        return getWatchConnectEngine(BuildConfig.APPLICATION_ID);
    }

    /**
     * Returns whichever engine the HashMap iterates first, which is not tied to connection order,
     * or null when no engine has connected.
     */
    public static WatchConnectEngine getWatchConnectEngine(){
        for (Map.Entry<String, WatchConnectEngine> entity: kits.entrySet()) {
            return entity.getValue();
        }
        return null;
    }

    /**
     * Counts successfully connected packages, not discovered services.
     */
    public static int getWatchConnectEngineCount() {
        return kits.size();
    }
}
