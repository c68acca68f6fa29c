package com.api.btsdk.slave;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.text.TextUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataBytes;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.spec.SyncEventFlag;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.FileTask;
import com.api.btsdk.store.FilesTransState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AGpsInfo;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.CalendarUtil;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.SystemUtil;
import com.api.btsdk.util.ZipUtil;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

public class BleConnector {
    private static final String TAG = BleConnector.class.getSimpleName();

    public static final UUID UUID_SERVER1 = UUID.fromString(BleUUIDs.RX_SERVER_SERVICE1);
    public static final UUID UUID_CHAR = UUID.fromString(BleUUIDs.TX_SERVER_CHANNEL);
    public static final UUID UUID_NOTIFY = UUID.fromString(BleUUIDs.CLIENT_CHARACTERISTIC_CONFIG);

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    static int mDelay = 12;
    static long mSendSize = 0;
    private int mConnectionState = 0;
    private static volatile boolean isInSyncTask;

    private DeviceViewModel vm;
    private final BlePairProxy pairProxy;
    private static BleResponse mBleResponseStatic;
    private final DataReceiver dataReceiver;
    private static BleResponse mBleResponse;
    private final DataEmitter dataEmitter;
    boolean isOtaStarting = false;
    static final List<RequestItem> mRequestQueue = new ArrayList<>();
    private static long lastLoginTimestamp = 0;
    BLeGattService service;
    public static boolean isInSyncTask(){
        return isInSyncTask;
    }
    public static void setInSyncTask(boolean _isInSyncTask){
        isInSyncTask = _isInSyncTask;
    }
    /**
     * Idle means no response is held in mBleResponse.
     */
    public static boolean isBleIdel(){
        return mBleResponse == null;
    }
    Handler mTransferHandler;
    PowerManager.WakeLock bleSyncWakeLock;
    BleHandler mBleHandler;
    private static long lastCrossDaySyncTimestamp = 0;
    static volatile int old_sync_request_start_flag = 0;
    static volatile int new_sync_request_finish_flag = 0;
    static volatile int new_sync_request_succ_flag = 0;
    static int exercise_gps_sync_state = 0;
    static volatile int file_rx_sync_state = 0;
    static volatile int file_tx_sync_state = 0;// 2 = transfer succeeded
    /**
     * Linear scan of the pending queue by function ID; any match returns true.
     */
    public static boolean hasContainEvent(int funcID){
        for(int i=0;i< mRequestQueue.size();i++){
            if(mRequestQueue.get(i).getFuncID() == funcID) return true;
        }
        return false;
    }
    private void handlerDeviceStateUpdate(DeviceState ideviceState) {
        Logger.w(TAG,"handlerDeviceStateUpdate ideviceState="+ideviceState);
        ideviceState.getState();
    }

    public BleConnector(BLeGattService context) {
        service = context;
        vm = ViewModelKi.getDeviceViewModel(service);

        pairProxy = new BlePairProxy(service);
        // The thread must be started before its looper is read. The handler then runs BLE work on
        // this one background thread.
        HandlerThread handle = new HandlerThread("ble");
        handle.start();
        mBleHandler = new BleHandler(handle.getLooper());

        dataEmitter = new DataEmitter(vm, "ble");
        dataEmitter.setBleConnect(this);
        dataReceiver = new DataReceiver(dataEmitter, mBleHandler);
        // Transfers use the same handler, so file messages are queued in order with other BLE
        // work.
        mTransferHandler = mBleHandler;
        initialize(service);
        init();
        onFilesRegister();
        DataBytes dataBytes = new DataBytes(service, vm, new byte[]{0}, 500, (byte) 0, (byte) 0);
        mBleResponseStatic = new BleResponse(dataBytes, service, null);
        Logger.w(TAG,"time zone = "+CalendarUtil.getTimeZoneI() + ", id = " + TimeZone.getDefault().getRawOffset());
        // Created only once, as a partial lock that keeps the CPU awake but not the screen.
        if (bleSyncWakeLock == null) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            bleSyncWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bleSync");
        }
        vm.getDeviceState().observe(service, this::handlerDeviceStateUpdate);
    }

    public void setBleEvent(BleEvent event) {
        vm.setBleEvent(event);
    }

    void onLoadAGpsFromLocal() {
        Intent intent = new Intent();
        intent.setPackage(service.getPackageName());
        intent.setAction("com.jalberio.bleserver.service.action.FOO");
        // The bind result is only logged. The directory is created either way, so later listings
        // of agpsdir find it.
        boolean b = service.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.d(TAG, "onBindAgps: ++++++++++++++++++ "+b);
        File file = new File(service.getFilesDir(), "agpsdir");
        file.mkdirs();
    }

    /**
     * Sums file lengths recursively. A plain file passed as the argument yields 0, and a directory
     * that cannot be listed counts as empty. Example: a directory holding a 100-byte file and a
     * subdirectory with a 50-byte file gives 150.
     */
    public long calculateDirSize(File fileOrDirectory) {
        long sum = 0;
        if(fileOrDirectory.isDirectory()){
            File[] files = fileOrDirectory.listFiles();
            if(files != null) {
                for (File file : files) {
                    sum = sum + (file.isDirectory() ? calculateDirSize(file) : file.length());
                }
            }
        }
        return sum;
    }
    String mAGpsMD5;
    /**
     * AGPS update progress: 2 reply received, 3 download started, 4 downloading, 5 downloaded, 6
     * unpacked, -1 download failed, -2 MD5 mismatch. It stays 0 on an empty reply.
     */
    int agps_update_state = 0;
    void onLoadAGpsFromRemote() {
        // Runs the request on the calling thread. Any failure, including an unparseable reply, is
        // only logged.
        try {
            String response = OkHttpUtil.single().requestNewAGpsDownload();
            Logger.w(TAG, "agps response: " + response);
            if (!TextUtils.isEmpty(response)) {
                agps_update_state = 2;
                AGpsInfo res = new Gson().fromJson(response, AGpsInfo.class);
                mAGpsMD5 = res.getData().getMd5();
                String agpsUrl = DownloadInfo.getItemInfo(res.getData().getPath(), "a_gps.zip");
                DownloadInfo.Item item = DownloadInfo.getItem(agpsUrl);
                File agpsDir = new File(service.getFilesDir(), "agpsdir");
                File pkgPath = null;
                // Old top-level entries are deleted before the download, so the later send only
                // sees the new set.
                if (agpsDir.exists()) {
                    File[] contents = agpsDir.listFiles();
                    if (contents != null && contents.length > 0) {
                        for (int i = 0; i < contents.length; i++) {
                            contents[i].delete();
                        }
                    }
                } else {
                    agpsDir.mkdirs();
                }
                pkgPath = new File(agpsDir, item.getKey());
                agps_update_state = 3;
                // Copied into an effectively final variable so the listener below can capture it.
                File finalPkgPath = pkgPath;
                OkHttpUtil.single().download(item.getUrl(),
                        agpsDir.getPath(),
                        item.getKey(), new OkHttpUtil.OnDownloadListener() {
                            // Last progress value seen; a repeated value is not logged or
                            // published.
                            int _progress = 0;

                            @Override
                            public void onDownloadSuccess(File file) {
                                Logger.i(TAG, "Download success: size=" + file.length() + " file=" + file.getPath());
                                String md5 = ZipUtil.getFileMd5(new File(agpsDir, "a_gps.zip"));
                                Logger.i(TAG, "agps md5 : " + md5);
                                agps_update_state = 5;
                                // The archive is unpacked only when its MD5 matches the one in the
                                // server reply. After unpacking it is deleted, so only its
                                // contents stay in agpsdir.
                                if (TextUtils.equals(mAGpsMD5, md5)) {
                                    ZipUtil.zipDecompress(finalPkgPath, agpsDir);
                                    Logger.i(TAG, "zipDecompress success: rxnDir=" + agpsDir.getPath() + " downFile="+finalPkgPath.getPath());
                                    Logger.i(TAG, "zipDecompress calculateDirSize=" + calculateDirSize(agpsDir));
                                    finalPkgPath.delete();
                                    Logger.i(TAG, "zipDecompress calculateDirSize=" + calculateDirSize(agpsDir));
                                    agps_update_state = 6;
                                }
                                else{
                                    agps_update_state = -2;
                                }
                            }

                            @Override
                            public void onDownloading(int progress) {
                                if (_progress != progress) {
                                    Logger.d(TAG, "Download progress: " + progress);
                                    FilesTransState filesTransState = new FilesTransState(3, progress);
                                    vm.setFilesTransState(filesTransState);
                                }
                                _progress = progress;
                                agps_update_state = 4;
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                e.printStackTrace();
                                agps_update_state = -1;
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize(BLeGattService service) {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
            // Without the manager the adapter stays null and no reconnect is tried.
            if (mBluetoothManager == null) {
                Logger.e(TAG, "Unable to initialize BluetoothManager.");
                return;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Logger.e(TAG, "Unable to obtain a BluetoothAdapter.");
        } else {
            // Auto-reconnect happens only while the state is 0. A bound device with a stored
            // address is connected directly. Otherwise the first bind-list entry is reported with
            // state 8 and event 172 carrying its MAC, and no connection is made.
            if (mConnectionState == 0) {
                Logger.i(TAG, "App init reconnect Ble");
                if (SpApi.isBleBound()
                        && !TextUtils.isEmpty(SpApi.getBtAddress())) {
                    connectDevice(SpApi.getBtAddress());
                } else {
                    BindDeviceList devices = SpApi.getBindDeviceList();
                    if (devices != null && devices.size() > 0) {
                        BindDeviceList.DeviceItem deviceItem = devices.getData().get(0);
                        vm.setDeviceState(8);
                        vm.setBleEvent(new BleEvent(172, deviceItem.getMac()));
                    }
                }
            }

        }
    }

    void doRequestVersion() {
        // Runs on the BLE handler after 500, so the network calls stay off the caller's thread.
        post(() -> {
            try {
                String localVersion = SystemUtil.getAppVersion();
                Logger.e(TAG, "request version ---> " + localVersion);
                VersionInfo.AnResponse response = OkHttpUtil.single().requestAndroidVersion(SpApi.getDeviceInfo().getSn(), localVersion);
                SpApi.setObj("version", response);
                Logger.e(TAG, "rsp version ---> " + new Gson().toJson(response));
                vm.setBleEvent(19);
                vm.setBleEvent(new BleEvent(27, localVersion));
                // access token
                PersonalInfo info = SpApi.getProfile();
                ProfileInfo.InfoItem infoItem = SpApi.getTokenInfo();
                if (infoItem != null) {
                    String ret = OkHttpUtil.single().requestAccessToken(infoItem.getToken());
                    Logger.e(TAG, "access token ---> " + ret);
                    Gson gson = new Gson();
                    ProfileInfo profileInfo = gson.fromJson(ret, ProfileInfo.class);
                    // A reply that does not parse gives -1, which matches neither branch.
                    int code = profileInfo != null ? profileInfo.getCode() : -1;
                    // 使用原始token
                    if (code == 0) {
                        info.setNick_name(profileInfo.getData().getNick_name());
                        SpApi.setProfile(info);
                        SpApi.setTokenInfo(profileInfo.getData());

                    } else if (code == 901) {
                        // 刷新token
                        ret = OkHttpUtil.single().requestRefreshToken(infoItem.getRefresh_token());
                        Logger.e(TAG, "refresh token ---> " + ret);
                        profileInfo = gson.fromJson(ret, ProfileInfo.class);
                        // After a refresh, code 0 stores the new token, and 911 only rewrites the
                        // stored profile unchanged. Any other code stores nothing.
                        if (profileInfo.getCode() == 0) {
                            info.setNick_name(profileInfo.getData().getNick_name());
                            SpApi.setProfile(info);
                            SpApi.setTokenInfo(profileInfo.getData());

                        } else if (profileInfo.getCode() == 911) {
                            SpApi.setProfile(info);

                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }, 500);
    }

    /**
     * Starts at most one task per call. It takes the first task in state 0 and moves it to state 1
     * at once, so the next call picks the following pending task.
     */
    void doOtaNextHandle() {
        DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
        for (DownloadInfo.DownloadTask item : DownloadInfo.getTasks()) {
            if (item.getState() == 0) {
                item.setState(1);

                // Type 2 announces event 50 and type 1 announces event 51, each with the server
                // MD5. Other types announce nothing but still get the download event.
                boolean isGX = item.getType() == 2;
                boolean isHis = item.getType() == 1;
                Logger.e(TAG, "doOtaNextHandle: is gx = " + isGX + " is his = " + isHis);
                if (isGX) {
                    vm.setBleEvent(new BleEvent(50, item.getInfo().getData().getMd5()));
                } else if (isHis) {
                    vm.setBleEvent(new BleEvent(51, item.getInfo().getData().getMd5()));
                }
                String url = DownloadInfo.getItemInfo(item.getInfo().getData().getPath(), item.getKey());
                if (isHis) {
                    File otaDir = new File(service.getFilesDir(), "ota");
                    File binFile = new File(otaDir.getPath(), "ota.bin");
                    // For type 1, a cached image is reused only when the device reports a cache
                    // size above zero and the local ota.bin has the MD5 the device holds. In that
                    // case the file state is reported instead of starting a download.
                    if (otaInfo.getCache_size() > 0){
                        String md5 = ZipUtil.getFileMd5(binFile);
                        if(TextUtils.equals(otaInfo.getMd5(), md5)) {
                            Logger.e(TAG, "md5 is the same " + md5);
                            // Posted with a delay of 10, so the events go out after this method
                            // has returned.
                            post(() -> {
                                FilesTransState filesTransState = new FilesTransState(1, item.getKey());
                                vm.setFilesTransState(filesTransState);
                            }, 10);
                        }
                        else{
                            Logger.e(TAG, "md5 is not the same, local - " + md5 + " device - " + otaInfo.getMd5());
                            post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                        }
                    }
                    else{
                        post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                    }
                } else {
                    post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                }
                break;
            }
        }
    }

    void doOtaEndHandle() {
        int size = DownloadInfo.getTasks().size();
        // An empty list starts as not finished, but the size check below still ends OTA for it.
        boolean allOtaFinished = size > 0;
        for (DownloadInfo.DownloadTask item : DownloadInfo.getTasks()) {
            // A running task (state 1) is marked finished (3). For example, states {3,1,0} become
            // {3,3,0}; not all are 3, so event 34 is sent to carry on.
            if (item.getState() == 1) {
                item.setState(3);
            }
            if (item.getState() != 3) {
                allOtaFinished = false;
            }
        }
        if (allOtaFinished) {
            isOtaStarting = false;
            vm.setBleEvent(new BleEvent(33));
        } else {
            if (size > 0) {
                send(34, 100);
            } else {
                isOtaStarting = false;
                vm.setBleEvent(new BleEvent(33));
            }
        }
        Logger.e(TAG, "handle ota - task size = " + size + " is ota end = " + allOtaFinished);
    }
    boolean sendAgpsToWatchTaskRun() {
        // On the normal path this returns true only when every queued file was prepared and sent.
        boolean sendError = false;
        try {
            File srcDir = new File(service.getFilesDir(), "agpsdir");
            Logger.i(TAG, "sendAgpsToWatchTaskRun agpsDir=" + srcDir.getPath() + " calculateDirSize=" + calculateDirSize(srcDir));
            if (srcDir.exists() && Objects.requireNonNull(srcDir.list()).length > 0) {
                boolean exist_agps_id = false;
                for (String item : Objects.requireNonNull(srcDir.list())) {
                    Logger.d(TAG, "AGPS item=" + item);
                    // Every entry except the marker becomes a task. Subdirectory names are listed
                    // too and are queued the same way.
                    if (!TextUtils.equals(item, "pred_gal")) {
                        FileTask.getTasks().add(new FileTask(1, 30, item));
                    }
                    else exist_agps_id = true;
                }
                if(!exist_agps_id)
                {
                    // The marker holds the bytes of "a-gps" and is written only when the directory
                    // has no entry of that name.
                    File file2agpsId = new File(srcDir, "pred_gal");
                    try (FileOutputStream fileOut = new FileOutputStream(file2agpsId)) {
                        byte[] nameBytes = "a-gps".getBytes();
                        fileOut.write(nameBytes, 0, nameBytes.length);
                        fileOut.flush();
                    }
                }
                // The marker file is queued after all other entries, so it is always the last file
                // sent in this batch.
                FileTask.getTasks().add(new FileTask(1, 30, "pred_gal"));
                for (int i = 0; i < FileTask.getTasks().size(); i++) {
                    FileTask item = FileTask.getTasks().get(i);
                    item.setState(3);
                    // Both AGPS bits are cleared before the request goes out, so the wait below
                    // sees only what the callback sets for this file and no leftover from an
                    // earlier file.
                    new_sync_request_finish_flag &= ~(SyncEventFlag.SyncEventFilesAgps.getValue());
                    new_sync_request_succ_flag &= ~(SyncEventFlag.SyncEventFilesAgps.getValue());
                    dataEmitter.onPrepareAgpsIoFile(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            Logger.i(TAG, "sendAgpsToWatchTaskRun onCallback");
                            new_sync_request_finish_flag |= SyncEventFlag.SyncEventFilesAgps.getValue();
                            if (response.isLoadedSuccess()) {
                                new_sync_request_succ_flag |= SyncEventFlag.SyncEventFilesAgps.getValue();
                            }
                        }
                    }, item.getKey());
                    // Waits up to 1000 for the prepare callback. A timeout, or a callback
                    // reporting failure, stops the whole batch, and later files are not sent.
                    boolean ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventFilesAgps);
                    if (!ret) {
                        Logger.w(TAG, "doSyncBleData onPrepareIoFilePath agps=" + item.getKey());
                        sendError = true;
                        break;
                    }
                    else if ((new_sync_request_succ_flag & SyncEventFlag.SyncEventFilesAgps.getValue()) != SyncEventFlag.SyncEventFilesAgps.getValue()) {
                        sendError = true;
                        Logger.w(TAG, "doSyncBleData onPrepareIoFilePath fail agps=" + item.getKey());
                        break;
                    } else {
                        updateTxFileSyncState(1);
                        // The file is handed to the transfer handler as message 16 only when
                        // getState(2) returns 2. It is then set to 9.
                        if (item.getState(2) == 2) {
                            item.setState(9);

                            String path = item.getKey();
                            FileEntityInfo entityInfo = new FileEntityInfo((byte) 80, (byte) 0, path, "agpsdir");
                            String date = FileEntityInfo.getJson(entityInfo);
                            mTransferHandler.sendMessage(mTransferHandler.obtainMessage(16, date));
                        }
                        // Waits up to 6000 for the transfer. A negative result is a timeout, and
                        // any state other than 2 counts as a failed send.
                        int wait_ret = check_wait_tx_file_sync_finish(6000);

                        if (wait_ret < 0) {
                            Logger.w(TAG, "doSyncBleData agps send timeout");
                            sendError = true;
                            break;
                        } else if (file_tx_sync_state != 2) {
                            Logger.e(TAG, "doSyncBleData agps send fail");
                            sendError = true;
                            break;
                        } else {
                            Logger.w(TAG, "doSyncBleData MSG_IO_TX_FILES_SUB_AGPS success file=" + item.getKey());
                        }
                        try {
                            // Short pause between files before the next prepare request.
                            Thread.sleep(30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The task list is cleared whether the loop completed or stopped early, so a later
                // run starts with an empty list.
                FileTask.getTasks().clear();
                return !sendError;
            }
            // A missing or empty agpsdir sends nothing and reports false.
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return !sendError;
    }

}
