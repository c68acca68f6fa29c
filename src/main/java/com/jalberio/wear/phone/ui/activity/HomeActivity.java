/*
 * Runs the app's main screen: a bottom navigation bar tied to a navigation host, a toolbar whose
 * title follows the current destination, and two panes that reflect the watch's connection state.
 * All device traffic goes through the shared DeviceViewModel. The activity observes its device
 * state and BLE event stream to open or close the OTA and find dialogs and to offer updates. It
 * also pushes events back into it for foreground changes, device switching from the menu, OTA
 * start and OTA resume. onCreate wires receivers, observers and the core service, shows the policy
 * dialog until the user agrees, and starts a background fetch of dial data; onDestroy unregisters
 * the three receivers registered there.
 */
package com.jalberio.wear.phone.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.SystemUtil;
import com.jalberio.bleserver.AnOrm;
import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.bleserver.util.CommonUtil;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.sdk.ali.OneKeyLogin;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;
import com.jalberio.wear.phone.data.respond.RootRespond;
import com.jalberio.wear.phone.ui.dialog.UserServiceDialog;
import com.jalberio.wear.phone.view.dialog.FindDialog;
import com.jalberio.wear.phone.view.dialog.UpdateDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class HomeActivity extends BaseActivity implements UserServiceDialog.OnUserServiceListener {

    private static final String TAG = "HomeActivity";
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult finishes the activity
     * when that prompt is cancelled and the adapter is still off.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private BottomNavigationView navView;
    /**
     * Bound by ButterKnife.bind in onCreate; shown only while a device is bound and the current
     * state counts as disconnected.
     */
    @BindView(R.id.text_connect_state)
    TextView mConnectPane;
    /**
     * Shown only while a device is bound, the view model reports a connection and the UI state is
     * syncing.
     */
    @BindView(R.id.text_work_state)
    TextView mStatePane;
    //增加新的接收器类
    private SDKReceiver mBaiduApiReceiver;

    /**
     * Shared view model from ViewModelKi, carrying device state and BLE events in both directions;
     * cleared in onDestroy.
     */
    private DeviceViewModel vm;
    BluetoothManager bluetoothManager;

    /**
     * The OTA progress dialog, or null when none is open; while it is set, onResume sends event
     * 25.
     */
    UpdateDialog otaDialog;
    FindDialog findDialog;
    /**
     * Held in a field so onDestroy can unregister the same instance from LocalBroadcastManager.
     */
    private BroadcastReceiver localReceiver = null;
    /**
     * Both policy links open SSActivity with a distinct action string for each document.
     */
    @Override
    public void onUserService() {
        asResult(new Intent(this, SSActivity.class).setAction("UI.action.licence"));
    }
    @Override
    public void onPrivacyPolicy() {
        asResult(new Intent(this, SSActivity.class).setAction("UI.action.privacy"));
    }

    @Override
    public void onExit(DialogFragment dialog) {
        this.finish();
    }

    /**
     * Stores the agreement, then calls onResume again so its Bluetooth check, which is skipped
     * until the user has agreed, runs at once.
     */
    @Override
    public void onAgree(DialogFragment dialog) {
        SpApi.onAgree();
        onResume();
    }

    /**
     * Uses request code 0; onActivityResult only reacts to REQUEST_ENABLE_BT, so results from
     * these launches go straight to super.
     */
    public final void asResult(Intent it) {
        startActivityForResult(it, 0, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(TAG, "onCreate AYAT Services Start");

        // Installed before setContentView, as the splash screen library requires.
        SplashScreen.installSplashScreen(this);
        setContentView(R.layout.activity_home);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        navView = findViewById(R.id.nav_view);
        vm = ViewModelKi.getDeviceViewModel(this);
        setSupportActionBar(toolbar);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Keeps toolbarTitle in step with the destination label; the action bar's own title is
        // hidden below so only this text shows.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            toolbarTitle.setText(destination.getLabel());
        });


        ActionBar actionBar = getSupportActionBar();
        //设置参数
        if(null != actionBar){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //设置NavigationUI
        NavigationUI.setupWithNavController(navView, navController);

        //Set the default nav when onCreate
        if(!SpApi.isBleBound() || !vm.isConnected()){
            navView.setSelectedItemId(R.id.navigation_device);
        }

        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);

        // Turns the in-process foreground flag into BLE events; a missing extra counts as
        // background.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("action.com.jalberio.wear.phone.common.lu01.app_run_front_change")) {
                    boolean isFront = intent.getBooleanExtra("extra.is_app_in_front", false);
                    Logger.d(TAG, "localReceiver action="+action+" isFront:"+isFront);
                    // 28: app moved to foreground, 29: app moved to background
                    if (isFront) {
                        vm.setBleEvent(28);
                    } else {
                        vm.setBleEvent(29);
                    }
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("action.com.jalberio.wear.phone.common.lu01.app_run_front_change");
        // Registered with LocalBroadcastManager, so it only sees broadcasts sent through that
        // manager inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intent);
        // onDestroy unregisters whatever getBluetoothReceiver returns at that time, so both calls
        // must yield the same receiver instance.
        registerReceiver(getBluetoothReceiver(), makeGattUpdateIntentFilter());
        App.getInstance().startCoreService(this);
        //注册 SDKReceiver
        final IntentFilter filter = new IntentFilter();
        filter.addAction("permission check ok");
        filter.addAction("permission check error");
        filter.addAction("network error");
        mBaiduApiReceiver = new SDKReceiver();
        registerReceiver(mBaiduApiReceiver, filter);
        // Needs vm, which is assigned earlier in this method.
        registerDeviceEventBus();

        if (!SpApi.isUserAgree()) {
            showPolicyDialog();
        }

        // The request runs on a background executor, so onCreate does not wait for the network.
        loadHttpData();
    }

    /**
     * Posts to the UI thread, where it runs at once if already there; clearing the field also
     * stops onResume from sending event 25.
     */
    void onCloseOtaDialog() {
        runOnUiThread(() -> {
            if (otaDialog != null) {
                otaDialog.closeProgressDialog();
                otaDialog = null;
            }
        });
    }

    /**
     * Replaces any open find dialog with a new one; the first callback does nothing, and the
     * second sends event 146 and drops the dialog.
     */
    void onOpenFindDialog() {
        if (findDialog != null) {
            findDialog.close();
        }
        findDialog = new FindDialog(this);
        findDialog.show(new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                vm.setBleEvent(146);
                findDialog.close();
                findDialog = null;
            }
        });
    }

    /**
     * Closes the dialog but keeps the reference; a later onOpenFindDialog closes it again before
     * creating a new one.
     */
    void onCloseFindDialog() {
        if (findDialog != null) {
            findDialog.close();
        }
    }

    void updateDeviceStateUi(DeviceState deviceState) {
        Logger.i(TAG, "updateDeviceStateUi deviceState="+deviceState);
        // every state but connected, none and connecting counts as disconnected
        boolean isDisconnected = !deviceState.equals(DeviceState.STATE_CONNECTED) && !deviceState.equals(DeviceState.STATE_NONE) && !deviceState.equals(DeviceState.STATE_CONNECTING);
        boolean isBond = SpApi.isBleBound();
        Logger.i(TAG, "updateDeviceStateUi DeviceState state="+deviceState.getState()+" ui state="+deviceState.getUiState()+" isDisconnected="+isDisconnected+" isBond="+isBond);

        // An unbound device hides both panes, whatever the state.
        mConnectPane.setVisibility(isBond && isDisconnected ? View.VISIBLE : View.GONE);
        mStatePane.setVisibility(isBond && vm.isConnected() && deviceState.uiEquals(DeviceState.UI_STATE_SYNCING) ? View.VISIBLE : View.GONE);


    }

    void registerDeviceEventBus() {
        // The observer handles later changes, and the direct call sets the panes from the current
        // value during onCreate, before LiveData first delivers to the observer once the activity
        // starts.
        vm.getDeviceState().observe(this, deviceState -> updateDeviceStateUi(deviceState));
        updateDeviceStateUi(vm.getDeviceState().getValue());

        vm.getBleEvent().observe(this, event -> {
            Logger.i(TAG, "registerDeviceEventBus getBleEvent="+event.getEvent());
            switch (event.getEvent()) {
                // Event 27 passes its value, cast to a String, to updateVersion as the dialog
                // text.
                case 27:
                    Logger.e("Version", "Check new version available. > " + event.getValue());
                    runOnUiThread(()->updateVersion((String) event.getValue()));
                    break;
                // Events 14, 24 and 77 all just close the OTA progress dialog.
                case 14:
                case 24:
                case 77: {
                    onCloseOtaDialog();
                    break;
                }
                case 1122:
                    runOnUiThread(() -> Toast.makeText(getBaseContext(), R.string.toast_txt_ota_confirm, Toast.LENGTH_LONG).show());
                    break;
                // The value is unboxed as an int; for example 3 keeps the progress dialog open and
                // 6 closes it.
                case 75:
                    int percentage = (int) event.getValue();
                    if (percentage > 5) {
                        onCloseOtaDialog();
                    }
                    break;
                // Closes any open progress dialog and replaces it with a new one.
                case 76: {
                    runOnUiThread(() -> {
                        if (otaDialog != null) {
                            otaDialog.closeProgressDialog();
                        }

                        otaDialog = new UpdateDialog(this);
                        otaDialog.showProgressDialog();
                    });
                    break;
                }
                case 173:
                    // Rebuilds the menu, so onCreateOptionsMenu rereads the bound device list.
                    runOnUiThread(() -> invalidateOptionsMenu());
                    break;

                case 147:
                    onOpenFindDialog();
                    break;
                case 148:
                    onCloseFindDialog();
                    break;
            }
        });
    }

    /**
     * An app update takes precedence: a stored "version" response with code 0 and at least one
     * market entry opens the app dialog; otherwise the stored "ota_version" flag opens the
     * firmware dialog, with msg as its text. Each path is gated by its own SpApi pop-up allowance,
     * and an early return shows nothing.
     */
    public void updateVersion(String msg){


        VersionInfo.AnResponse versionInfo = (VersionInfo.AnResponse) SpApi.getObj("version");
        if (versionInfo != null && versionInfo.getCode() == 0 &&
                (versionInfo.hasTencent() || versionInfo.hasMerchant())) {
            Logger.e("Version", "updateVersion There is new version available.");
            if (!SpApi.allowAppPop()) {
                Logger.e("Version", "[APP]The pop-up window has already passed.");
                return;
            }

            UpdateDialog dialog = new UpdateDialog(this);
            // On confirm, opens the merchant market entry if that app is installed, then the other
            // market entry; if neither is installed, it shows a toast and opens the web download
            // 200 ms later through the toolbar's handler. Any throwable is logged.
            dialog.show(() -> {
                try {
                    if (versionInfo.hasMerchant() && SystemUtil.checkAppInstalled(getBaseContext(),
                            versionInfo.getData().getMerchant().getMarket_info())) {
                        SystemUtil.launchMarket(getBaseContext(), versionInfo.getData().getMerchant().getMarket_info());
                    } else if (versionInfo.hasTencent() && SystemUtil.checkAppInstalled(getBaseContext(),
                            versionInfo.getData().getTencent().getMarket_info())) {
                        SystemUtil.launchMarket(getBaseContext(), versionInfo.getData().getTencent().getMarket_info());
                    } else {
                        Toast.makeText(getBaseContext(), R.string.toast_app_tencent, Toast.LENGTH_LONG).show();
                        toolbar.postDelayed(() -> SystemUtil.downloadWeb(getBaseContext()), 200);
                    }
                } catch (Throwable e) {
                    Logger.e(e, "App",  e.getMessage());
                }
            });
        } else {
              // A missing flag reads as false, so no firmware dialog is shown.
              boolean hasOtaVersion = (boolean) SpApi.getObj("ota_version", false);

            if(hasOtaVersion){
                Logger.e("Version", "There is ota new version available.");
                if (!SpApi.allowDevicePop()) {
                    Logger.e("Version", "[Device]The pop-up window has already passed.");
                    return;
                }

                UpdateDialog dialog = new UpdateDialog(this);
                // Confirm starts the OTA; cancel clears the pending download tasks, so a later
                // startOTAUpdate finds nothing to send.
                dialog.show(this::startOTAUpdate, () ->
                        DownloadInfo.getTasks().clear());
                dialog.updateText(msg);
            }


        }
    }

    /**
     * Sums the sizes of all pending tasks and checks whether the "ota.bin" task's MD5 matches the
     * stored device OTA info. It then sends the result as VersionInfo JSON in event 122. With no
     * pending tasks, nothing is sent.
     */
    void startOTAUpdate() {

        if (!DownloadInfo.getTasks().isEmpty()) {
            // Iterates over a copy, so changes to the shared task list during the loop do not
            // affect it.
            List<DownloadInfo.DownloadTask> list = new ArrayList<>(DownloadInfo.getTasks());
            VersionInfo versionInfo = new VersionInfo();
            boolean cached = false;
            // Example: tasks of 1000 and 500 bytes give 1500; the total is later cast to int, so
            // values above Integer.MAX_VALUE wrap.
            long size = 0;
            DeviceOtaInfo info = SpApi.getDeviceOtaInfo();
            for (DownloadInfo.DownloadTask task : list) {
                size += task.getInfo().getData().getSize();
                if (TextUtils.equals(task.getKey(), "ota.bin")) {
                    // If several tasks use the "ota.bin" key, the last one decides the result.
                    cached = TextUtils.equals(info.getMd5(), task.getInfo().getData().getMd5());
                }
            }
            // The version text comes from the first task in the shared list, not from the copy.
            versionInfo.setVer("ota s=upgrade v=" + DownloadInfo.getTasks().get(0).getInfo().getData().getLast_diff_version());
            versionInfo.setState(1);
            versionInfo.setSize((int) size);
            // Mode 1 is set only when the device reports cached data and the MD5 matches; in every
            // other case the cache size is reset to 0 and saved.
            if (info.getCache_size() > 0 && cached) {
                versionInfo.setMode(1);
            } else {
                info.setCache_size(0);
                SpApi.setDeviceOtaInfo(info);
            }
            Gson gson = new Gson();
            vm.setBleEvent(new BleEvent(122, gson.toJson(versionInfo)));
            Logger.d(TAG, "send version: " + gson.toJson(versionInfo));

        }
    }

    /**
     * The null check covers calls made before onCreate has assigned navView.
     */
    public void onShowDevicePage(){
        if(navView!=null){
            navView.setSelectedItemId(R.id.navigation_device);
        }
    }

    /**
     * Used with getScreenHeightPixels as the drag border of the floating icon in onPause.
     */
    public static int getScreenWidthPixels(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The log call also has an effect: isBluetoothEnabled may show the enable-Bluetooth alert.
        Logger.d(TAG, "onResume: +++++++++++ isBluetoothEnabled = " + isBluetoothEnabled());

        // Event 25 is sent only while an OTA progress dialog is open.
        if (otaDialog != null) {
            vm.setBleEvent(new BleEvent(25));
        }


    }

    /**
     * Returns false, after showing an alert, only when the user has agreed, an adapter exists and
     * it is off. A missing adapter or any exception yields true. Confirming the alert launches the
     * system enable prompt with REQUEST_ENABLE_BT.
     */
    public boolean isBluetoothEnabled() {
        try {
            if (SpApi.isUserAgree() && bluetoothManager.getAdapter() != null && !bluetoothManager.getAdapter().isEnabled()) {
                PermissionUtil.showAlertDialog(this, getString(R.string.title_bluetooth_open),
                        getString(R.string.text_tips_bluetooth_open), (di, i) -> {
                            if (DialogInterface.BUTTON_POSITIVE == i) {
                                try {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                } catch (Throwable ignore) {
                                    //ignore
                                }
                            }
                        });
                return false;
            }
        } catch (Throwable ignore) {
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause: +++++++++++");
        // With overlay permission, shows a draggable icon tagged "AyatFloat" set to appear while
        // the app is in the background; without it, the same tag is dismissed.
        if (android.provider.Settings.canDrawOverlays(this)) {
            ImageView img = new ImageView(getApplicationContext());
            img.setImageResource(R.drawable.icon_sport_ayat);
            EasyFloat.with(HomeActivity.this)
                    .setLayout(img)
                    .setShowPattern(ShowPattern.BACKGROUND)
                    .setSidePattern(SidePattern.DEFAULT)
                    .setTag("AyatFloat")
                    .setDragEnable(true)
                    .hasEditText(false)
                    .setLocation(260,300)
                    .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                    .setLayoutChangedGravity(Gravity.END)
                    .setBorder(0, 0, getScreenWidthPixels(HomeActivity.this), getScreenHeightPixels(HomeActivity.this))
                    .show();
        }else{
            EasyFloat.dismiss("AyatFloat");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart: +++++++++++");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop: +++++++++++");
    }

    /**
     * Each bound device becomes a checkable item whose intent action holds its MAC, checked when
     * that MAC equals the current address. The static menu is added only with fewer than four
     * bound devices; for example, four devices leave only the device entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        BindDeviceList dl = SpApi.getBindDeviceList();
        if (dl != null && dl.size() > 0) {
            String cur = SpApi.getBtAddress();
            for (BindDeviceList.DeviceItem info : dl.getData()) {
                MenuItem item = menu.add(info.getDevice_name());
                item.setIntent(new Intent(info.getMac()));
                item.setCheckable(true);
                item.setChecked(TextUtils.equals(info.getMac(), cur));
                item.setVisible(true);
            }
        }

        if (dl == null || dl.size() < 4) {
            getMenuInflater().inflate(R.menu.home_right_menu, menu);
        }

        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_scan) {
            // Without a token the login flow starts and the click is consumed without scanning.
            if(!checkLoginAndGotoLogin()){
                return true;
            }
            scanAddDevice();

            return true;
        } else if (id == R.id.menu_switch) {
            startConnectActivity();
            return true;
        } else if (id == R.id.menu_close) {
            finish();
            return true;
        } else if (id == R.id.menu_test) {
            startActivity(new Intent(this, TestMainActivity.class));
            return true;
        }

        // bound device entries carry the device MAC as the intent action
        if (item.getIntent() != null) {
            // Event 172 passes the chosen MAC to the device layer; the click is consumed even when
            // the item has no intent.
            vm.setBleEvent(new BleEvent(172, item.getIntent().getAction()));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate before super.onDestroy.
        vm.clear(this);
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }

        unregisterReceiver(getBluetoothReceiver());
        AnOrm.onDestroy();
        unregisterReceiver(mBaiduApiReceiver);
        super.onDestroy();
        Logger.d(TAG, "onDestroy: +++++++++++");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "resultCode="+resultCode+" requestCode="+requestCode);
        // Cancelling the enable prompt while the adapter is still off closes the activity; all
        // other results go to super.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            if (bluetoothManager.getAdapter() != null && !bluetoothManager.getAdapter().isEnabled()) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity is started. The scanned text is parsed as a URI with device and addr
     * query parameters. A cancelled scan gives null contents and is ignored. An empty device name,
     * or one containing "-0000", is rejected with a toast.
     */
    final ActivityResultLauncher<ScanOptions> scanLauncher =
            registerForActivityResult(new ScanContract(), result -> {
                if (result.getContents() != null) {
                    String device = Uri.parse(result.getContents()).getQueryParameter("device");
                    String addr = Uri.parse(result.getContents()).getQueryParameter("addr");
                    if (!TextUtils.isEmpty(device) && !device.contains("-0000")) {
                        Toast.makeText(this, "Scanned for device : " + device + " addr: " + addr, Toast.LENGTH_LONG).show();
                        Logger.e(TAG, "Scanned for device : " + device + " addr: " + addr);
                        startLinkerActivity(device, addr);
                    } else {
                        Toast.makeText(this, R.string.toast_invalid_bluetooth_address, Toast.LENGTH_LONG).show();
                    }
                }
            });

    /**
     * Checks run in order: Bluetooth on, camera permission, location provider on; the scan starts
     * only when all pass.
     */
    public void scanAddDevice() {

        if (!isBluetoothEnabled()) {
            return;
        }

        if (PermissionUtil.hasCameraPermissions(this)) {

            if (!PermissionUtil.isLocationProviderEnabled(this)) {

                PermissionUtil.showAlertDialog(this, getString(R.string.str_set_bluetooth_open),
                        getString(R.string.bt_scan_gps_prompt), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    Intent settingsIntent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(settingsIntent);
                                }
                            }

                        });
            } else {

                ScanOptions options = new ScanOptions();
                // The scan times out after 10000 ms.
                options.setTimeout(10000);
                options.setPrompt(getString(R.string.zxing_msg_default_status));
                Logger.e(TAG, "manu -> " + Build.MANUFACTURER + " sdk = " + Build.VERSION.SDK_INT);

                if (!TextUtils.equals(Build.MANUFACTURER, "HUAWEI") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    options.setCaptureActivity(AnyOrientationCaptureActivity.class);
                } else {
                    options.setCaptureActivity(AnyOrientationCaptureActivity.class);
                }

                scanLauncher.launch(options);
            }

        } else {
            // Asks for permission directly unless some camera permission was already denied; in
            // that case an explanation dialog comes first.
            if (!PermissionUtil.someCameraPermissionDenied()) {
                onRequestCameraPermissions();
            } else {
                PermissionUtil.showPermissionDialog(this, getString(R.string.text_camera_permission_dec), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            onRequestCameraPermissions();
                        }
                    }
                });
            }

        }
    }

    public void startConnectActivity() {
        // The request code comes from BleConnectActivity; onActivityResult here passes it to super
        // without handling it.
        startActivityForResult(new Intent(this, BleConnectActivity.class), BleConnectActivity.REQUST_CODE_CONNECT);
    }

    public void startLinkerActivity(String name, String mac) {
        startActivityForResult(new Intent(this, LinkerActivity.class).putExtra("name", name).putExtra("mac", mac), LinkerActivity.REQUST_CODE_CONNECT);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must agree or exit; its
     * listener is attached right after show.
     */
    private void showPolicyDialog() {
        UserServiceDialog dialog = new UserServiceDialog();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        dialog.setOnUserServiceListener(this);
    }

    @Override
    public String[] getPermissions() {
        return PermissionUtil.getPermissions();
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 111 are
     * granted.
     */
    @AfterPermissionGranted(111)
    public void onRequestCameraPermissions() {
        PermissionUtil.onRequestCameraPermissions(this);
    }

    @AfterPermissionGranted(113)
    public void onRequestLocationPermissions() {
        PermissionUtil.onRequestLocationPermissions(this);
    }

    @AfterPermissionGranted(112)
    public void onRequestContactsPermissions() {
        PermissionUtil.onRequestContactsPermissions(this);
    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * Empty actions are ignored; a missing error code is shown as 0.
         */
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (TextUtils.isEmpty(s)) return;
            if (s.equals("permission check error")) {
                CommonUtil.showMessage(context, "key 验证出错! 错误码 :" +
                        intent.getIntExtra("error_code", 0)
                        + " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("permission check ok")) {
                CommonUtil.showMessage(context, "key 验证成功! 功能可以正常使用");
            } else if (s.equals("network error")) {
                CommonUtil.showMessage(context, "网络出错");
            }
        }
    }

    private void loadHttpData(){
        requestWatchOwnDial();
    }

    /**
     * Runs on the shared single-thread executor. Only a response with code 0 replaces the stored
     * "watch_own_dial_all" JSON. Any exception, including a null parse result, is logged and
     * leaves the stored value unchanged.
     */
    private void requestWatchOwnDial() {
        ThreadPool.getSingleThreadExecutor().execute(()->{
            try {
                String json = OkHttpUtil.single().requestWatchOwnDialAll();
                Gson gson = new Gson();
                RootRespond rootRespond =  gson.fromJson(json, RootRespond.class);
                if(rootRespond.getCode()==0){
                    SpApi.setJson("watch_own_dial_all", gson.toJson(rootRespond.getData()));
                    Logger.e("Http", SpApi.getJson("watch_own_dial_all"));
                }
            }catch (Exception e){
                Logger.e("Http", e.getMessage());
            }
        });
    }

    /**
     * Registers a test GPS provider, enables it and pushes one fixed location stamped with the
     * current wall-clock and elapsed-realtime times; the test-provider calls throw unless the app
     * is allowed to mock locations.
     */
    private void test_location(){
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.addTestProvider (LocationManager.GPS_PROVIDER, false, false,
                false, false, true, true,
                true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
        locationManager.setTestProviderEnabled (LocationManager.GPS_PROVIDER, true);
        locationManager.setTestProviderStatus (LocationManager.GPS_PROVIDER,
                LocationProvider.AVAILABLE,
                null,System.currentTimeMillis());
        Location mockLocation = new Location(LocationManager.GPS_PROVIDER);
        mockLocation.setLatitude(26.919884756213442);
        mockLocation.setLongitude(112.61892295950247);
        mockLocation.setAccuracy(50.0f);
        mockLocation.setTime(System.currentTimeMillis());
        mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, mockLocation);
        Logger.e(TAG, "============================================test_location");

    }

    /**
     * With an empty token, shows a toast, starts OneKeyLogin by calling its onCreate and onResume
     * directly, and returns false so callers stop.
     */
    public boolean checkLoginAndGotoLogin(){
        if(TextUtils.isEmpty(SpApi.getToken())){
            runOnUiThread(()->Toast.makeText(this.getBaseContext().getApplicationContext(), R.string.app_login_tips, Toast.LENGTH_LONG).show());
            OneKeyLogin oneKeyLogin = new OneKeyLogin(this);
            oneKeyLogin.onCreate();
            oneKeyLogin.onResume();
            return false;
        }
        return true;
    }

}
