/*
 * Shows a web-based watch app store in a DWebView and gives it the device and watch context it
 * needs. Each time a page finishes loading, the activity writes a JSON parameter object into the
 * page's localStorage and calls the page's updateAppInstallStatus handler with the installed-app
 * list read from SpApi. A DeviceViewModel holds a store-state event, which is reset to idle on
 * create and on destroy; onBackPressed reads it to block leaving during an install. The activity
 * finishes when the device disconnects, and on theme changes it tells the page the new mode and
 * restyles the status bar.
 */
package com.jalberio.watchconnectkitapp.activity;

import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.JsAppStoreStates;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.Hosts;
import com.jalberio.watchconnectkitapp.service.Utils;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannetec.watch.bridge.JsApi;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.AppInfo;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.bean.WatchSystemInfo;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppStoreActivity extends AppCompatActivity {
    private static final String TAG = "tagWatchConnectApp";
    /**
     * Tags store-state BleEvents; the observer logs only events that carry this id.
     */
    private static final int EVENT_BLE_JSAPP_STORE_STATE = 2010;
    private DWebView dWebView;
    private DeviceViewModel vm;
    private WatchSystemInfo watchSystemInfo;

    /**
     * Either "light" or "dark"; computed again in onCreate and on each configuration change.
     */
    private String themeMode = "dark";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_store);
        // Pads the root view by the system bar insets so that, with edge-to-edge on, content is
        // not drawn under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getIntent().getExtras();
        watchSystemInfo = Utils.getWatchSystemInfo();
        themeMode = getThemeMode();
        dWebView = findViewById(R.id.webview);

        // Remote WebView debugging is turned on only when the app is built as debuggable.
        dWebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Gives the page's JavaScript access to the native methods of JsApi.
        dWebView.addJavascriptObject(new JsApi(this), null);
        dWebView.setWebViewClient(new WebViewClient());

        dWebView.setDWebViewListener(new DWebView.DWebViewListener() {
            @Override
            public void onPageFinished() {
                Logger.i(TAG, "dWebView callHandler:updateAppInstallStatus sn="+ SpApi.getDeviceInfo().getSn());
                JsonObject localStorage = new JsonObject();
                String vendorIdentity = "YOUR_VENDOR_IDENTITY";
                String consumerIdentity = "DT-Consumer";
                int consumerType = 0;
                String deviceSn = SpApi.getDeviceInfo().getSn();
                localStorage.addProperty("vendorIdentity", vendorIdentity);
                localStorage.addProperty("consumerIdentity", consumerIdentity);
                localStorage.addProperty("consumerType", consumerType);
                localStorage.addProperty("deviceSn", deviceSn);
                localStorage.addProperty("themeMode", themeMode);

                // These values come from watchSystemInfo as read in onCreate, not as they are at
                // page load.
                localStorage.addProperty("chipPlatform", watchSystemInfo.getChipPlatform()); // 芯片平台
                localStorage.addProperty("chipModel", watchSystemInfo.getChipModel()); // 芯片型号
                localStorage.addProperty("os", watchSystemInfo.getOs()); // 系统平台
                localStorage.addProperty("osVersion", watchSystemInfo.getOsVersion()); // 系统版本
                localStorage.addProperty("sdkVersion", watchSystemInfo.getSdkVersion()); // sdk版本
                localStorage.addProperty("resolution", watchSystemInfo.getResolution()); // 分辨率
                localStorage.addProperty("phoneOs", watchSystemInfo.getPhoneOs()); // 手机系统
                localStorage.addProperty("watchOsVersion", watchSystemInfo.getWatchOsVersion()); // 手表系统版本

                List<AppInfo> appList = new ArrayList<>();
                BleJsAppInstallListEntity bleJsAppInstallList = SpApi.getJsAppInstallList();
                // Copies each stored install entry into an AppInfo; with no entries, an empty list
                // goes to the page.
                for (int i =0; i < bleJsAppInstallList.getDataSize(); i++) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(bleJsAppInstallList.getData().get(i).getAppName());
                    appInfo.setPackageName(bleJsAppInstallList.getData().get(i).getPackageName());
                    appInfo.setVersionName(bleJsAppInstallList.getData().get(i).getVersion());
                    appInfo.setVersionCode(bleJsAppInstallList.getData().get(i).getVersionCode());
                    appInfo.setStatus(bleJsAppInstallList.getData().get(i).getStatus());
                    appList.add(appInfo);
                }
                Logger.i(TAG, "dWebView bleJsAppInstallList="+ bleJsAppInstallList);
                Object[] args = new Object[]{Utils.applist_tojson(appList)};
                // Wrapping the JSON text in a JsonPrimitive turns it into a quoted, escaped JS
                // string literal, so {"a":"b"} is written as "{\"a\":\"b\"}" and quotes in values
                // do not break the script.
                String storageScript = "localStorage.setItem('watch_app_store_params', "
                        + new JsonPrimitive(localStorage.toString()) + ");";
                // The localStorage write is issued before callHandler, so the handler call is sent
                // after the parameters.
                dWebView.evaluateJavascript(storageScript, null);
                Logger.i(TAG, "dWebView localStorage=" + storageScript);
                Logger.i(TAG, "dWebView callHandler:updateAppInstallStatus:args:" + Arrays.toString(args));
                // 调用handler方法，可以获取到方法返回值
                dWebView.callHandler("updateAppInstallStatus", args, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        Logger.i(TAG, "WebView.callHandler---->onValue:"+retValue);
                    }
                });
            }
        });


        try {
            vm = ViewModelKi.getDeviceViewModel(AppStoreActivity.this);
            // Starts the store state at idle so that a state left over from an earlier visit does
            // not block the back button.
            vm.setBleJsAppStoreEvent(new BleEvent(EVENT_BLE_JSAPP_STORE_STATE
                    , JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()
            ));

            vm.getmBleJsAppStoreEvent().observe(this, deviceEvent -> {
                if (deviceEvent.getEvent() ==  EVENT_BLE_JSAPP_STORE_STATE) {
                    Logger.i(TAG, "observe EVENT_BLE_JSAPP_STORE_STATE state=" + deviceEvent.getValue());
                }
            });
            // Any device state change while not connected closes the store.
            vm.getDeviceState().observe(AppStoreActivity.this, state -> {
                Logger.i(TAG, "observe getDeviceState deviceState=" + state.getState());
                if (!vm.isConnected()) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = Hosts.url("https://www.openwearplay.com/watch/app");
        Logger.i(TAG, "url---->" + url);
        dWebView.loadUrl(url);
    }

    public DWebView getdWebView() {
        return dWebView;
    }

    @Override
    public void onBackPressed() {
        // Reads the current value of the store-state event, which onCreate set to idle.
        int store_state = (int) vm.getmBleJsAppStoreEvent().getValue().getValue();
        Logger.i(TAG, "onBackPressed store_state=" + store_state);
        // A state strictly between idle and install-success means an install is running, so back
        // only shows a tip; idle, success or any higher state closes the task.
        if (store_state > JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()
                && store_state < JsAppStoreStates.JSAPP_STORE_STATE_INSTALL_SUCC.getValue()) {
            showBackUpTips();
        } else {
            // Also removes the task from the recent-apps list.
            finishAndRemoveTask();
        }
    }

    private void showBackUpTips() {
        // Uses the application context for the text and the toast.
        Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.jsapp_install_back_tips),
        Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for configuration changes the activity declares it handles;
        // otherwise the activity is recreated and onCreate reads the mode instead.
        themeMode = getThemeMode();
        JsonObject mode = new JsonObject();
        mode.addProperty("mode", themeMode);

        // The page gets {"mode": themeMode} wrapped as the body of a NativeCallJavascriptResponse,
        // serialized to JSON.
        NativeCallJavascriptResponse body = new NativeCallJavascriptResponse();
        body.setBody(mode);
        Logger.i(TAG, "changeThemeMode themeMode="+ themeMode + " body:" + JsonUtils.toJson(body));
        dWebView.callHandler("changeThemeMode", new Object[]{JsonUtils.toJson(body)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "WebView.callHandler---->onValue:"+retValue);
                // The status bar is restyled only after the page answers: light gives a white bar
                // with dark icons, and dark gives a black bar with default icons.
                if (themeMode.equals("light")) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.WHITE);
                } else if (themeMode.equals("dark")) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            }
        });
    }

    private String getThemeMode() {
        // Falls back to "light" if reading the configuration throws.
        String mode = "light";
        try {
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES) {
                Logger.d(TAG, "ui mode: night");
                mode = "dark";
            } else {
                Logger.d(TAG, "ui mode: light");
                mode = "light";
            }
        }catch (Exception e){
            Logger.d(TAG, "onConfigurationChanged, error:" + e.toString());
        }
        return mode;
    }

    @Override
    protected void onDestroy() {
        // Sets the shared state back to idle so the next visit starts clear; vm is null if setup
        // failed in onCreate.
        if (vm != null) {
            vm.setBleJsAppStoreEvent(new BleEvent(EVENT_BLE_JSAPP_STORE_STATE
                    , JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()
            ));
        }

        super.onDestroy();
    }
    public DeviceViewModel getVm() {
        return vm;
    }
}
