/*
 * Routes Bluetooth frames arriving from the watch to the code that handles them, and turns
 * app-side BleEvent codes into outgoing DataEmitter requests. onHandleData feeds each chunk either
 * to the response of the request in flight or to a shared static response for frames the watch
 * pushes on its own. A finished response is offered first to the emitter's dispatcher and, if not
 * consumed there, to handle(), which picks onDeviceHandle, onBinHandle or onFilesHandle by module
 * id. doBleEventHandle sends requests whose callbacks parse the JSON replies and store the results
 * through SpApi, BoxProxy and the view model. Static fields (the OTA request flag and a retry
 * counter) and the DownloadInfo task list are shared across these paths.
 */
package com.api.btsdk.spec;

import android.os.Handler;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxFenceGps;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.proxy.GpsData;
import com.api.btsdk.serve.MediaServe;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.FilesTransState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.chat.AudioEntity;
import com.api.btsdk.store.dial.DialInstallListEntity;
import com.api.btsdk.store.entiy.AlarmInfo;
import com.api.btsdk.store.entiy.BatteryInfo;
import com.api.btsdk.store.entiy.BindUserInfo;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.DialInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.entiy.FotaState;
import com.api.btsdk.store.entiy.JsAppStoreStates;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.entiy.WatchDataHandle;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.api.btsdk.store.json.BleJson;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleSleepDetail2;
import com.api.btsdk.store.json.BleSleeps;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.GpsUtil;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.ZipUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view model obtained from the emitter at construction, so device handlers and request
 * callbacks publish to that one DeviceViewModel instead of fetching it per call.
 */
public class DataReceiver {
    final DeviceViewModel vm;
    final DataEmitter dataEmitter;
    /**
     * Handler on which delayed sends and view-model updates are scheduled;
     * onFindPhoneDone_callback is the one place that checks it for null before posting.
     */
    final Handler H;

    public DataReceiver(DataEmitter dataEmitter, Handler H) {
        this.dataEmitter = dataEmitter;
        this.vm = dataEmitter.getVm();
        this.H = H;
    }

    static final boolean isDebug = false;
    static final String TAG = "DataReceiver ble";
    static final boolean disableCRC = true;

    /**
     * Builds a local OTA check result from the stored DeviceOtaInfo and publishes it as event 120
     * with the VersionInfo serialised to JSON, the same event and format that
     * handleBleEventOtaCheck produces from the server replies.
     */
    private void onSendCheckOTA(DeviceViewModel vm) {
        Gson gson = new Gson();
        VersionInfo info = new VersionInfo();
        DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();

        // A cached partial download larger than the free space is treated as stale, reset to 0 and
        // persisted before any of the checks below read it.
        if (otaInfo.getCache_size() > otaInfo.getfSpace()) {
            otaInfo.setCache_size(0);
            SpApi.setDeviceOtaInfo(otaInfo);
        }

        // A fixed image size is used here, so the space check below runs against that constant
        // rather than a size reported by a server.
        info.setSize(4665456);
        info.setState(1);
        info.setVer(otaInfo.getVer());
        // Mode 1 is set only when a partial download is cached, marking the transfer as a resume.
        if (otaInfo.getCache_size() > 0) {
            info.setMode(1);
        }
        // Needs free space of at least size minus cached bytes plus 2 MiB (1024 * 2048 =
        // 2,097,152). With no cache that is 4,665,456 + 2,097,152 = 6,762,608 bytes, so an fSpace
        // of 6,000,000 turns the state to 0.
        if (otaInfo.getfSpace() < info.getSize() - otaInfo.getCache_size() + 1024 * 2048) {
            info.setState(0);
            info.setVer(otaInfo.getVer());
        }
        vm.setBleEvent(new BleEvent(120, gson.toJson(info)));
    }

    /**
     * Static, so it is shared by every DataReceiver: counts CRC-failed chat retries in onBinHandle
     * function 5 and is reset to 0 when a dump or offline log arrives (functions 2 and 3) or after
     * the third retry.
     */
    static int sRetryTimes = 0;
    /**
     * Set by onDeviceHandle case 39 after it sends event 131, and cleared by
     * handleBleEventOtaCheck, so each device OTA query allows one server check.
     */
    static boolean hasRequest = false;

    /**
     * Runs when doBleEventHandle gets event 132. Without a pending device query it returns at
     * once; otherwise it asks the servers on a new thread for up to two images and rebuilds the
     * DownloadInfo task list that onOTAStart later reads. The VersionInfo is published as event
     * 120 from the finally block, so a reply goes out even when a request throws.
     */
    public void handleBleEventOtaCheck() {
        if (!hasRequest) {
            return;
        }
        // Cleared before the thread starts, so a second event 132 that arrives while the network
        // calls are still running returns early instead of starting a parallel check.
        hasRequest = false;
        new Thread(() -> {
            Gson gson = new Gson();
            VersionInfo info = new VersionInfo();

            long needsize = 0;

            // The list is emptied first so onOTAStart only sees tasks from this check. Insertion
            // order matters: onOTAStart starts index 0, which is the gx task whenever that request
            // succeeded.
            DownloadInfo.getTasks().clear();
            try {

                DownloadInfo.OTAResponse gxInfo = OkHttpUtil.single().requestGxOta();
                // A null reply, a nonzero code or missing data leaves this image out of the task
                // list and out of needsize.
                if (gxInfo != null && gxInfo.getCode() == 0 && gxInfo.getData() != null) {
                    info.setState(1);
                    info.setVer(gxInfo.getData().getLast_diff_version());
                    needsize = gxInfo.getData().getSize();
                    // Queued as type 2 with key gx.bin; onOTAStart sends event 50 for type 2
                    // tasks, which doBleEventHandle maps to onSetMd5 with the gx flag set.
                    DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(gxInfo, 2, (byte) 101, "gx.bin"));
                }


                // The main image is checked after gx, so when both succeed the version set here
                // overwrites the gx version in the result.
                DownloadInfo.OTAResponse response = OkHttpUtil.single().requestHiOta();
                DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    info.setState(1);
                    info.setVer(response.getData().getLast_diff_version());
                    // Resume mode is offered only when cached bytes exist and the cached MD5
                    // equals the server MD5; otherwise the cache size is reset to 0 and persisted,
                    // so the next transfer starts from the beginning.
                    if (otaInfo.getCache_size() > 0 && TextUtils.equals(otaInfo.getMd5(), response.getData().getMd5())) {
                        info.setMode(1);
                    } else {
                        otaInfo.setCache_size(0);
                        SpApi.setDeviceOtaInfo(otaInfo);
                    }
                    // needsize is the sum of both image sizes when both are queued, e.g. 1,200,000
                    // for gx plus 5,000,000 for the main image gives 6,200,000.
                    needsize += response.getData().getSize();
                    // Queued as type 1 with key ota.bin; onOTAStart sends event 51 for this type
                    // and may skip the download when a cached file matches.
                    DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(response, 1, (byte) 100, "ota.bin"));
                }
                // Free space must cover what is still to download plus 2 MiB. Example: needsize
                // 5,000,000 with a cache of 1,000,000 needs fSpace of at least 5,000,000 -
                // 1,000,000 + 2,097,152 = 6,097,152 bytes. The cached size is subtracted only when
                // the main image was queued.
                if (otaInfo.getfSpace() < needsize - (response != null && response.getCode() == 0 && response.getData() != null ? otaInfo.getCache_size() : 0) + 1024 * 1024 * 2) {
                    // Only the state is cleared here; the version already chosen is still
                    // reported, so the receiver sees which update exists even when there is no
                    // room for it.
                    info.setState(0);
                }
            } catch (Exception e) {
                // Any exception, including a network failure, reports state 0 with version
                // "1.0.0"; tasks and needsize added before the failure are kept.
                info.setVer("1.0.0");
                info.setState(0);
                e.printStackTrace();
            } finally {
                // The summed size is narrowed to int for VersionInfo; sizes of both images are
                // reported together in this one field.
                info.setSize((int) needsize);
                // Posted straight from the worker thread rather than through H.
                vm.setBleEvent(new BleEvent(120, gson.toJson(info)));
            }
        }).start();
    }

    /**
     * Copies the ota.bin asset bundled with the service into files/ota/ota.bin, sends its MD5 as
     * event 51, and 3 s later sends event 30 with a FileEntityInfo naming that file.
     */
    private void otaTest(BleResponse response) {
        byte[] buffer = new byte[1024];
        File file = new File(new File(response.getService().getFilesDir(), "ota").getPath(), "ota.bin");
        // Creates the ota directory if needed, and any earlier copy is deleted so the asset is
        // written to a fresh file.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            InputStream is = response.getService().getAssets().open("ota.bin");
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The MD5 of the written file is what event 51 carries, so the device can compare it with
        // what it later receives.
        String md5 = ZipUtil.getFileMd5(file);

        response.getRequest().sendEvent(new BleEvent(51, md5));

        // The 3 s delay makes the file-entity event follow the MD5 event rather than race it.
        H.postDelayed(new Runnable() {
            @Override
            public void run() {
                FileEntityInfo fileEntityInfo = new FileEntityInfo((byte) 100, (byte) 0, "ota.bin", "ota");
                response.getRequest().sendEvent(new BleEvent(30, FileEntityInfo.getJson(fileEntityInfo)));
            }
        }, 3000);

    }

    /**
     * Used when an MD5 is stored under "ble-md5": that value is sent as event 51 and, 2 s later,
     * event 30 describes files/ota/ota.bin with the same FileEntityInfo fields otaTest uses.
     */
    private void onSdcardOta(BleResponse response) {
        String md5 = (String) SpApi.getObj("ble-md5", "");
        response.getRequest().sendEvent(new BleEvent(51, md5));
        H.postDelayed(new Runnable() {
            @Override
            public void run() {
                FileEntityInfo fileEntityInfo = new FileEntityInfo((byte) 100, (byte) 0, "ota.bin", "ota");
                response.getRequest().sendEvent(new BleEvent(30, FileEntityInfo.getJson(fileEntityInfo)));
            }
        }, 1000 * 2);
    }

    /**
     * Starts the OTA transfer when the device reports function 41. A non-empty stored "ble-md5"
     * takes precedence and hands off to onSdcardOta. Otherwise only the first DownloadInfo task is
     * looked at, and only if it is still in state 0; tasks in any other state, or an empty list,
     * send nothing.
     */
    private void onOTAStart(BleResponse response) {

        Logger.i(TAG, "handle: MSG_DEVICE_OTA_START");


        if (!TextUtils.isEmpty((CharSequence) SpApi.getObj("ble-md5", ""))) {
            onSdcardOta(response);
            return;
        }


        // The list is empty unless handleBleEventOtaCheck queued at least one image, so a start
        // request without a prior server check does nothing here.
        if (!DownloadInfo.getTasks().isEmpty()) {

            DeviceOtaInfo deviceOtaInfo = SpApi.getDeviceOtaInfo();
            DownloadInfo.DownloadTask downloadTask = DownloadInfo.getTasks().get(0);

            // Marking the task as 1 before sending means a repeated function 41 from the device
            // does not start the same task twice.
            if (downloadTask.getState() == 0) {
                downloadTask.setState(1);
                if (downloadTask.getType() == 2) {
                    response.getRequest().sendEvent(new BleEvent(50, downloadTask.getInfo().getData().getMd5()));
                } else if (downloadTask.getType() == 1) {
                    response.getRequest().sendEvent(new BleEvent(51, downloadTask.getInfo().getData().getMd5()));
                }

                // The same download description (server path plus task key) is used by every event
                // 60 send below.
                final String json = DownloadInfo.getItemInfo(downloadTask.getInfo().getData().getPath(), downloadTask.getKey());

                if (downloadTask.getType()==1) {
                    File dir = new File(new File(response.getService().getFilesDir(), "ota").getPath(), "ota.bin");
                    // A main image with cached bytes is checked against the file on disk: if its
                    // MD5 equals the stored MD5, no download is requested and the transfer state
                    // for the task key is set to 1 after 800 ms; a mismatch falls back to
                    // requesting the download.
                    if (deviceOtaInfo.getCache_size() > 0) {
                        String md5 = ZipUtil.getFileMd5(dir);
                        if (TextUtils.equals(deviceOtaInfo.getMd5(), md5)) {
                            H.postDelayed(() -> response.getRequest().getVm()
                                    .setFilesTransState(new FilesTransState(1, downloadTask.getKey())), 800);
                        } else {
                            H.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    response.getRequest().sendEvent(new BleEvent(60, json));
                                }
                            }, 500);
                        }
                    } else {
                        // No cached bytes: the download request goes out as event 60 after 500 ms,
                        // the same delay used for the mismatch case and for gx tasks.
                        H.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                response.getRequest().sendEvent(new BleEvent(60, json));
                            }
                        }, 500);
                    }
                } else {
                    H.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            response.getRequest().sendEvent(new BleEvent(60, json));
                        }
                    }, 500);
                }

            }
        }
    }

    /**
     * Handles module 11 responses by function id. It returns false only for function ids that have
     * no case, so callers can tell a handled response from an unknown one; case 39 returns true
     * early when it drops a request.
     */
    public boolean onDeviceHandle(final BleResponse response) {
        Logger.d(TAG, "onDeviceHandle: getFuncID=" + response.getFuncID());
        boolean isDisCmpleted = true;

        switch (response.getFuncID()) {

            case 1:
                response.getRequest().sendEvent(new BleEvent(136));
                break;

            case 13:
                Logger.d(TAG, "FUNC_DEVICE_RECOVERY======================= ");
                response.getRequest().sendEvent(new BleEvent(175));
                break;

            case 34:
                Logger.d(TAG, "MSG_DEVICE_BT_CONN_SUC======================= ");
                break;

            // Stores the alarm settings the watch sends and then posts event 169. An empty payload
            // is skipped, and parse errors are swallowed so a bad payload changes nothing.
            case 11: {
                try {
                    if (response.getDataSize() > 0) {
                        Logger.d(TAG, "alarm info >> " + new String(response.getData()));
                        AlarmInfo newInfo = new Gson().fromJson(new String(response.getData()), AlarmInfo.class);
                        if (newInfo != null) {
                            SpApi.setAlarmInfo(newInfo);
                            H.post(() -> response.getRequest().sendEvent(new BleEvent(169)));
                        }
                    }

                } catch (Throwable ignore) {
                }
            }
            break;

            case 21:
                // The watch can push dial info unprompted; it shares the callback used when the
                // app asked for it with event 112.
                onGetDialInfo_callback(response);
                break;

            case 30:
                // Both media functions are handed to MediaServe first, then 100 ms later events
                // 147 or 148 are sent through the view model.
                MediaServe.onBleResponse(response);
                H.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vm.setBleEvent(new BleEvent(147));
                    }
                }, 100);
                break;

            case 32:
                MediaServe.onBleResponse(response);
                H.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vm.setBleEvent(new BleEvent(148));
                    }
                }, 100);
                break;

            case 2:
                response.getRequest().sendEvent(new BleEvent(144));
                break;

            case 66: {
                Logger.i(TAG, "MSG_DEVICE_BIND >> " + new String(response.getData()));
                // The watch can report a bind result on its own; it goes through the same result
                // handling as the reply to the app's bind request.
                onDeviceBind_callback(response);
            }
            break;

            case 99: {
                Logger.i(TAG, "MSG_DEVICE_BIND_RESULT >> " + new String(response.getData()));
            }
            break;

            case 39: {
                // While a data sync task is running the OTA query is dropped and true is returned,
                // so hasRequest is not armed and event 131 is not sent.
                if (BleConnector.isInSyncTask()) {
                    Logger.e("OTA","data sync isBlock+++");
                    return true;
                }
                response.getRequest().sendEvent(new BleEvent(131));
                // Armed after event 131 is sent; handleBleEventOtaCheck consumes it when event 132
                // arrives, which onGetOTAInfo_callback publishes after storing the device OTA
                // info.
                hasRequest = true;

            }
            break;

            case 41:
                // The service is marked as in OTA before onOTAStart runs. Event 76 is sent after
                // onOTAStart has only queued its delayed sends, so 76 precedes the 500 ms or 800
                // ms work.
                response.getService().setOtaStart(true);
                onOTAStart(response);
                response.getRequest().sendEvent(new BleEvent(76));
                break;

            case 18:
                onGetSetting_callback(response);
                break;

            case 100:
                Logger.d(TAG, "MSG_DEVICE_BLE_DISCONNECT======================= ");
                // The disconnect is persisted under "device_disconnect" before event 14 is
                // published.
                SpApi.setObj("device_disconnect", true);
                response.getRequest().getVm().setBleEvent(14);
                break;

            case 85: {
                Logger.d(TAG, "MSG_DEVICE_FENCE_SYNC > " + new String(response.getData()));
                // Fence data is ignored when the payload is empty or when the stored device info
                // does not report isCMMC.
                if (response.getDataSize() <= 0) {
                    break;
                }
                if (!SpApi.getDeviceInfo().isCMMC()) {
                    Logger.d(TAG, "MSG_DEVICE_FENCE_SYNC > isCMMC == false!!!");
                    break;
                }
                JSONObject jsonObject;
                String json = new String(response.getData(), StandardCharsets.UTF_8);
                try {
                    // The fence time is updated before parsing, so it changes even when the JSON
                    // below turns out malformed.
                    SpApi.updateFenceTime();
                    jsonObject = new JSONObject(json);
                    // The "fence" flag mutes the notification only; the position is still stored
                    // and forwarded when it is true.
                    boolean isMute = (Boolean) SpApi.getObj("fence", false);
                    int latitude = jsonObject.getInt("lat");
                    int longitude = jsonObject.getInt("lng");
                    Logger.d("Fence", "> latitude = " + latitude + " longitude " + longitude);
                    // Coordinates arrive as integer millionths of a degree: a lat of 31230416
                    // becomes 31.230416 after dividing by 1,000,000. The converter takes longitude
                    // first.
                    GpsUtil.Gps gps = GpsUtil.wgs84ToGcj02(longitude / 1000_000f, latitude / 1000_000f);
                    SpApi.setFenceGps(gps);
                    BoxProxy.insertFenceGps(BoxFenceGps.build(gps.getLat(), gps.getLng()));
                    if (!isMute) {
                        response.getService().updateFenceNotification(latitude, longitude);
                    }
                    // Event 154 carries the raw JSONObject, so receivers get the unconverted
                    // integer coordinates, not the converted ones stored above.
                    response.getRequest().sendEvent(new BleEvent(154, jsonObject));
                } catch (Throwable ignore) {
                }
            }
            break;

            case 88:
                response.getRequest().sendEvent(new BleEvent(157));
                break;

            case 52: {
                Gson gson = new Gson();
                try {
                    String data = new String(response.getData());
                    // An empty payload makes Gson return null, and the resulting exception is
                    // caught and printed, so no event 75 is sent.
                    FotaState fotaState = gson.fromJson(data, FotaState.class);
                    Logger.e("OTA", "ota state :" + fotaState.getState());
                    response.getRequest().sendEvent(new BleEvent(75,fotaState.getState()));
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            break;

            case 71: {
                if (response.getDataSize() > 0) {
                    String json = new String(response.getData(), StandardCharsets.UTF_8);
                    Gson gson = new Gson();
                    try {
                        DeviceTimeInfo info = gson.fromJson(json, DeviceTimeInfo.class);
                        SpApi.cacheDeviceTimeInfo(info);
                        Logger.d(TAG, "MSG_DEVICE_POST_SYNC_TIME_FLAG: " + info);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                    // Event 133 is sent whenever the payload is non-empty, even if parsing or
                    // caching the time failed.
                    response.getRequest().sendEvent(new BleEvent(133));
                }
            }
            break;

            case 91: {
                if (response.getDataSize() > 0) {
                    String json = new String(response.getData(), StandardCharsets.UTF_8);
                    Logger.d(TAG, "MSG_DEVICE_CLOCK_UPDATE_STATE > " + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        int state = object.getInt("state");
                        // State 1 with a stored "clock_update" object starts a watch-face install:
                        // event 52 sends the MD5 and the clock.zip download request follows 500 ms
                        // later.
                        if (state == 1) {
                            JSONObject info = (JSONObject)SpApi.getObj("clock_update");
                            if (info != null) {
                                response.getRequest().sendEvent(new BleEvent(52, info.getString("md5")));
                                String jsonStr = DownloadInfo.getItemInfo(info.getString("url"), "clock.zip");
                                H.postDelayed(() -> response.getRequest()
                                        .sendEvent(new BleEvent(60, jsonStr)),500);
                            }
                            // This break leaves the switch from inside the try, so state 1 never
                            // publishes dial event 2003, even when no clock_update object is
                            // stored.
                            break;
                        }
                        // Any state other than 1 is forwarded to the dial listeners unchanged.
                        response.getRequest().getVm().setBleDialEvent(new BleEvent(2003, state));
                    } catch (Throwable ignore) {
                    }
                }
                break;
            }

            case 105: {
                if (response.getDataSize() > 0) {
                    String json = new String(response.getData(), StandardCharsets.UTF_8);
                    Logger.d(TAG, "MSG_DEVICE_JS_APP_STORE_STATE > " + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        int state = object.getInt("state");
                        BleJsApkEntity entity = (BleJsApkEntity) SpApi.getObj("curr_jsapp_store_entity");
                        // The transfer of jsapp.bin is marked as state 1 only when the watch
                        // reports its UI ready and the stored app entity is itself in the ready
                        // state.
                        if (entity != null && state == JsAppStoreStates.JSAPP_STORE_STATE_UI_READY_OK.getValue()
                        && entity.getStatus() == JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue()) {
                            H.postDelayed(() -> vm.setFilesTransState(
                                    new FilesTransState(1, "jsapp.bin")), 10);
                        }
                        // The state is forwarded as event 2010 whenever the JSON parses, whether
                        // or not the transfer state was set above.
                        response.getRequest().getVm().setBleJsAppStoreEvent(new BleEvent(2010, state));
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
            break;

            default:
                // Unknown function ids report false so the caller knows this module handler did
                // nothing.
                isDisCmpleted = false;
                break;

        }
        return isDisCmpleted;
    }

    /**
     * Handles module 81 responses, which carry binary payloads. Every path returns true, including
     * function ids with no branch.
     */
    public boolean onBinHandle(BleResponse response) {
        boolean isDisCmpleted = true;
        if (response.getFuncID() == 1) { //handle gps data
            Logger.i(TAG, "handle gps data size=" + response.getDataSize() + " crc check=" + response.isCRC());
            // An empty GPS payload returns before event 125 is sent and before the exercise GPS
            // sync state changes.
            if (response.getDataSize() < 1) {
                return true;
            }
            // The time range stored under "gps_time" is used to stamp the GpsData; when none is
            // stored the start and end times are left unset.
            final RequestTime requestTime = (RequestTime) SpApi.getObj("gps_time");

            try {
                byte[] bytes = response.getData();
                int len = response.getDataSize();
                final List<GpsData.Gps> gps = new ArrayList<>();
                // each record: time, lat, lng as 4-byte ints (coordinates scaled by 1e6)
                for (int i = 0; i < len; i += 12) {
                    // A 36-byte payload gives three records at offsets 0, 12 and 24, each
                    // converted from WGS-84 to GCJ-02 before it is stored.
                    int time = ByteUtil.getIntOfBuffer(bytes, i);
                    final float lat = ByteUtil.getIntOfBuffer(bytes, i + 4) / 1000_000f;
                    final float lng = ByteUtil.getIntOfBuffer(bytes, i + 8) / 1000_000f;

                    GpsUtil.Gps ll = GpsUtil.wgs84ToGcj02(lng, lat);
                    gps.add(new GpsData.Gps(ll.getLng(), ll.getLat(), time));
                }

                Logger.e(TAG, " gps size : = " + gps.size());

                final GpsData data = new GpsData();
                if (requestTime != null) {
                    data.setEndTime(requestTime.getEndtime());
                    data.setStartTime(requestTime.getStarttime());
                }
                data.setData(gps);

                // All converted records are inserted in one call after the whole buffer has been
                // read.
                BoxProxy.insertGps2(data.toGpsItems());
            } catch (Throwable ex) {
                Logger.e(ex, TAG, ex.getMessage());
            } finally {
                // Event 125 is sent from finally, so it follows even a parse or insert failure.
                response.getRequest().sendEvent(new BleEvent(125));
            }
            // The CRC result sets the exercise GPS sync state: 2 when it passed, -1 when it
            // failed; the data is stored either way.
            if (response.isCRC()) {
                BleConnector.updateExersiceGpsSyncState(2);
            } else {
                BleConnector.updateExersiceGpsSyncState(-1);
            }
            return isDisCmpleted;
        }

        if (response.getFuncID() == 2) {
            // A dump or offline-log frame resets the chat retry counter as well as storing the raw
            // bytes and marking the receive sync state 2.
            sRetryTimes = 0;
            Logger.i(TAG, "handle dump data size = " + response.getDataSize());
            SpApi.setObj("dump", response.getData());
            BleConnector.updateRxFileSyncState(2);
            return isDisCmpleted;
        }

        if (response.getFuncID() == 3) {
            Logger.i(TAG, "sRetryTimes = " + sRetryTimes);
            sRetryTimes = 0;
            Logger.i(TAG, "handle offline log data size = " + response.getDataSize());
            SpApi.setObj("off-log", response.getData());
            BleConnector.updateRxFileSyncState(2);
            return isDisCmpleted;
        }

        if (response.getFuncID() == 4) {
            // Remote files are handed on by reference: the bytes and the path are stored under a
            // random UUID key and "path-" plus that key, and event 82 carries only the key.
            Logger.i(TAG, "handle remote file data size = " + response.getDataSize() + " path " + response.getFilePath()+" @"+Integer.toHexString(response.hashCode()));
            if (response.getDataSize() > 0) {
                byte[] bytes = response.getData();
                final String key = UUID.randomUUID().toString();
                SpApi.setObj(key, bytes);
                SpApi.setObj("path-" + key, response.getFilePath());
                response.getRequest().sendEvent(new BleEvent(82, key));
            }
            return isDisCmpleted;
        }

        if (response.getFuncID() == 5) {
            // Audio is stored and event 155 sent only when the CRC passed and the payload is
            // non-empty; insert errors are swallowed.
            if (response.isCRC()) {
                if (response.getDataSize() > 0) {
                    try {
                        AudioEntity entity = new AudioEntity();
                        entity.setData(response.getData());
                        BoxProxy.insertAudioEntity(entity, 1);
                        response.getRequest().sendEvent(new BleEvent(155));
                    } catch (Throwable ignore) {
                    }
                }
            } else { // CRC check failed: request the chat data again, up to 3 times
                // Post-increment lets counter values 0, 1 and 2 through, so three retries are made
                // 1.2 s apart and the fourth failure resets the counter without a retry. A
                // successful chat frame does not reset it.
                if (sRetryTimes++ < 3) {
                    H.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            response.getRequest().sendEvent(new BleEvent(157));
                        }
                    }, 1200);
                } else {
                    sRetryTimes = 0;
                }
            }
            return isDisCmpleted;
        }

        return isDisCmpleted;
    }

    /**
     * Handles module 80 file-transfer responses: function 0 marks the transmit sync state as 2,
     * functions 1, 3 and 4 are consumed with no action, and any other id returns false.
     */
    public boolean onFilesHandle(BleResponse response) {
        Logger.d(TAG, "onFilesHandle bleResponse isDisCmpleted=" + response.getResponseState() + " getFuncID=" + response.getFuncID());
        boolean isDisCmpleted = true;

        if (response.getFuncID() == 0) {
            BleConnector.updateTxFileSyncState(2);
            return true;
        }


        if (response.getFuncID() == 1
                || response.getFuncID() == 3
                || response.getFuncID() == 4) {
            return true;
        }

        isDisCmpleted = false;
        return isDisCmpleted;
    }

    /**
     * Picks the module handler by module id: 11 for device messages, 81 for binary data, 80 for
     * file transfer; any other module returns false.
     */
    private boolean handle(BleResponse response) {
        if (response.getModuleID() == 11) {
            return onDeviceHandle(response);
        } else if (response.getModuleID() == 81) {
            return onBinHandle(response);
        } else if (response.getModuleID() == 80) {
            return onFilesHandle(response);
        }
        return false;
    }

    /**
     * Decides whether an incoming chunk belongs to the request in flight.
     */
    private boolean equalsRequest(BleResponse target, byte[] rxTemp) {
        final BleRequest request = target.getRequest();

        // frames shaped "@+?@+?" carry the module id at [2] and the event id at [5]
        boolean isEquals = true;
        // Frames shorter than six bytes or without the header pattern count as matching, so
        // continuation chunks of a response go to the in-flight request.
        if (rxTemp.length > 5
                && rxTemp[0] == '@' && rxTemp[1] == '+' && rxTemp[3] == '@' && rxTemp[4] == '+') {
            isEquals = !(rxTemp[2] != request.getModuleId() || rxTemp[5] != request.getEventId());
        }
        if (!isEquals) {
            // Reached only when the header was present, so indexes 2 and 5 exist here.
            Logger.w(TAG, "equalsRequest isEquals=" + isEquals + " curr"
                    + " mId=" + request.getModuleId() + " eId=" + request.getEventId() + " rx"
                    + " mId=" + rxTemp[2] + " eId=" + rxTemp[5]);
        }
        return isEquals;
    }

    /**
     * Entry point for raw bytes. A matching chunk goes to the response of the request in flight,
     * anything else to staticResponse, which must not be null. A response is accumulated chunk by
     * chunk until isFinish reports it complete; then the dispatcher gets the first chance,
     * handle() runs only if the dispatcher returns false, and onResponse is called on the request
     * in both cases.
     */
    public void onHandleData(final DataEmitter emitter, BleResponse bleResponse, BleResponse staticResponse, byte[] data) {

        Logger.w(TAG, "onHandleData  bleResponse=" + bleResponse);
        if (bleResponse != null
                && equalsRequest(bleResponse, data))  {
            bleResponse.handle(data);
            if (bleResponse.isFinish()) {
                boolean isDisCmpleted = emitter.dispatchBleResponse(bleResponse);
                Logger.d(TAG, "onHandleData bleResponse isDisCmpleted=" + isDisCmpleted);
                // Module handlers run only for responses the emitter's dispatcher did not
                // complete, so one response is never handled twice.
                if (!isDisCmpleted) {
                    handle(bleResponse);
                }
                bleResponse.getRequest().onResponse(bleResponse);
            }

        } else {
            // Frames for no pending request, or for a different module or event, are accumulated
            // in the shared static response.
            staticResponse.handle(data);
            if (staticResponse.isFinish()) {
                boolean isDisCmpleted = emitter.dispatchBleResponse(staticResponse);
                Logger.w(TAG, "onHandleData staticResponse isDisCmpleted=" + isDisCmpleted);
                if (!isDisCmpleted) {
                    handle(staticResponse);
                }
                staticResponse.getRequest().onResponse(staticResponse);
            }
        }

    }

    /**
     * Maps app-side event codes to DataEmitter requests. The event value is cast per case: a
     * String for most codes, a RequestTime for 114, 116, 123, 124, 166, 170 and 174, a JSONObject
     * for 160; a value of another type throws ClassCastException and a null RequestTime throws
     * NullPointerException. Codes with no case are ignored.
     */
    public void doBleEventHandle(final BleEvent bleEvent) {

        switch (bleEvent.getEvent()) {
            case 50:
            case 51:
                Logger.d(TAG, "EVENT_SET_HIS_MD5 doBleEventHandle: is gx = " + (bleEvent.getEvent() == 50));
                // Events 50 and 51 send the same MD5 command; only the boolean differs, true for
                // 50, matching the gx task type in onOTAStart.
                dataEmitter.onSetMd5((String) bleEvent.getValue(), bleEvent.getEvent() == 50, new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        Logger.d(TAG, "onSetMd5 EVENT_SET_HIS_MD5 onCallback");
                    }
                });
                break;

            case 52:
                Logger.d(TAG, "EVENT_SET_CLOCK_MD5 doBleEvent");
                // The clock MD5 uses the overload taking a byte, 0x3, instead of the boolean used
                // for events 50 and 51.
                dataEmitter.onSetMd5((String) bleEvent.getValue(), (byte)0x3, new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        Logger.d(TAG, "onSetMd5 EVENT_SET_CLOCK_MD5 onCallback");
                    }
                });
                break;

            case 69:
                dataEmitter.onReboot(new DataCallback() {

                    @Override
                    public void onCallback(BleResponse item) {
                        onReboot_callback(item);
                    }
                });
                break;

            case 100:
                dataEmitter.onNotification(new DataCallback() {

                    @Override
                    public void onCallback(BleResponse item) {
                        onNotification_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 101:
                dataEmitter.onContact(new DataCallback() {

                    @Override
                    public void onCallback(BleResponse item) {
                        onContact_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 103:
                dataEmitter.onSetAlarm(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetAlarm_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 104:
                dataEmitter.onSetDial(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetDial_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 105:
                dataEmitter.onGetWorkout(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetWorkout_callback(item);
                    }
                });
                break;

            case 106:
                dataEmitter.onCall(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onCall_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 107:
                dataEmitter.onCallStop(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onCallStop_callback(item);
                    }
                });
                break;

            case 108:
                dataEmitter.onSetTime(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetTime_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 109:
                dataEmitter.onSetProfile(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetProfile_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 110:
                dataEmitter.onSetHealthSettings(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetHealthSettings_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 111:
                dataEmitter.onSetSportsGoal(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetSportsGoal_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 112:
                dataEmitter.onGetDialInfo(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetDialInfo_callback(item);
                    }
                });
                break;

            case 114:
                RequestTime healthRequestTime = (RequestTime) bleEvent.getValue();
                // The RequestTime is dereferenced here in the log before the request is sent.
                Logger.d(TAG, "EVENT_BLE_GET_HEALTH doBleEvent: healthRequestTime.getStarttime():" + healthRequestTime.getStarttime() + "RequestTime.getEndtime()：" + healthRequestTime.getEndtime());
                dataEmitter.onGetHealthHistory(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetHealthHistory_callback(item);
                    }
                }, healthRequestTime.getStarttime(), healthRequestTime.getEndtime());
                break;

            case 113:
                dataEmitter.onGetDeviceInfo(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetDeviceInfo_callback(item);
                    }
                });
                break;

            case 115:
                dataEmitter.onGetMotionCurrent(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetMotionCurrent_callback(item);
                    }
                });
                break;

            case 116:
                RequestTime motionRequestTime = (RequestTime) bleEvent.getValue();
                dataEmitter.onGetMotionHistory(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetMotionHistory_callback(item);
                    }
                }, motionRequestTime.getStarttime(), motionRequestTime.getEndtime());
                break;

            case 117:
                dataEmitter.onGetBatteryInfo(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetBatteryInfo_callback(item);
                    }
                });
                break;

            case 118:
                dataEmitter.onSetConnectInfo(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetConnectInfo_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 119:
                dataEmitter.onCloseBrScan(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onCloseBrScan_callback(item);
                    }
                });
                break;

            case 120:
                dataEmitter.onSendOtaVersion(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSendOtaVersion_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 122:
                dataEmitter.onSendOtaNewVersion(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSendOtaNewVersion_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 123:
                RequestTime requestTime = (RequestTime) bleEvent.getValue();
                dataEmitter.onGetExerciseHistory(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetExerciseHistory_callback(item);
                    }
                }, requestTime.getStarttime(), requestTime.getEndtime());
                break;

            case 124:
                RequestTime requestGpsTime = (RequestTime) bleEvent.getValue();
                dataEmitter.onGetGpsHistory(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetGpsHistory_callback(item);
                    }
                }, requestGpsTime.getStarttime(), requestGpsTime.getEndtime());
                break;

            case 126:
                dataEmitter.onSyncSendWX(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSyncSendWX_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 128:
            case 167:
                // Codes 128 and 167 send the same bind request and share the bind result handling.
                dataEmitter.onDeviceBind(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onDeviceBind_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 129:
                dataEmitter.onDeviceUnbind(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onDeviceUnbind_callback(item);
                    }
                });
                break;

            case 131:
                dataEmitter.onGetOTAInfo(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetOTAInfo_callback(item);
                    }
                });
                break;

            case 132:
                // No request goes to the watch here; this runs the server OTA check, which does
                // nothing unless a device OTA query armed hasRequest.
                handleBleEventOtaCheck();
                break;

            case 139:
                dataEmitter.onGetDump(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetDump_callback(item);
                    }
                });
                break;

            case 141:
                dataEmitter.onGetSetting(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetSetting_callback(item);
                    }
                });
                break;

            case 143:
                dataEmitter.onSyncSendTodayWx(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSyncSendTodayWx_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 145:
                dataEmitter.onStopFindWatch(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onStopFindWatch_callback(item);
                    }
                });
                break;

            case 146:
                dataEmitter.onFindPhoneDone(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onFindPhoneDone_callback(item);
                    }
                });
                break;

            case 149:
                dataEmitter.onGetRemoteFiles(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetRemoteFiles_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 150:
                dataEmitter.onSetEmgContacts(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onSetEmgContacts_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 151:
                dataEmitter.onGetSleep(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetSleep_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 152:
                dataEmitter.onGetSleepDetail(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetSleepDetail_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 157:
                dataEmitter.onChatSync(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onChatSync_callback(item);
                    }
                });
                break;

            case 158:
                dataEmitter.onPrepareChatIoFile(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onPrepareChatPath_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 160:
                JSONObject jso = (JSONObject) bleEvent.getValue();
                dataEmitter.onStartClockSync(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onStartClockSync_callback(item);
                    }
                }, jso);
                break;


            case 161:
            case 164:
                // Codes 161 and 164 send the same list request; the event code is passed on so the
                // callback can report 2001 or 2004.
                dataEmitter.getClockList(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        getClockList_callback(bleEvent.getEvent(), item);
                    }
                });
                break;

            case 162:
                dataEmitter.removeClock(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        removeClock_callback(item);
                    }
                }, (String) bleEvent.getValue());
                break;

            case 166:
                RequestTime requestTimeGps = (RequestTime) bleEvent.getValue();
                dataEmitter.onRemoveGpsHistory(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onRemoveGpsHistory_callback(item);
                    }
                }, requestTimeGps.getStarttime(), requestTimeGps.getEndtime());
                break;

            case 170:
                RequestTime requestTimeCelsius = (RequestTime) bleEvent.getValue();
                dataEmitter.onGetCelsiusHistory(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetCelsiusHistory_callback(item);
                    }
                }, requestTimeCelsius.getStarttime(), requestTimeCelsius.getEndtime());
                break;

            case 174:
                RequestTime exDetail = (RequestTime) bleEvent.getValue();
                dataEmitter.onGetExerciseDetail(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        onGetExerciseDetail_callback(item);
                    }
                }, exDetail.getStarttime(), exDetail.getEndtime());
                break;

            case 176:
                String name = (String) bleEvent.getValue();
                dataEmitter.onStartJsAppInstall(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onStartJsAppInstall_callback(item);
                    }
                }, name);
                break;

            case 177:
                String encryName = (String) bleEvent.getValue();
                dataEmitter.onJsAppUninstall(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse item) {
                        onJsAppUninstall_callback(item);
                    }
                }, encryName);
                break;

            case 178:
                dataEmitter.getJsAppList(new DataCallback(true) {
                    @Override
                    public void onCallback(BleResponse item) {
                        getJsAppList_callback(item);
                    }
                });
                break;

            default:
                break;

        }

    }

    public void onReboot_callback(BleResponse response) {
        Logger.d(TAG, "EVENT_BLE_REBOOT cb ");
    }

    public void onNotification_callback(BleResponse response) {
        Logger.d(TAG, "EVENT_BLE_NOTIFICATION cb doBleEvent: " + response.getResponseState());
    }

    public void onContact_callback(BleResponse response) {
        Logger.d(TAG, "EVENT_BLE_CONTACT cb doBleEvent: " + response.getResponseState());
        // Posts event 85 through the service rather than the view model, on the handler thread.
        H.post(() -> response.getService().setBleEvent(new BleEvent(85)));
    }

    public void onSetAlarm_callback(BleResponse response) {
        Logger.d(TAG, "EVENT_BLE_SET_ALARM cb doBleEvent: " + response.getResponseState());
    }

    public void onSetDial_callback(BleResponse response) {
        Logger.d(TAG, "EVENT_BLE_SET_DIAL cb doBleEvent: " + response.getResponseState());
    }

    /**
     * Parses the workout reply into a BleJson and hands it to the view model. An empty payload
     * parses to null, which is passed on as is; malformed JSON is caught and printed.
     */
    public void onGetWorkout_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_WORKOUT cb doBleEvent: " + item.getResponseState());
        String data = new String(item.getData(), StandardCharsets.UTF_8);
        try {
            BleJson json = new Gson().fromJson(data, BleJson.class);
            vm.setHealthJson(json);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    public void onCall_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_ON_CALL doBleEvent: " + item.getResponseState());
    }

    public void onCallStop_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_ON_CALL_STOP doBleEvent: " + item.getResponseState());
    }

    /**
     * Records the moment the time was set: for example 1,700,000,000,000 ms becomes 1,700,000,000
     * s. The value is set on the cached time info and copied into the stored info, which is the
     * one written back locally.
     */
    public void onSetTime_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_TIME doBleEvent: " + item.getResponseState());

        DeviceTimeInfo timeInfo = SpApi.getDeviceTimeInfo();
        DeviceTimeInfo time = SpApi.getCacheDeviceTimeInfo();

        time.setTime((int) (System.currentTimeMillis() / 1000L));
        timeInfo.setTime(time.getTime());
        SpApi.updateDeviceTimeInfoToLocal(timeInfo);
    }

    public void onSetProfile_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_PERSONAL doBleEvent: " + item.getResponseState());
    }

    public void onSetHealthSettings_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_HEATH doBleEvent: " + item.getResponseState());
    }

    public void onSetSportsGoal_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_GOAL doBleEvent: " + item.getResponseState());
    }

    /**
     * Stores dial info and publishes event 88 after 10 ms. It has no try block, so malformed JSON
     * throws to the caller, which may be onDeviceHandle case 21.
     */
    public void onGetDialInfo_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_DIAL doBleEvent: " + item.getResponseState());
        if (item.getDataSize() > 0) {
            DialInfo dialInfo = new Gson().fromJson(new String(item.getData()), DialInfo.class);
            if (dialInfo != null) {
                Logger.d(TAG, "dial index = " + dialInfo.getIndex());
                SpApi.setDialInfo(dialInfo);
                H.postDelayed(() -> vm.setBleEvent(new BleEvent(88)), 10);
            }
        }
    }

    public void onGetHealthHistory_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_HEALTH doBleEvent: " + item.getResponseState() + " item.getDataSize()=" + item.getDataSize());
        if (item.getDataSize() > 0) {

            final String data = new String(item.getData(), StandardCharsets.UTF_8);

            try {
                // Parsing and storage of health history are left to WatchDataHandle; a failure is
                // only logged.
                WatchDataHandle.set_health_data(data);
            } catch (Exception e) {
                Logger.d(TAG, "xhl save local error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores device info and publishes event 121 only when parsing yields an object; an empty
     * payload parses to null and publishes nothing.
     */
    public void onGetDeviceInfo_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_DEVICE doBleEvent: " + item.getResponseState());
        String json = new String(item.getData(), StandardCharsets.UTF_8);
        try {
            DeviceInfo info = new Gson().fromJson(json, DeviceInfo.class);
            if (info != null) {
                SpApi.setDeviceInfo(info);
                vm.setBleEvent(new BleEvent(121));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the device OTA info and forwards the raw JSON as event 132, the code doBleEventHandle
     * maps to the server OTA check, so the free space and cache size read there come from this
     * reply.
     */
    public void onGetOTAInfo_callback(BleResponse item) {
        if (item.getDataSize() > 0) {
            String json = new String(item.getData(), StandardCharsets.UTF_8);
            Logger.d(TAG, "EVENT_BLE_GET_OTA_INFO");
            try {
                DeviceOtaInfo info = new Gson().fromJson(json, DeviceOtaInfo.class);
                if (info != null) {
                    SpApi.setDeviceOtaInfo(info);
                    vm.setBleEvent(new BleEvent(132,json));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The current motion values reach the view model at once; event 78 follows 300 ms later.
     */
    public void onGetMotionCurrent_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_MOTION_CURRENT doBleEvent: " + item.getResponseState());
        String json = new String(item.getData(), StandardCharsets.UTF_8);
        try {
            BleMotion bleMotion = new Gson().fromJson(json, BleMotion.class);
            if (bleMotion != null) {
                vm.setHealthMotion(bleMotion);
                H.postDelayed(() -> vm.setBleEvent(new BleEvent(78)), 300);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Motion history is parsed and stored by WatchDataHandle; empty payloads are skipped.
     */
    public void onGetMotionHistory_callback(BleResponse item) {
        if (item.getDataSize() > 0) {
            String json = new String(item.getData(), StandardCharsets.UTF_8);
            Logger.d(TAG, "EVENT_BLE_GET_MOTION");
            try {
                WatchDataHandle.set_motion_data(json);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Battery info goes to both the view model and SpApi, and only when parsing yields an object.
     */
    public void onGetBatteryInfo_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_BATTERY doBleEvent:" + item.getResponseState());
        if (item.getDataSize() > 0) {
            String json = new String(item.getData(), StandardCharsets.UTF_8);
            try {
                BatteryInfo info = new Gson().fromJson(json, BatteryInfo.class);
                if (info != null) {
                    vm.setBattery(info);
                    SpApi.setBatteryInfo(info);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onSetConnectInfo_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_CONN doBleEvent: " + item.getResponseState());
    }

    public void onCloseBrScan_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_CLOSE_BR_SCAN doBleEvent: " + item.getResponseState());
    }

    public void onSendOtaVersion_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SEND_OTA_VERSION doBleEvent: " + item.getResponseState());
    }

    /**
     * Event 1122 is published 300 ms after the new-version reply, whatever its response state.
     */
    public void onSendOtaNewVersion_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SEND_OTA_NEWVERSION doBleEvent: " + item.getResponseState());
        H.postDelayed(() -> vm.setBleEvent(new BleEvent(1122)), 300);
    }

    /**
     * Returns the parsed ExerciseInfo, or null for an empty payload or when Gson throws; records
     * are persisted only when the data list is non-empty. doBleEventHandle ignores the return
     * value.
     */
    public ExerciseInfo onGetExerciseHistory_callback(BleResponse item) {
        ExerciseInfo info = null;
        if (item.getDataSize() > 0) {
            String json = new String(item.getData(), StandardCharsets.UTF_8);
            Logger.i(TAG, "EVENT_BLE_GET_EXERCISE doBleEvent: " + json);
            Gson gson = new Gson();
            try {
                info = gson.fromJson(json, ExerciseInfo.class);
                if (info.getData() != null && !info.getData().isEmpty()) {
                    BoxProxy.insert(info);
                    SpApi.setObj("exercise", info);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
        return info;
    }

    public void onGetGpsHistory_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_GPS doBleEvent: module id = " + item.getModuleID() + " event id = " + item.getFuncID());
    }

    public void onSyncSendWX_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SEND_WX doBleEvent: module id = " + item.getModuleID() + " event id = " + item.getFuncID());
    }

    public void onSyncSendTodayWx_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SEND_WX_24 doBleEvent: module id = " + item.getModuleID() + " event id = " + item.getFuncID());
    }

    /**
     * Reads the bind result from JSON: 2 means the watch wants a pairing acknowledgement, 1 means
     * bound, anything else (including a parse failure, which gives 0) means not bound. An empty
     * payload changes nothing.
     */
    public void onDeviceBind_callback(BleResponse item) {

        // Chooses which ID is stored as the bound ID below when a token is available.
        final boolean isNewVersion = (boolean) SpApi.getObj("is_bind_w_new_ver", false);

        int result;
        Logger.d(TAG, "EVENT_BLE_ON_DEVICE_BIND on device bind: module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " isNewVersion=" + isNewVersion);
        if (item.getDataSize() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(new String(item.getData()));
                result = jsonObject.getInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
                result = 0;
            }
            // Persisted for every result, so a later result other than 2 clears the
            // acknowledgement flag.
            SpApi.setObj("need_pair_ack", result == 2);
            boolean finalIsBindOK = false;
            // Result 2 leaves the bound state untouched and only publishes event 171 with
            // is_first_bind set.
            if (result == 2) {
                SpApi.setObj("is_first_bind", true);
                H.postDelayed(() -> vm.setBleEvent(new BleEvent(171)), 0);
            } else {
                finalIsBindOK = result == 1;
                SpApi.setBleBound(finalIsBindOK);
                Logger.d(TAG, "onDeviceBind_callback finalIsBindOK= " + finalIsBindOK);

                // A second variable is needed because finalIsBindOK is assigned twice and so
                // cannot be captured by the lambda.
                boolean finalIsBindOK1 = finalIsBindOK;
                H.postDelayed(() -> vm.setBleEvent(new BleEvent(130,  finalIsBindOK1)),0);

                // A bound ID is written only on a successful bind when none is stored yet, so
                // rebinding keeps the existing ID.
                if (finalIsBindOK && TextUtils.isEmpty(SpApi.getBoundID())) {
                    if (SpApi.getTokenInfo() != null) {
                        SpApi.setBoundID(isNewVersion ?
                                SpApi.getTokenInfo().getKeep_alive_id() : BindUserInfo.ID);
                    } else {
                        SpApi.setBoundID(BindUserInfo.ID);
                    }
                }

            }

        }
    }

    public void onDeviceUnbind_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_ON_DEVICE_UNBIND on device unbind: module id = " + item.getModuleID() + " event id = " + item.getFuncID());
    }

    public void onGetDump_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_DUMP dump module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
        if (item.getDataSize() > 0) {
            // Stores the dump bytes under the same "dump" key that onBinHandle function 2 uses.
            SpApi.setObj("dump", item.getData());
        }
    }

    public void onGetOfflineLog_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_OFFLINE_LOG offline log module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    /**
     * Also used when the watch pushes settings (onDeviceHandle case 18). Settings are stored
     * through WatchDataHandle, then events 135 and 168 are published in that order from one posted
     * runnable.
     */
    public void onGetSetting_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_SYNC_WATCH_SETTINGS_TO_LOCAL OK - onGetSetting = " + item.getModuleID() + " event id = " + item.getFuncID());
        if (item.getDataSize() > 0) {
            final String data = new String(item.getData());
            WatchDataHandle.set_info_by_watch(data);
            H.post(new Runnable() {
                @Override
                public void run() {
                    vm.setBleEvent(new BleEvent(135));
                    vm.setBleEvent(new BleEvent(168));
                }
            });
        }

    }

    public void onStopFindWatch_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_FIND_WATCH_STOP StopFindWatch response state = " + item.getResponseState());
    }

    public void onFindPhoneDone_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_FIND_PHONE_STOP StopFindPhone response state = " + item.getResponseState());
        if (H != null) {
            H.post(new Runnable() {
                @Override
                public void run() {
                    // Stopping playback runs on the handler thread.
                    MediaServe.onStop();
                }
            });
        }
    }

    public void onGetRemoteFiles_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_REMOTE_FILES remote file module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    public void onSetEmgContacts_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_SET_EMG_CONTACTS set EMG module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
        // Event 163 is published whatever the response state.
        H.post(() -> vm.setBleEvent(163));
    }

    /**
     * Inserts the sleep list and publishes event 153; any failure logs the raw payload under the
     * "Sleep" tag and publishes nothing.
     */
    public void onGetSleep_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_SLEEP get sleep module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
        if (item.getDataSize() > 0) {
            try {
                BleSleeps bleSleeps = new Gson().fromJson(new String(item.getData()), BleSleeps.class);
                BoxProxy.insertSleep2(bleSleeps.getList());
                H.post(() -> vm.setBleEvent(153));
            } catch (Throwable e) {
                Logger.e("Sleep", new String(item.getData()));
            }
        }
    }


    public void onGetSleepDetail_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GET_SLEEP_DETAIL get sleep detail module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
        if (item.getDataSize() > 0) {
            try {
                BleSleepDetail2 bleSleepDetail = new Gson().fromJson(new String(item.getData()), BleSleepDetail2.class);
                // Details are inserted only when the parsed object reports a non-zero size;
                // errors, including a null parse result, are swallowed.
                if (bleSleepDetail.getSize() > 0) {
                    BoxProxy.insertSleepDetail2(bleSleepDetail.getList());
                }
            } catch (Throwable ignore) {
            }
        }
    }

    public void onChatSync_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_CHAT_SYNC get chat voice module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    public void onPrepareChatPath_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_CHAT_SEND_PREPARE get chat prepare module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    public void onStartClockSync_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_CLOCK_UPDATE_START on start clock module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    /**
     * Reports the watch faces installed on the watch. Event 161 maps to 2001 and 164 to 2004,
     * except on the first sync, which reports 2005 instead. The device's clock keys are sent to a
     * server for details, and the stored install list is replaced, cleared, or left as is
     * depending on the outcome.
     */
    public void getClockList_callback(int bleEvent, final BleResponse item) {

        int event = bleEvent == 161 ? 2001 : 2004;
        if (item.getDataSize() > 0) {
            Logger.d(TAG, "EVENT_BLE_CLOCK_GET_LIST event=" + event);
            // First sync is the absence of "dial_index"; it is set to true before parsing, so a
            // failed first parse still uses up the first-sync status. For example the first 161
            // reports 2005 and later ones 2001.
            final Object obj = SpApi.getObj("dial_index");
            final boolean isFirstSync = obj == null;
            SpApi.setObj("dial_index", true);

            try {
                JSONObject object = new JSONObject(new String(item.getData()));
                JSONArray array = new JSONArray();
                // A reply without "dy_clocks" clears the stored list and reports at once, with no
                // server request.
                if (!object.has("dy_clocks")) {
                    SpApi.clearDialInstallList();
                    if (isFirstSync) {
                        item.getRequest().getVm().setBleDialEvent(new BleEvent(2005));
                    } else {
                        item.getRequest().getVm().setBleDialEvent(new BleEvent(event));
                    }
                    return;
                }
                JSONArray jsonArray = object.getJSONArray("dy_clocks");
                // Keys are collected in the watch's order; that order is later applied to the
                // server result with entity.sort.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject clockItem = jsonArray.getJSONObject(i);
                    array.put(clockItem.getString("key"));
                }
                // An empty clock array is handled like a missing one: the list is cleared and the
                // event sent without a server request.
                if (jsonArray.length() < 1) {
                    SpApi.clearDialInstallList();
                    if (isFirstSync) {
                        item.getRequest().getVm().setBleDialEvent(new BleEvent(2005));
                    } else {
                        item.getRequest().getVm().setBleDialEvent(new BleEvent(event));
                    }
                    return;
                }
                final int finalEvent = event;
                // The server request runs through the service's post rather than in this callback.
                // The finally block publishes exactly one dial event whether it succeeds, fails or
                // gets nothing.
                item.getService().post(() -> {
                    try {
                        String json = OkHttpUtil.single().requestDialInstallList2(array);
                        if (json != null) {
                            Logger.d("OP Dial", "json > " + json);
                            DialInstallListEntity entity = new Gson().fromJson(json, DialInstallListEntity.class);
                            // A nonzero code or empty data leaves the previously stored install
                            // list as it was; only an exception clears it.
                            if (entity.getCode() == 0 && !entity.getData().isEmpty()) {
                                entity.sort(array);
                                SpApi.setDialInstallList(new Gson().toJson(entity));
                            }
                        }
                    } catch (Throwable e) {
                        SpApi.clearDialInstallList();
                    } finally {
                        if (!isFirstSync) {
                            item.getRequest().getVm().setBleDialEvent(new BleEvent(finalEvent));
                        } else {
                            item.getRequest().getVm().setBleDialEvent(new BleEvent(2005));
                        }
                    }
                });
            } catch (Exception e) {
                // A JSON error in the watch's reply clears the stored list and still reports the
                // dial event, so listeners are not left waiting.
                Logger.e(e, TAG, e.getMessage());
                SpApi.clearDialInstallList();
                if (isFirstSync) {
                    item.getRequest().getVm().setBleDialEvent(new BleEvent(2005));
                } else {
                    item.getRequest().getVm().setBleDialEvent(new BleEvent(event));
                }
            }
        }
    }

    public void removeClock_callback(final BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_CLOCK_DELETE on remove clock module id = "
                + item.getModuleID() + " event id = "
                + item.getFuncID() + " size = "
                + item.getDataSize());

        // Event 2002 is published for every delete reply, regardless of its response state.
        item.getRequest().getVm().setBleDialEvent(new BleEvent(2002));
    }

    public void onRemoveGpsHistory_callback(BleResponse item) {
        Logger.d(TAG, "EVENT_BLE_GPS_REMOVE_FILE doBleEvent: module id = " + item.getModuleID() + " event id = " + item.getFuncID());
    }

    /**
     * Temperature history is only logged; nothing is stored.
     */
    public void onGetCelsiusHistory_callback(BleResponse item) {
        if (item.getDataSize() > 0) {
            String json = new String(item.getData());
            Logger.d(TAG, "EVENT_Y20_GET_TEMPERATURE > " + json);
        }
    }

    /**
     * Exercise details are only logged; nothing is stored.
     */
    public void onGetExerciseDetail_callback(BleResponse item) {
        if (item.getDataSize() > 0) {
            String json = new String(item.getData());
            Logger.d(TAG, "EVENT_BLE_GET_EXERCISE_DETAIL > " + json);
        }
    }

    /**
     * Stores the watch's installed app list with every entry's status set to 10 first. A null
     * parse result is stored as the JSON text "null", and errors are swallowed so nothing is
     * stored.
     */
    public void getJsAppList_callback(final BleResponse item) {
        Logger.d(TAG, "getJsAppList_callback module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
        if (item.getDataSize() > 0) {
            try {
                Logger.i(TAG, ">> " + new String(item.getData()));
                BleJsAppInstallListEntity entity = new Gson().fromJson(new String(item.getData()), BleJsAppInstallListEntity.class);
                if (entity != null) {
                    for (int i=0; i<entity.getDataSize(); ++i) {
                        entity.getData().get(i).setStatus(10);
                    }
                }
                SpApi.setJsAppInstallList(new Gson().toJson(entity));
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Logs the install reply only; progress is reported through onDeviceHandle case 105.
     */
    public void onStartJsAppInstall_callback(BleResponse item) {
        Logger.d(TAG, "onStartJsAppInstall_callback module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }

    public void onJsAppUninstall_callback(BleResponse item) {
        Logger.d(TAG, "onJsAppUninstall_callback module id = " + item.getModuleID() + " event id = " + item.getFuncID() + " size = " + item.getDataSize());
    }
}
