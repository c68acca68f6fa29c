/*
 * Dispatches fully loaded BLE responses by module and function ID, and runs the firmware-update
 * check and start sequence by sending BleEvents back through each response's request. A device
 * function 39 reply sends event 131 and sets the static hasRequest flag. The matching event 132
 * then clears that flag and, on a background thread, queries two OTA servers, rebuilds the shared
 * DownloadInfo task list and reports event 120 with a VersionInfo JSON. Function 41 later starts
 * the first queued task. Binary-module replies are stored through SpApi under fixed or generated
 * keys and announced with their own events.
 */
package com.api.btsdk.store;

import android.text.TextUtils;
import android.util.Log;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.FotaState;
import com.api.btsdk.store.entiy.OTAInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.entiy.WatchDataHandle;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.ZipUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BleRspHandle {
    static final String TAG = "BleRspHandle";
    static final boolean isDebug = false;
    /**
     * Reset to 0 whenever a dump or offline-log payload arrives.
     */
    static int sRetryTimes;

    /**
     * Builds an OTA check result from the cached DeviceOtaInfo alone, using a fixed image size,
     * and publishes it as event 120.
     */
    static void onSendCheckOTA(DeviceViewModel vm) {
        Gson gson = new Gson();
        VersionInfo versionInfo = new VersionInfo();
        DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
        // A cache size larger than the free space is treated as invalid, so it is reset to 0 and
        // persisted before the check.
        if (otaInfo.getCache_size() > otaInfo.getfSpace()) {
            otaInfo.setCache_size(0);
            SpApi.setDeviceOtaInfo(otaInfo);
        }
        versionInfo.setSize(4665456);
        versionInfo.setState(1);
        versionInfo.setVer(otaInfo.getVer());

        // Mode 1 is set only when some cached bytes remain.
        if (otaInfo.getCache_size() > 0) {
            versionInfo.setMode(1);
        }

        // The device needs room for the rest of the image plus a 2 MiB margin: with 4665456 bytes
        // and nothing cached, fSpace must be at least 6762608, otherwise state drops to 0.
        if (otaInfo.getfSpace()
            < (versionInfo.getSize() - otaInfo.getCache_size() + (1024 * 1024 * 2))) {
            versionInfo.setState(0);
            versionInfo.setVer(otaInfo.getVer());
        }
        // OTA check result
        vm.setBleEvent(new BleEvent(120, gson.toJson(versionInfo)));
    }

    /**
     * Set when a device reply with function 39 sends event 131 and consumed by the next event 132,
     * so one request yields at most one OTA lookup.
     */
    static boolean hasRequest;

    /**
     * Returns true when the event is consumed. Only event 132 is handled here, and a 132 that
     * arrives without a pending request is swallowed without a lookup.
     */
    public static boolean handleBleEvent(BleEvent bleEvent, DeviceViewModel vm) {
        switch (bleEvent.getEvent()) {
            case 132: {
                if (!hasRequest) return true;
                hasRequest = false;

                // The server requests run off the calling thread, and the result is delivered only
                // through vm.setBleEvent.
                Thread thread = new Thread(() -> {
                    Gson gson = new Gson();
                    VersionInfo versionInfo = new VersionInfo();
                    long size = 0;

                    // The task list is shared static state that onOTAStart reads, so it is rebuilt
                    // from scratch on each check, and the first task added is the one started
                    // first.
                    DownloadInfo.getTasks().clear();
                    try {
                        DownloadInfo.OTAResponse otaResponse =
                            OkHttpUtil.single().requestGxOta();
                        if (otaResponse != null && otaResponse.getCode() == 0
                            && otaResponse.getData() != null) {
                            versionInfo.setState(1);
                            versionInfo.setVer(otaResponse.getData().getLast_diff_version());
                            size = otaResponse.getData().getSize();
                            // The gx image is queued as type 2 under key 101, ahead of the main
                            // image.
                            DownloadInfo.getTasks()
                                .add(new DownloadInfo.DownloadTask(otaResponse,
                                    2, (byte) 101, "gx.bin"));
                        }

                        DownloadInfo.OTAResponse otaInfoResponse =
                            OkHttpUtil.single().requestHiOta();
                        DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();

                        // When both servers answer, this version overwrites the one from the gx
                        // response, while the two sizes add up.
                        if (otaInfoResponse != null && otaInfoResponse.getCode() == 0
                            && otaInfoResponse.getData() != null) {
                            versionInfo.setState(1);
                            versionInfo.setVer(otaInfoResponse.getData().getLast_diff_version());
                            // A cached partial download is kept only if its MD5 equals the new
                            // image's MD5. Otherwise the cache is dropped and persisted, and mode
                            // 1 is set only when the cache is kept.
                            if (!(otaInfo.getCache_size() > 0 && TextUtils.equals(
                                otaInfo.getMd5(), otaInfoResponse.getData().getMd5()))) {
                                otaInfo.setCache_size(0);
                                SpApi.setDeviceOtaInfo(otaInfo);
                            } else {
                                versionInfo.setMode(1);
                            }
                            size += otaInfoResponse.getData().getSize();
                            DownloadInfo.getTasks()
                                .add(new DownloadInfo.DownloadTask(otaInfoResponse,
                                    1, (byte) 100, "ota.bin"));
                        }

                        // This is the same free-space rule as onSendCheckOTA, applied to both
                        // images together: a size of 7000000 with 1000000 cached needs fSpace of
                        // at least 8097152.
                        if (otaInfo.getfSpace() < (size - otaInfo.getCache_size() + 1024 * 1024 * 2)
                        ) {
                            versionInfo.setState(0);
                        }
                    } catch (Exception e) {
                        versionInfo.setVer("1.0.0");
                        versionInfo.setState(0);
                        e.printStackTrace();
                    } finally {
                        // Runs on success and failure alike, so an accepted 132 always ends in an
                        // event 120, and the summed long is narrowed to int for VersionInfo.
                        versionInfo.setSize((int) size);
                        vm.setBleEvent(
                            new BleEvent(120, gson.toJson(versionInfo))
                        );
                    }
                });

                thread.start();
                break;
            }
            default:
                return false;
        }
        return true;
    }

    static final boolean disableCRC = true;

    /**
     * Copies the bundled ota.bin asset into filesDir/ota, announces its MD5 as event 0x33, then
     * sends the OTAInfo JSON as event 0x1e three seconds later.
     */
    static void otaTest(BleResponse bleResp) {
        byte[] buffer = new byte[1024];
        File dir = new File(bleResp.getService().getFilesDir(), "ota");
        File file = new File(dir.getPath(), "ota.bin");
        // The directory is created, and any earlier copy is deleted so the asset is written fresh.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }

        try (
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
            InputStream is = bleResp.getService().getAssets().open("ota.bin")
        ) {
            file.createNewFile();
            int read;
            while ((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The MD5 is taken even if copying threw, so it reflects whatever bytes reached the file.
        String md5 = ZipUtil.getFileMd5(file);

        bleResp.getRequest().sendEvent(new BleEvent(0x33, md5));
        bleResp.getService().post(new Runnable() {
            @Override
            public void run() {
                OTAInfo otaInfo = new OTAInfo((byte) 0x64, (byte) 0x00, "ota.bin");
                bleResp.getRequest().sendEvent(new BleEvent(0x1e, OTAInfo.getJson(otaInfo)));
            }
        }, 3000);
    }

    /**
     * Follows the same announce sequence as otaTest, but uses the MD5 stored under ble-md5 and a
     * two-second delay.
     */
    static void onSdcardOta(BleResponse bleResp) {
        String md5 = (String) SpApi.getObj("ble-md5", "");
        bleResp.getRequest().sendEvent(new BleEvent(0x33, md5));
        bleResp.getService().post(new Runnable() {
            @Override
            public void run() {
                OTAInfo otaInfo = new OTAInfo((byte) 0x64, (byte) 0x00, "ota.bin");
                bleResp.getRequest().sendEvent(new BleEvent(0x1e, OTAInfo.getJson(otaInfo)));
            }
        }, 2000);
    }

    /**
     * A stored ble-md5 takes precedence over the downloaded task list.
     */
    static void onOTAStart(BleResponse bleResp) {
        Log.e("ble", "handle: MSG_DEVICE_OTA_START");
        String md5 = (String) SpApi.getObj("ble-md5", "");
        if (!TextUtils.isEmpty(md5)) {
            onSdcardOta(bleResp);
        } else {
            if (!DownloadInfo.getTasks().isEmpty()) {
                DeviceOtaInfo otaCache = SpApi.getDeviceOtaInfo();
                // Only the first task is considered, and its state moves from 0 to 1 so a repeated
                // start does not send it again.
                DownloadInfo.DownloadTask task = DownloadInfo.getTasks().get(0);
                // only start a task that is still waiting
                if (task.getState() == 0) {
                    task.setState(1);
                    // Type 2 announces its MD5 with event 50 and type 1 with event 51, and the
                    // transfer request event 60 follows after a delay.
                    if (task.getType() == 2) {
                        bleResp.getRequest()
                            .sendEvent(
                                new BleEvent(50,
                                    task.getInfo().getData().getMd5())
                            );
                    } else if (task.getType() == 1) {
                        bleResp.getRequest()
                            .sendEvent(
                                new BleEvent(51,
                                    task.getInfo().getData().getMd5())
                            );
                    }

                    String json =
                        DownloadInfo.getItemInfo(task.getInfo().getData().getPath(), task.getKey());

                    if (task.getType() == 1) {
                        File dir = new File(bleResp.getService().getFilesDir(), "ota");
                        File file = new File(dir.getPath(), "ota.bin");
                        // If the cached MD5 matches the file already on disk, the transfer request
                        // is skipped, and after 800 ms the view model is told directly that this
                        // task's file is in state 1.
                        if (otaCache.getCache_size() > 0) {
                            String md5Sz = ZipUtil.getFileMd5(file);
                            if (TextUtils.equals(otaCache.getMd5(), md5Sz)) {
                                bleResp.getService().post(() -> {
                                    bleResp.getRequest()
                                        .getVm()
                                        .setFilesTransState(new FilesTransState(1, task.getKey()));
                                }, 800);
                            } else {
                                bleResp.getService().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bleResp.getRequest().sendEvent(new BleEvent(
                                            60, json));
                                    }
                                }, 500);
                            }
                        } else {
                            bleResp.getService().post(new Runnable() {
                                @Override
                                public void run() {
                                    bleResp.getRequest().sendEvent(
                                        new BleEvent(60, json));
                                }
                            }, 500);
                        }
                    } else {
                        bleResp.getService().post(new Runnable() {
                            @Override
                            public void run() {
                                bleResp.getRequest().sendEvent(
                                    new BleEvent(60, json));
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the device function is recognized, including function 39 while the service
     * is blocked, and false for unknown functions so that handle reports them as unhandled.
     */
    static boolean onDeviceHandle(BleResponse bleResp) {
        switch (bleResp.getFuncID()) {
            case 39:
                // While a data sync blocks the service, the update check is refused and hasRequest
                // stays unchanged.
                if (bleResp.getService().isBlock()) {
                    Log.e("OTA", "data sync isBlock+++");
                    return true;
                }
                bleResp.getRequest().sendEvent(new BleEvent(131));
                hasRequest = true;
                break;
            case 21:
                // acknowledged without further handling
                break;
            case 41:
                // The block is lifted and OTA is marked as started before the first task is sent,
                // and event 76 follows afterwards.
                bleResp.getService().setBleBlock(false);
                bleResp.getService().setOtaStart(true);
                onOTAStart(bleResp);
                bleResp.getRequest().sendEvent(new BleEvent(76));
                break;
            case 52:
                Gson gson = new Gson();
                // Malformed JSON, or an empty payload that yields a null state, is caught here and
                // only printed.
                try {
                    FotaState state =
                            gson.fromJson(new String(bleResp.getData()), FotaState.class);
                    Log.e("OTA", "ota state :" + state.getState());
                    bleResp.getRequest()
                            .sendEvent(new BleEvent(75, state.getState()));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            case 71:
                // Time info is forwarded as event 133 only when the stored AGPS value is positive
                // and the reply carries data.
                if (SpApi.getDeviceTimeInfo().getAgps() > 0 && bleResp.getDataSize() > 0) {
                    String json = new String(bleResp.getData(), StandardCharsets.UTF_8);
                    Log.e(TAG, "MSG_DEVICE_GET_SYNC_TIME_FLAG: " + json);
                    DeviceTimeInfo deviceTimeInfo = new Gson().fromJson(json, DeviceTimeInfo.class);
                    bleResp.getRequest()
                        .sendEvent(new BleEvent(133,
                            deviceTimeInfo));
                }
                break;
            case 18:
                if (bleResp.getDataSize() > 0) {
                    Log.d("Setting", "pcpc Setting Data :" + new String(bleResp.getData()));
                    WatchDataHandle.set_info_by_watch(new String(bleResp.getData()));
                    bleResp.getRequest().sendEvent(new BleEvent(135));
                }
                break;
            case 2:
                Log.d("FindDevice","pcpc FUNC_DEVICE_FIND_STOP :" + new String(bleResp.getData()));
                bleResp.getRequest().sendEvent(new BleEvent(144));
                break;
            case 1:
                Log.d("FindDevice","pcpc FUNC_DEVICE_FIND_STOP :" + new String(bleResp.getData()));
                bleResp.getRequest().sendEvent(new BleEvent(136));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Stores each binary payload through SpApi and announces it. Only functions 1 and 2 return
     * true, while 3 and 4 fall through to false.
     */
    static boolean onBinHandle(BleResponse bleResp) {
        if (bleResp.getFuncID() == 1) {
            Log.e("Ble", "handle gps data size = " + bleResp.getDataSize());
            SpApi.setObj("gps", bleResp.getData());
            bleResp.getRequest().sendEvent(new BleEvent(125));
            return true;
        } else if (bleResp.getFuncID() == 2) {
            sRetryTimes = 0;
            Log.e("Ble", "handle dump data size = " + bleResp.getDataSize());
            SpApi.setObj("dump", bleResp.getData());
            bleResp.getRequest().sendEvent(new BleEvent(79));
            return true;
        } else if (bleResp.getFuncID() == 3) {
            Log.e("Ble", "sRetryTimes = " + sRetryTimes);
            sRetryTimes = 0;
            Log.e("Ble", "handle offline log data size = " + bleResp.getDataSize());
            SpApi.setObj("off-log", bleResp.getData());
            bleResp.getRequest().sendEvent(new BleEvent(81));
        } else if (bleResp.getFuncID() == 4) {
            int size = bleResp.getDataSize();
            Log.e(
                "Ble",
                "handle remote file data size = "
                    + size
                    + " path "
                    + bleResp.getFilePath()
                    + " @"
                    + Integer.toHexString(bleResp.hashCode())
            );
            // Each remote file gets a fresh random key so that separate payloads do not overwrite
            // one another. The path is stored under "path-" plus that key, and event 82 carries
            // the key so both can be looked up.
            if (size > 0) {
                byte[] data = bleResp.getData();
                String key = UUID.randomUUID().toString();
                SpApi.setObj(key, data);
                SpApi.setObj("path-" + key, bleResp.getFilePath());
                bleResp.getRequest().sendEvent(new BleEvent(82, key));
            }
        }

        return false;
    }

    /**
     * Any module other than 11 or 81 is reported as unhandled.
     */
    public static boolean handle(BleResponse bleResp) {
        // 11: device module, 81: binary data module
        if (bleResp.getModuleID() == 11) {
            return onDeviceHandle(bleResp);
        } else if (bleResp.getModuleID() == 81) {
            return onBinHandle(bleResp);
        }

        return false;
    }
}
