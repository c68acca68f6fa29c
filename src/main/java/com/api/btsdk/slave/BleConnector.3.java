package com.api.btsdk.slave;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.SyncEventFlag;
import com.api.btsdk.store.FileTask;
import com.api.btsdk.store.FilesTransState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindUserInfo;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.CalendarUtil;
import com.api.btsdk.util.FtpClient;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class BleConnector {
    private static final String TAG;
    private final DataEmitter dataEmitter;
    private final DataReceiver dataReceiver;
    BleHandler mBleHandler;
    BLeGattService service;
    boolean isOtaStarting = false;
    private DeviceViewModel vm;
    /**
     * Each value adds one bit to the one before it (0x01, 0x03, 0x07 ... 0x3F). A later type
     * therefore includes every earlier one and can be compared with >=.
     */
    public enum SyncBleType
    {
        TYPE_WATCH_REPORT(0x01),
        TYPE_USER_REFRESH(0x03),
        TYPE_BG_TO_FRONT(0x07),
        TYPE_CROSS_DAY(0x0F),
        TYPE_LOGIN(0x1F),
        TYPE_BIND(0x3F);
        private final int value;
        public int getValue(){return this.value;}
        SyncBleType(int value){
            this.value = value;
        }
    }
    static volatile int old_sync_request_start_flag = 0;
    static volatile int new_sync_request_finish_flag = 0;
    static volatile int new_sync_request_succ_flag = 0;
    static int  exercise_gps_sync_state;
    static volatile int file_rx_sync_state;
    static volatile int file_tx_sync_state;
    void onDownload(String url, String name) {
        isOtaStarting = true;
        Logger.e(TAG, "onDownload url > " + url);
        // isOtaStarting is set before the download is queued. The download itself runs on the
        // handler's thread and writes into files/ota under the given name.
        mBleHandler.post(() -> {
            final File file = new File(getFilesDir(), "ota");
            Logger.e(TAG, "onDownload file=" + file.getPath() + "/" + name);
            OkHttpUtil.single().download(url, file.getPath(), name,
                    new OkHttpUtil.OnDownloadListener() {
                        int lastProgress = 0;

                        @Override
                        public void onDownloadSuccess(File file) {
                            Logger.e(TAG, "Download success: " + file.length() + " file: " + name);
                            // As used here, type 1 reports success, 3 carries progress and 2
                            // reports failure. onFilesRegister reacts only to type 1.
                            vm.setFilesTransState(new FilesTransState(1, name));
                        }

                        @Override
                        public void onDownloading(int progress) {
                            // Progress is forwarded only when the value differs from the last one,
                            // so repeated callbacks with the same value post nothing.
                            if (lastProgress != progress) {
                                Logger.e(TAG, "Download progress: " + progress);
                                vm.setFilesTransState(new FilesTransState(3, progress));
                            }
                            lastProgress = progress;
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            e.printStackTrace();
                            vm.setFilesTransState(new FilesTransState(2, name));
                        }
                    });
        });
    }
    void onFilesRegister() {
        // The service is the lifecycle owner, so this observer stops receiving updates once the
        // service is destroyed.
        vm.getFilesTransState().observe(service, filesTransState -> {
            if (filesTransState.getType() == 1) {
                Logger.e(TAG, "onFilesRegister FilesTransState.SUCCESS name=" + filesTransState.getName());
                switch (filesTransState.getName()) {
                    case "jsapp.bin":
                        final BleJsApkEntity jsApkEntity = (BleJsApkEntity) SpApi.getObj("curr_jsapp_store_entity");
                        if (jsApkEntity != null) {
                            // Nothing is sent unless the stored entity has both a package name and
                            // a file name.
                            if (!TextUtils.isEmpty(jsApkEntity.getPackageName()) && !TextUtils.isEmpty(jsApkEntity.getFileName())) {
                                final FileEntityInfo info = new FileEntityInfo((byte) 105, (byte) 0x00, jsApkEntity.getFileName(), "jsapp");
                                vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info)));
                            }
                        }
                        break;
                    case "clock.zip":
                        final FileEntityInfo info1 = new FileEntityInfo((byte) 104, (byte) 0x00, "clock.zip", "ota");
                        vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info1)));
                        break;
                    default:
                        // Any other name must match a download task key. Each matching task is set
                        // to state 1 and sent as event 30, and the shared state is then reset to
                        // type 0. A name with no matching task sends nothing, and duplicate keys
                        // send one event each.
                        for (DownloadInfo.DownloadTask task : DownloadInfo.getTasks()) {
                            if (TextUtils.equals(filesTransState.getName(), task.getKey())) {
                                task.setState(1);
                                final FileEntityInfo info = new FileEntityInfo(task.getEvent(), (byte) 0x00, task.getKey(), "ota");
                                vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info)));
                                vm.setFilesTransState(new FilesTransState(0, 0));
                            }
                        }
                        break;
                }
            }
        });
    }
    public static void updateExersiceGpsSyncState(int state)
    {
        BleConnector.exercise_gps_sync_state = state;
    }
    public static void updateRxFileSyncState(int state)
    {
        BleConnector.file_rx_sync_state = state;
    }
    public static void updateTxFileSyncState(int state)
    {
        BleConnector.file_tx_sync_state = state;
    }
    public boolean getDumpBinTaskRun() {
        boolean ret = false;
        int check_stat = 0;
        // State 1 marks the transfer as running and must be set before the request goes out.
        // Otherwise the wait could return at once on a state left over from an earlier transfer.
        updateRxFileSyncState(1);
        dataEmitter.onGetDump(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                if (response.isLoadedSuccess())
                {
                    dataReceiver.onGetDump_callback(response);
                }
            }
        });
        // A negative result means timeout or logout. Of the other states only 2 counts as success.
        // "dump" is removed afterwards, except on timeout or logout.
        check_stat = check_wait_rx_file_sync_finish(1000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "getDumpBinTaskRun onGetDump timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                Logger.i(TAG, "getDumpBinTaskRun onGetDump success ");
                byte[] obj = (byte[]) SpApi.getObj("dump");
                if (obj != null) {
                    final File dir = new File(getFilesDir(), "dump/dump.bin");
                    FileTask.saveFile(dir, obj);
                    FtpClient.doFtf(SpApi.getDeviceInfo(), dir, ".bin");
                }
                ret = true;
            }
            else
            {
                ret = false;
            }
            SpApi.removeObj("dump");
        }
        return ret;
    }
    public boolean getDumpFilesTaskRun() {
        boolean ret = false;
        int check_stat = 0;
        updateRxFileSyncState(1);
        dataEmitter.onGetRemoteFiles(new DataCallback() {
                                         @Override
                                         public void onCallback(BleResponse response) {
                                             if (response.isLoadedSuccess())
                                             {
                                                 dataReceiver.onGetRemoteFiles_callback(response);
                                             }
                                         }
                                     },
                "/user/exc/");
        // 48000 turns of 5 ms give the remote file fetch about four minutes.
        check_stat = check_wait_rx_file_sync_finish(48000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "getDumpFilesTaskRun timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                Logger.i(TAG, "getDumpFilesTaskRun success ");
                ret = true;
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }
    public boolean getOfflogTaskRun()
    {
        boolean ret = false;
        int check_stat = 0;
        boolean is_from_ui = false;
        byte[] obj;
        File dir;
        updateRxFileSyncState(1);
        dataEmitter.onGetOfflineLog(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                if (response.isLoadedSuccess())
                {
                    dataReceiver.onGetOfflineLog_callback(response);
                }
            }
        });
        check_stat = check_wait_rx_file_sync_finish(12000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "onGetOfflineLog timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                obj = (byte[]) SpApi.getObj("off-log");
                // fromUI defaults to false and is reset to false at the end on every path. The
                // share prompt can therefore only follow the request that set it.
                is_from_ui = (boolean) SpApi.getObj("fromUI", Boolean.FALSE);
                if (obj != null) {
                    dir = new File(getFilesDir(), "dump/offline_log");
                    Logger.i(TAG, "onGetOfflineLog BLE_BIN_STATE_SYNC_SUCCESS isFromUI=" + is_from_ui);
                    FileTask.saveFile(dir, obj);
                    if (is_from_ui) {
                        try {
                            File file = new File(getFilesDir(), "dump/offline_log");
                            Uri uri = FileProvider.getUriForFile(service,
                                    "com.jalberio.wear.phone.fileProvider", file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("application/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // On Huawei devices the share is rebuilt as ACTION_SEND_MULTIPLE, with
                            // the URI placed in a list instead of a single stream.
                            if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
                                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                intent.setType("application/*");
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(uri);
                                intent.putExtra(Intent.EXTRA_STREAM, arrayList);
                            }
                            // Required because the activity is started from a service rather than
                            // from an activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            service.startActivity(intent);
                        } catch (Throwable throwable) {
                            Logger.e(TAG, new Object[]{throwable.getMessage()});
                        }
                    }

                    FtpClient.doFtf(SpApi.getDeviceInfo(), dir, ".log");
                    SpApi.removeObj("off-log");
                }
                // Event 181 is posted on state 2 even when no log bytes were stored.
                vm.setBleEvent(new BleEvent(181));
                ret = true;
            }
            else
            {
                ret = false;
            }
            SpApi.removeObj("dump");
        }
        SpApi.setObj("fromUI", false);
        return ret;
    }
    boolean check_wait_sync_finish(int timeout_ms, SyncEventFlag flag)
    {
        int check_time_ms = timeout_ms;
        boolean is_succ = false;
        // check_time_ms counts loop turns, not milliseconds. Each turn sleeps 5 ms, so a timeout
        // of 1000 waits roughly 5 s. The link is checked every tenth turn, about every 50 ms, and
        // a lost connection ends the wait as a failure.
        while(check_time_ms-- > 0)
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if((new_sync_request_finish_flag&flag.getValue()) == flag.getValue())
            {
                is_succ = true;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isConnected()) {
                    break;
                }
            }
        }
        if(is_succ == false)
        {
            Logger.e(TAG, "check_wait_sync_finish 1s timeout isSucc=" + is_succ);
        }
        Logger.d(TAG, "check_wait_sync_finish name="+flag.name()+" start_sync_flag="
                +Integer.toBinaryString(old_sync_request_start_flag) +" finish_sync_flag="
                + Integer.toBinaryString(new_sync_request_finish_flag));
        // After every wait the start flag is set to the finish bits seen so far, whether or not
        // this wait succeeded. Here it only feeds the debug logs.
        old_sync_request_start_flag = new_sync_request_finish_flag;
        return is_succ;
    }
    /**
     * Same return values as the rx wait, polling exercise_gps_sync_state and giving up with -3 on
     * logout.
     */
    int check_wait_gps_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(exercise_gps_sync_state != 1)
            {
                ret = exercise_gps_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isLogin()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    /**
     * Returns -2 on timeout, -3 once the user is no longer logged in, or else the first state
     * other than 1. The do-while counts down past zero, so it makes timeout_ms + 2 turns of 5 ms
     * each. For example, 12000 gives about 60 s.
     */
    int check_wait_rx_file_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(file_rx_sync_state != 1)
            {
                ret = file_rx_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isLogin()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    /**
     * Same return values as the rx wait, but it gives up with -3 when the link drops rather than
     * on logout.
     */
    int check_wait_tx_file_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(file_tx_sync_state != 1)
            {
                ret = file_tx_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isConnected()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    boolean isNeedUpdateWeather(int type, int n_time, int temp)
    {
        boolean is_need_update = true;
        // n_time is in seconds. It is turned into milliseconds and shifted by the time zone value
        // before being compared with now. A negative result skips both checks, so an update is
        // always requested.
        long n_time_ms = (long)n_time * 1000 - CalendarUtil.getTimeZone();
        long now = System.currentTimeMillis();
        long dif_time = now - n_time_ms;
        if(n_time_ms >= 0) {
            // For cross-day, login and bind syncs, a stamp less than 6 hours old (21,600,000 ms)
            // needs no update. Lower sync types update only once the calendar day has changed.
            if(type >= SyncBleType.TYPE_CROSS_DAY.getValue())
            {
                if(dif_time <= (6*3600*1000))
                    is_need_update = false;
            }
            else
                is_need_update = CalendarUtil.isAcrossDay(n_time_ms, now);
        }
        Logger.i(TAG, "isNeedUpdateWeather isNeedUpdate=" + is_need_update+" n_time_ms=" + n_time_ms+" now="+now+" dif_time="+dif_time);
        return is_need_update;
    }
    boolean isNeedUpdateAgps(int type, int n_time, int temp)
    {
        boolean is_need_update = true;
        long n_time_ms = (long)n_time * 1000 - CalendarUtil.getTimeZone();
        long now = System.currentTimeMillis();
        long dif_time = now - n_time_ms;
        if(n_time_ms >= 0) {
            // A stamp older than 24 hours (86,400,000 ms) always needs an update. A younger one
            // needs it only once the calendar day has changed.
            if(dif_time > (24 * 3600 * 1000))
            {
                is_need_update = true;
            }
            else
            {
                is_need_update = CalendarUtil.isAcrossDay(n_time_ms, now);
            }
        }
        Logger.i(TAG, "isNeedUpdateAgps isNeedUpdate=" + is_need_update+" n_time_ms=" + n_time_ms+" now="+now+" dif_time="+dif_time);
        return is_need_update;
    }
    public boolean doLoginBindTask()
    {
        boolean ret = false;
        // 167: plain bind, 128: bind with login
        int bind_protocol = 167;
        String buildJson = "";
        // A stored bound ID is checked first, then user pairing, then a saved token. Only a bound
        // ID or a token switches to protocol 128.
        if(!TextUtils.isEmpty(SpApi.getBoundID()))
        {
            buildJson = BindUserInfo.build(SpApi.getBoundID());
            bind_protocol = 128;
        }
        else if(SpApi.isUserPair())
        {
            if(TextUtils.isEmpty(SpApi.getBoundID()))
            {
                buildJson = BindUserInfo.build();
            }
            else
            {
                buildJson = BindUserInfo.build(SpApi.getBoundID());
                bind_protocol = 128;
            }
        }
        else
        {
            if(SpApi.getTokenInfo() == null)
                buildJson = BindUserInfo.build();
            else
            {
                buildJson = BindUserInfo.build(SpApi.getTokenInfo().getKeep_alive_id());
                bind_protocol = 128;
            }
        }
        // Saved before the bind request is sent, so it always matches the protocol of this
        // attempt.
        SpApi.setObj("is_bind_w_new_ver",
                (bind_protocol == 128) ? true : false);
        dataEmitter.onDeviceBind(new DataCallback(false) {
            @Override
            public void onCallback(BleResponse response) {
                // The finish bit is set before the receiver callback runs, so the waiting thread
                // may resume before onDeviceBind_callback has finished.
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventBindLogin.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventBindLogin.getValue();
                    Logger.d(TAG, "doLoginBindTask onDeviceBind success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
                dataReceiver.onDeviceBind_callback(response);
            }
        }, buildJson);
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventBindLogin);
        if(ret == false)
        {
            Logger.w(TAG, "doLoginBindTask onDeviceBind timeout");
            ret = false;
        }
        // The result comes from the success bit, not from the wait. A timed-out wait therefore
        // still returns true if the bit is already set. Within this class the finish and success
        // flags are only ever ORed, never cleared.
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventBindLogin.getValue()) == SyncEventFlag.SyncEventBindLogin.getValue())?true:false;
        return ret;
    }
    public boolean doGetBatteryInfoTask()
    {
        boolean ret = false;
        dataEmitter.onGetBatteryInfo(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetBatteryInfo_callback(response);
                // Here the receiver runs first and the finish bit is set afterwards, so the waiter
                // resumes only after the receiver has handled the response.
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetBattery.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetBattery.getValue();
                    Logger.d(TAG, "doSyncBleData onGetBatteryInfo success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetBattery);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetBatteryInfo timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetBattery.getValue()) == SyncEventFlag.SyncEventGetBattery.getValue())?true:false;
        return ret;
    }
    public boolean doGetMotionCurrentTask()
    {
        boolean ret = false;
        dataEmitter.onGetMotionCurrent(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetMotionCurrent_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetMotionCurrent.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetMotionCurrent.getValue();
                    Logger.d(TAG, "doSyncBleData onGetMotionCurrent success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetMotionCurrent);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetMotionCurrent timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetMotionCurrent.getValue()) == SyncEventFlag.SyncEventGetMotionCurrent.getValue())?true:false;
        return ret;
    }
    public boolean doDeviceGetSyncTimeTask()
    {
        boolean ret = false;
        dataEmitter.onDeviceGetSyncTime(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventDeviceGetSyncTime.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventDeviceGetSyncTime.getValue();
                    if (response.getDataSize()>0)
                    {
                        String json = new String(response.getData(), StandardCharsets.UTF_8);
                        Gson gson = new Gson();
                        try {
                            // Malformed JSON is caught and logged. The success bit is already set
                            // at this point, so the task still returns true.
                            SpApi.cacheDeviceTimeInfo(gson.fromJson(json, DeviceTimeInfo.class));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    Logger.d(TAG, "doSyncBleData onDeviceGetSyncTime success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventDeviceGetSyncTime);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onDeviceGetSyncTime timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventDeviceGetSyncTime.getValue()) == SyncEventFlag.SyncEventDeviceGetSyncTime.getValue())?true:false;
        return ret;
    }
    public boolean doGetSettingTask()
    {
        boolean ret = false;
        dataEmitter.onGetSetting(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSetting_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSetting.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSetting.getValue();
                    Logger.d(TAG, "doSyncBleData onGetSetting success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetSetting);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetSetting timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSetting.getValue()) == SyncEventFlag.SyncEventGetSetting.getValue())?true:false;
        return ret;
    }
}
