package com.api.btsdk.slave;

import android.app.ActivityManager;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.api.btsdk.R;
import com.api.btsdk.executor.JobExecutorBleSync;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.FileTask;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.CalendarUtil;
import com.api.btsdk.util.FtpClient;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;

public class BleConnector {
    private static final String TAG;

    private BluetoothGatt mBluetoothGatt;
    private int mConnectionState = 0;
    BLeGattService service;

    /**
     * Static, so the pending response is shared by all instances. It is cleared by event 75.
     */
    private static BleResponse mBleResponse;
    private DeviceViewModel vm;
    /**
     * Written only when a reconnect is scheduled. It drives the 60 s throttle.
     */
    private long lastDisconnectTimestamp ;

    /**
     * Set on the JobExecutorBleSync worker and read on the observer thread, hence volatile. It is
     * static, so one flag covers every instance.
     */
    private static volatile boolean isInSyncTask = false;

    /**
     * Values are 2^n−1 (1, 3, 7, 15, 31, 63), so each value's bits contain all bits of every
     * smaller value. For example, 7 = 0b111 covers 3 = 0b011 and 1.
     */
    public enum SyncBleType {
        TYPE_WATCH_REPORT(1),     // 手表上报
        TYPE_USER_REFRESH(3),     // 用户刷新
        TYPE_BG_TO_FRONT(7),      // 从后台进入前台
        TYPE_CROSS_DAY(15),       // 跨天同步
        TYPE_LOGIN(31),           // 登录同步
        TYPE_BIND(63);            // 绑定同步
        private final int value;

        SyncBleType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    private static long lastCrossDaySyncTimestamp = 0;

    private final DataEmitter dataEmitter;
    private final DataReceiver dataReceiver;

    /**
     * The observers are tied to service's lifecycle. vm and service must be set before this runs.
     */
    void init() {
        // 观察设备ViewModel的蓝牙事件
        vm.getBleEvent().observe(service, bleEvent -> {
            if (bleEvent == null) return;
            Logger.d(TAG, "observe BleEvent: " + bleEvent.getEvent() + 
                    " ThreadName=" + Thread.currentThread().getName() + " threadId=" + Thread.currentThread().getId());
            switch (bleEvent.getEvent()) {
                case 10: // EVENT_CONNECT
                    boolean isDeviceDisconnect = (boolean) SpApi.getObj("device_disconnect", false);
                    Logger.d(TAG, "EVENT_CONNECT isDeviceDisconnect="+isDeviceDisconnect);
                    // Connection is skipped while the stored "device_disconnect" flag is true.
                    if (!isDeviceDisconnect) startConnect((String) bleEvent.getValue(), false);
                    break;
                case 13:
                    // A forced connect to the stored address runs 500 ms later.
                    post(() -> startConnect(SpApi.getBtAddress(), true), 500L);
                    break;
                case 130: // EVENT_BLE_ON_DEVICE_BIND_FINISH
                    boolean bindOK = (boolean) bleEvent.getValue();
                    Logger.w(TAG, "EVENT_BLE_ON_DEVICE_BIND_FINISH bindOK="+bindOK);
                    // A bind result that arrives during a sync is dropped, not queued.
                    if (isInSyncTask()) {
                        Logger.i(TAG, "now is isInSyncTask ");
                        return;
                    }
                    if (!bindOK) {
                        Logger.e(TAG, "Bind fail ---------------------- !!!");
                        BindDeviceList deviceInfoList = SpApi.getBindDeviceList();
                        // With no bound list, the bound flag is cleared, the link dropped and the
                        // address kept as "pair" before unPair(1). The other two branches only
                        // call unPair(1).
                        if (deviceInfoList == null || deviceInfoList.size() == 0) {
                            Logger.e(TAG, "Bind fail no bind list");
                            SpApi.setBleBound(false);
                            // 断开连接
                            disconnect(false);
                            // 记录未绑定的设备信息
                            if (!TextUtils.isEmpty(SpApi.getBtAddress())) {
                                SpApi.setObj("pair", new Pair<>(SpApi.getBleName(), SpApi.getBtAddress()));
                            }
                            unPair(1);
                        } else if (!TextUtils.isEmpty((String) SpApi.getObj("last-address", ""))) {
                            Logger.e(TAG, "Bind fail reconnect last last-address=" + SpApi.getObj("last-address", ""));
                            // 绑定失败
                            unPair(1);
                        } else {
                            Logger.e(TAG, "Bind fail reconnect last bt");
                            // 绑定失败
                            unPair(1);
                        }
                    } else {
                        // 绑定成功 请求设备信息
                        Logger.w(TAG, "Bind success ---------------------- !!!");
                        dataEmitter.onGetDeviceInfo(new DataCallback(true) {
                            @Override
                            public void onCallback(BleResponse response) {
                                Logger.w(TAG, "onGetDeviceInfo =========================>>>>>>>>>>>>>");
                                int state = response.getResponseState();
                                // Only state 16 continues the bind. States 0 and 1 mark the device
                                // state 4 and emit 14. Any other state does nothing.
                                if (state == 16) {
                                    dataReceiver.onGetDeviceInfo_callback(response);
                                    post(() -> {
                                        // State 3 is set only after device info arrives with state
                                        // 16.
                                        mConnectionState = 3;
                                        vm.setBleEvent(new BleEvent(11));
                                        vm.setDeviceState(new DeviceState(32));
                                        // 获取设备信息
                                        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
                                        String deviceId = deviceInfo.sn();
                                        String devAddress = SpApi.getBtAddress();
                                        String devName = SpApi.getBleName();
                                        Logger.i(TAG, "Bind success to onGetDeviceInfo=" + deviceInfo);
                                        if (TextUtils.isEmpty(devName)) {
                                            devName = (String) SpApi.getObj("bt-name", "");
                                            if (!TextUtils.isEmpty(devName)) SpApi.setBleName(devName);
                                        }
                                        BindDeviceList deviceInfoList = SpApi.getBindDeviceList();
                                        // A device already in the bound list skips server
                                        // registration and only emits 173.
                                        if (deviceInfoList != null && deviceInfoList.contains(deviceId, devAddress)) {
                                            setBleEvent(new BleEvent(173));
                                        } else {
                                            try {
                                                OkHttpUtil.single().addDevice(deviceId, devAddress, devName);
                                                String substrJson = OkHttpUtil.single().getDevices();
                                                Logger.d(TAG, "getDevices > " + substrJson);
                                                BindDeviceList deviceInfoListTemp = new Gson().fromJson(substrJson, BindDeviceList.class);
                                                // A non-zero server code adds the device locally, so
                                                // the saved list still holds it. A null parse result
                                                // (for example, an empty reply) or any failure lands
                                                // in the catch, and then nothing is saved and 173 is
                                                // not emitted.
                                                if (deviceInfoListTemp.getCode() != 0) {
                                                    deviceInfoListTemp.addDevice(deviceId, devAddress, devName);
                                                }
                                                SpApi.setBindDeviceList(deviceInfoListTemp);
                                                setBleEvent(new BleEvent(173));
                                            } catch (Throwable e) {
                                                Logger.d(TAG, "getDevices error >  " + e.getMessage());
                                            }
                                        }
                                        // 判断系统蓝牙是否已配对
                                        boolean isDeviceBonded = isDeviceBonded(SpApi.getBtAddress());
                                        // A device not bonded at system level gets 36 after 2000
                                        // ms instead of 20 ms. It also gets 33 with arg1=1 after
                                        // 60 ms.
                                        if (!isDeviceBonded) {
                                            send(36, 2000L);
                                        } else {
                                            send(36, 20L);
                                        }
                                        if (!isDeviceBonded) {
                                            send(obtainMessage(33, 1), 60L);
                                        }
                                    }, 10L);
                                } else if (state == 1 || state == 0) {
                                    vm.setDeviceState(4);
                                    setBleEvent(new BleEvent(14));
                                }
                            }
                        });
                    }
                    break;
                case 14:
                    // Pending 30, 31 and 32 are removed before disconnecting, so none of them runs
                    // after the link drops.
                    removeMessages(30);
                    removeMessages(31);
                    removeMessages(32);
                    disconnect(false);
                    break;
                case 39: // EVENT_BLE_PAIR
                    Logger.d(TAG, "EVENT_BLE_PAIR");
                    // Any pending 33 is replaced, so only the newest pair event fires, 10 s later.
                    removeMessages(33);
                    send(33, 10_000L);
                    break;
                case 40: // EVENT_BLE_UNPAIR
                    Logger.d(TAG, "EVENT_BLE_UNPAIR");
                    unPair(3);
                    break;
                case 55: // EVENT_BLE_SHOOK
                    Logger.d(TAG, "EVENT_BLE_SHOOK");
                    dataEmitter.onBleShook(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            Logger.d(TAG, "doBleEvent: " + response.getResponseState());
                        }
                    });
                    break;
                case 56: // EVENT_BLE_REVOKE
                    Logger.d(TAG, "EVENT_BLE_REVOKE");
                    vm.setBleEvent(new BleEvent(129));
                    // The delay of 3800 ms lets event 129 be handled before unpairing. After
                    // unpairing, the app's user data is wiped. A failure to wipe is only printed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 解绑APP
                            SpApi.setObj("pair", new Pair<>(SpApi.getBleName(), SpApi.getBtAddress()));
                            doUnPair(3, SpApi.getBtAddress());
                            try {
                                // 清除当前APP的缓存和SharedPreferences数据
                                ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                                am.clearApplicationUserData();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3800L);
                    break;
                case 57: // EVENT_BT_BONDED
                    Logger.i(TAG, "EVENT_BT_BONDED");
                    break;
                case 18: // 请求版本
                    doRequestVersion();
                    break;
                case 71:
                    send(35, 500L);
                    break;
                case 31:
                    doOtaNextHandle();
                    break;
                case 32: // OTA 升级传输完成
                    Logger.e(TAG, "ota tx end " + bleEvent.getValue());
                    // TextUtils.equals is null-safe. Only ota.bin or gx.bin end the OTA. Other
                    // file names are only logged.
                    if (TextUtils.equals("ota.bin", (String)bleEvent.getValue()) || TextUtils.equals("gx.bin", (String)bleEvent.getValue())) doOtaEndHandle();
                    break;
                case 60: // 下载文件事件
                    DownloadInfo.Item dlInfo = DownloadInfo.getItem((String) bleEvent.getValue());
                    onDownload(dlInfo.getUrl(), dlInfo.getKey());
                    break;
                case 82: // EVENT_BLE_REMOTE_LOAD_OK
                    String key = (String) bleEvent.getValue();
                    // Path and bytes are read here, before the post. The posted runnable works on
                    // these captured values.
                    String key_path = (String) SpApi.getObj("path-" + key, "");
                    byte[] stream = (byte[])SpApi.getObj(key);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "EVENT_BLE_REMOTE_LOAD_OK key=" + key + " path=" + key_path);
                            // A path ending in "/empty.bin" marks the end of the transfer instead
                            // of a file to save. It triggers the FTP sync, event 83 and rx sync
                            // state 2.
                            if (!TextUtils.isEmpty(key_path) && key_path.endsWith("/empty.bin")) {
                                send(72, new BleEvent(72));
                                FtpClient.doFtfSync(SpApi.getDeviceInfo(), FileTask.getFileList());
                                vm.setBleEvent(new BleEvent(83));
                                updateRxFileSyncState(2);
                            } else if (stream != null) {
                                // 保存到本地
                                File baseDir = new File(getFilesDir(), "files");
                                // key_path comes from stored data, so it is only written after
                                // isInsideDir confirms it stays under files/. For example,
                                // "../shared_prefs/x" resolves outside and is rejected.
                                File f = new File(getFilesDir(), "files/" + key_path);
                                if (isInsideDir(baseDir, f)) {
                                    FileTask.addFile(f);
                                    FileTask.saveFile(f, stream);
                                } else {
                                    Logger.e(TAG, "EVENT_BLE_REMOTE_LOAD_OK invalid path=" + key_path);
                                }
                            }
                            // Both stored entries are removed on every path: empty.bin, a saved
                            // file, a rejected path, or a null stream. A key is therefore handled
                            // at most once.
                            SpApi.removeObj(key);
                            SpApi.removeObj("path-" + key);
                        }
                    });
                    break;
                case 133: // EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE
                    Logger.i(TAG, "EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE isInSyncTask="+isInSyncTask());
                    if (isLogin()) {
                        if (!isInSyncTask()) {
                            JobExecutorBleSync.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag stays set for the whole sync. Bind-finish (130) and
                                    // offline-log (142) events back off while it is true. The
                                    // check runs on the observer thread before execute, and the
                                    // set happens on the worker.
                                    BleConnector.setInSyncTask(true);
                                    long syncTime = System.currentTimeMillis();
                                    boolean isDoSyncSucc;
                                    // A cross-day sync replaces the requested type whenever the
                                    // last cross-day timestamp falls on another day than now. The
                                    // same precedence applies in the 127 and 28 handlers.
                                    if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                        // 先要进行跨天同步
                                        isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                    } else {
                                        // 手表上报
                                        isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_WATCH_REPORT);
                                    }
                                    BleConnector.setInSyncTask(false);
                                    Logger.i(TAG, "EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE isDoSyncSucc="+isDoSyncSucc);
                                }
                            });
                        }
                    }
                    break;
                case 142: // 运行离线日志任务
                    if (!isInSyncTask()) {
                        JobExecutorBleSync.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                getOfflogTaskRun();
                            }
                        });
                    } else {
                        // While a sync runs, the offline log task is refused: "fromUI" is reset,
                        // 181 is emitted and a toast is shown.
                        SpApi.setObj("fromUI", false);
                        vm.setBleEvent(new BleEvent(181));
                        service.showToast(service.getString(R.string.toast_sync_warn_tips));
                    }
                    break;
                case 180: // EVENT_BLE_LOGOUT_DISCONNECT
                    Logger.d(TAG, "EVENT_BLE_LOGOUT_DISCONNECT");
                    doLogoutAndDisconnect();
                    break;

                case 127: // EVENT_BLE_REFRESH_TO_SYNC
                    Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC isInSyncTask="+isInSyncTask());
                    if (isLogin()) {
                        if (!isInSyncTask()) {
                            JobExecutorBleSync.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    BleConnector.setInSyncTask(true);
                                    long syncTime = System.currentTimeMillis();
                                    boolean isDoSyncSucc;
                                    if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                        // 先要进行跨天同步
                                        isDoSyncSucc = doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                    } else {
                                        // 用户刷新
                                        isDoSyncSucc = doSyncBleData(SyncBleType.TYPE_USER_REFRESH);
                                    }
                                    BleConnector.setInSyncTask(false);
                                    Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC isDoSyncSucc=" + isDoSyncSucc);
                                }
                            });
                        }
                    } else { // 未登录状态链接设备
                        Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC mConnectionState="+mConnectionState + " isBleBound="+SpApi.isBleBound()
                        +" dif="+(System.currentTimeMillis() - lastDisconnectTimestamp));
                        // States below 2 count as not connected. A reconnect is only attempted for
                        // a bound device.
                        if(mConnectionState < 2 && SpApi.isBleBound()){
                            // Reconnects are throttled to one per 60 000 ms.
                            // lastDisconnectTimestamp starts at 0, so the first check always
                            // passes. The timestamp is updated when a reconnect is scheduled.
                            if((System.currentTimeMillis() - lastDisconnectTimestamp) >  60*1000){
                                // 需要重新链接
                                lastDisconnectTimestamp = System.currentTimeMillis();
                                // The pending 29 is cleared first, so repeated events leave at
                                // most one reconnect queued.
                                removeMessages(29);
                                send(29, 1000L);
                            }
                        }
                    }
                    break;
                case 28: // EVENT_UI_APP_ONRESUME
                    Logger.d(TAG, "EVENT_UI_APP_ONRESUME");
                    isAppResume = true;
                    if (isConnected()) {
                        // Pending 21, 22 and 23 are removed, so the delayed 23 queued by onPause
                        // cannot override the priority set here.
                        removeMessages(21);
                        removeMessages(23);
                        removeMessages(22);
                        // 根据场景调整连接参数
                        requestConnectionPriority(23);
                        if (isLogin()) { // 登录同步
                            if (!isInSyncTask()) {
                                JobExecutorBleSync.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        BleConnector.setInSyncTask(true);
                                        long syncTime = System.currentTimeMillis();
                                        boolean isDoSyncSucc;
                                        if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                            // 先要进行跨天同步
                                            isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                        } else {
                                            // 从后台回到前台, 需要同步最近的数据
                                            isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_BG_TO_FRONT);
                                        }
                                        BleConnector.setInSyncTask(false);
                                        Logger.i(TAG, "EVENT_UI_APP_ONRESUME isDoSyncSucc="+isDoSyncSucc);
                                    }
                                });
                            }
                        } else { // 未登录状态
                            // A timed-out pending response emits 24 after 500 ms and ends
                            // handling. In the disconnected branch this also skips the reconnect.
                            BleResponse bleResponse = BleConnector.mBleResponse;
                            if (bleResponse != null && bleResponse.isTimeout()) {
                                post(() -> vm.setBleEvent(24), 500);
                                return;
                            }
                        }
                    } else { // 未连接状态
                        BleResponse bleResponse = BleConnector.mBleResponse;
                        if (bleResponse != null && bleResponse.isTimeout()) {
                            post(() -> vm.setBleEvent(24), 500);
                            return;
                        }
                        if(mConnectionState < 2 && SpApi.isBleBound()){
                            if((System.currentTimeMillis() - lastDisconnectTimestamp) >  60*1000){
                                // 需要重新链接
                                Logger.i(TAG, "EVENT_UI_APP_ONRESUME start connect MSG_CONNECT_MONITOR");
                                lastDisconnectTimestamp = System.currentTimeMillis();
                                removeMessages(29);
                                send(29, 1000L);
                            }
                        }
                    }
                    break;
                case 29: // EVENT_UI_APP_ONPAUSE
                    Logger.d(TAG, "EVENT_UI_APP_ONPAUSE");
                    isAppResume = false;
                    // 根据场景调整连接参数
                    if (isHighPowerMode()) {
                        // A pending 22 is only dropped in high-power mode. 21 and 23 are always
                        // replaced by one 23 after 3000 ms.
                        removeMessages(22);
                    }
                    removeMessages(21);
                    removeMessages(23);
                    send(23, 3_000L); 
                    break;
                case 30:
                    Handler handler = this.mTransferHandler;
                    // The event value is passed to the transfer thread as what 16.
                    handler.sendMessage(handler.obtainMessage(16, bleEvent.getValue()));
                    break;
                case 75:
                    // Values of 0x06 or more end the OTA and close and release the shared pending
                    // response.
                    if ((int)bleEvent.getValue() >= 0x06) {
                        service.setOtaStart(false);
                        if (mBleResponse != null) {
                            mBleResponse.close();
                            mBleResponse = null;
                        }
                    }
                    break;
                case 172: // EVENT_BLE_DEVICE_CHANGE
                    String bleAddress = (String) bleEvent.getValue();
                    boolean isBonded = isDeviceBonded(bleAddress);
                    if (!isBonded) {
                        SpApi.setUserPair(false);
                    }
                    // The new address is saved into DeviceInfo before resetDeviceInfo and the
                    // connect. A device without a system bond also clears the user-pair flag.
                    DeviceInfo deviceInfo = SpApi.getDeviceInfo();
                    deviceInfo.setMac(bleAddress);
                    SpApi.setDeviceInfo(deviceInfo);
                    Logger.i(TAG, "EVENT_BLE_DEVICE_CHANGE bleAddress="+bleAddress +" isBleBound="+SpApi.isBleBound());
                    SpApi.resetDeviceInfo();
                    connectDevice(bleAddress); // 切换设备后, 连接到新设备
                    break;
                case 21:
                case 22:
                case 23: // EVENT_CONN_PRI
                    Logger.i(TAG, "EVENT_CONN_PRI event="+bleEvent.getValue());
                    if (isConnected()) {
                        // Only 23 refreshes bleLastCtrlTime. No 21, 22 or 23 reaches the handler
                        // while disconnected.
                        if (bleEvent.getEvent() == 23) {
                            bleLastCtrlTime = System.currentTimeMillis();
                        }
                        mBleHandler.sendEmptyMessage(bleEvent.getEvent());
                    }
                    break;
                case 25: {
                    BleResponse bleResponse = BleConnector.mBleResponse;
                    if (bleResponse != null && bleResponse.isTimeout()) {
                        post(() -> vm.setBleEvent(24), 500);
                    }
                    break;
                }
                case 84:
                    // true schedules 39 after 500 ms. false cancels a pending 39.
                    if ((Boolean) bleEvent.getValue()) {
                        send(39, 500L);
                    } else {
                        removeMessages(39);
                    }
                    break;
                case 87:
                    send(40, 100L);
                    break;
                case 175: // EVENT_DEVICE_RECOVERY
                    Logger.w(TAG, "EVENT_DEVICE_RECOVERY ============================");
                    SpApi.setBleBound(false); // 将“蓝牙已绑定”状态设置为false
                    unPair(3); // 触发解绑操作
                    break;
                case 78: // 更新通知栏运动数据
                    service.updateNotification((BleMotion) vm.getHealthMotion().getValue());
                    break;
                default:
                    // Exceptions from delegated events are logged, so one bad event does not
                    // escape the observer.
                    try {
                        dataReceiver.doBleEventHandle(bleEvent);
                    } catch (Throwable e) {
                        Logger.e(e,TAG, e.getMessage());
                    }
                    break;
            }
        });
        vm.getBleRequest().observe(service, bleRequest -> { // 观察设备ViewModel的BleRequest
            // Each request is passed to the transfer thread as what 20. A null request is logged
            // and dropped.
            if (bleRequest != null) {
                Handler handler = this.mTransferHandler;
                handler.sendMessage(handler.obtainMessage(20, bleRequest));
                Logger.d(TAG, "BleRequest observe mId=" + (int) bleRequest.getModuleID() + " eId=" + (int) bleRequest.getFuncID());
            } else {
                Logger.e(TAG, "BleRequest observe item is null");
            }
        });
    }

    /**
     * Observers are detached first, then the transfer looper is stopped, then GATT is closed. Each
     * field is nulled, so a second call does nothing for these. mBleHandler is left set.
     */
    public void close() {
        Logger.w(TAG, "ble gatt service close");
        if (vm != null) {
            vm.clear(service);
            vm = null;
        }
        if (mTransferHandler != null) {
            mTransferHandler.getLooper().quit();
            mTransferHandler = null;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }



    long bleLastCtrlTime = 0;
    boolean isAppResume = true;

    // 封装消息处理器
    BleHandler mBleHandler;
    Handler mTransferHandler;
    
    /**
     * All post, send and remove helpers silently do nothing while mBleHandler is null.
     */
    public void post(Runnable r) {
        if (null != mBleHandler) { mBleHandler.post(r); }
    }

    public void post(Runnable r, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.postDelayed(r, delayMillis); }
    }

    public void send(int what) {
        if (null != mBleHandler) { mBleHandler.sendEmptyMessage(what); }
    }

    public void send(int what, Object extObj) {
        if (null != mBleHandler) { mBleHandler.sendMessage(mBleHandler.obtainMessage(what, extObj)); }
    }

    /**
     * The delay is fixed at 500 ms.
     */
    public void sendDelay(int what, Object extObj) {
        if (null != mBleHandler) { mBleHandler.sendMessageDelayed(mBleHandler.obtainMessage(what, extObj), 500); }
    }

    public void send(int what, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.sendEmptyMessageDelayed(what, delayMillis); }
    }
    
    public void send(Message msg, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.sendMessageDelayed(msg, delayMillis); }
    }

    /**
     * Returns null when there is no handler. send(Message, long) then does nothing as well.
     */
    public Message obtainMessage(int what,int arg1) {
        if (null != mBleHandler) { return mBleHandler.obtainMessage(what, arg1,0); }
        return null;
    }

    public boolean hasMessages(int what) {
        return null != mBleHandler && mBleHandler.hasMessages(what);
    }

    public void removeMessages(int what) {
        if (null != mBleHandler) { mBleHandler.removeMessages(what); }
    }

    public void removeCallbacks(Runnable r) {
        if (null != mBleHandler) { mBleHandler.removeCallbacks(r); }
    }

    private static boolean isInsideDir(File baseDir, File f) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = f.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links before the prefix check. The added
            // separator stops a sibling such as "files2/x" from passing as inside "files". The
            // base directory itself never passes. Any IOException counts as outside.
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
