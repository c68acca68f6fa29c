/*
 * Turns app-level commands into RequestItem objects for the BLE link and hands responses back to
 * the callbacks sent with those requests. Each command method pairs a first byte that differs per
 * command with a second byte: 11 for most commands, 80 for the file-preparation calls, 14 for
 * onGetCelsiusHistory, and 102 or 103 for reboot and MD5. The payload is empty, UTF-8 text, or
 * Gson JSON. Every command goes through request, which uses the connector if setBleConnect
 * supplied one and the view model otherwise. dispatchBleResponse later runs the matching callback
 * on the JobExecutorBleWork worker, filtered by response state.
 */
package com.api.btsdk.spec;

import android.text.TextUtils;

import com.api.btsdk.executor.JobExecutorBleWork;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.entiy.BindUserInfo;
import com.api.btsdk.store.entiy.FileInfo;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * data sender(from master) of function controller
 */
public class DataEmitter {

    /**
     * These ids come from RequestDef.convertId applied to the same byte values that appear as the
     * second RequestItem argument below, for example 11, 80 and 14.
     */
    public static final int TYPE_DEVICE = RequestDef.convertId(11);
    public static final int TYPE_FILES = RequestDef.convertId(80);
    public static final int TYPE_OTA = RequestDef.convertId(100);
    public static final int TYPE_BIN = RequestDef.convertId(81);
    public static final int TYPE_Y20 = RequestDef.convertId(14);

    /**
     * Shared zero-length payload for commands that carry no data and for toUTF8 on empty text.
     */
    static final byte[] emptyData = new byte[0];
    public DeviceViewModel getVm() {
        return vm;
    }

    final String tagName;
    final DeviceViewModel vm;
    /**
     * Null until setBleConnect is called, and request checks it on every call, so the route can
     * change between two commands.
     */
    private BleConnector mBleConnector;

    public void setBleConnect(BleConnector bleConnect) {
        mBleConnector = bleConnect;
    }

    public DataEmitter(DeviceViewModel vm, String tagName) {
        this.tagName = tagName;
        this.vm = vm;
    }

    /**
     * Hands a response to its request's callback on the BLE worker thread.
     *
     * @return true if the response carried a callback
     */
    public boolean dispatchBleResponse(final BleResponse resp) {
        // All three levels must be non-null, meaning response, request item and callback, or false
        // is returned and nothing is scheduled.
        if (resp != null) {
            if (resp.getcRequestItem() != null) {
                if (resp.getcRequestItem().getmBb() != null) {
                    try {
                        //clone(), avoid to modified.
                        final BleResponse bleResponse = (BleResponse) resp.clone();
                        JobExecutorBleWork.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d("DataEmitter",
                                        DataEmitter.this.tagName + " RSP id=0x" + Integer.toHexString(bleResponse.getCallbackID())
                                                + " funId=" + (int) bleResponse.getFuncID()
                                                + " isNeedResp=" + bleResponse.getcRequestItem().getmBb().isNeedResp()
                                                + " cb=" + bleResponse.getcRequestItem().getmBb());
                                // States 0, 1 and 16 reach the callback in both branches. State 8
                                // reaches it only when the callback does not need a response, and
                                // any other state is dropped silently.
                                if (bleResponse.getcRequestItem().getmBb().isNeedResp()) {
                                    if (bleResponse.getResponseState() == 1
                                            || bleResponse.getResponseState() == 0
                                            || bleResponse.getResponseState() == 16) {
                                        bleResponse.getcRequestItem().getmBb().onCallback(bleResponse);
                                    }
                                } else {
                                    // state 8 is also delivered when no response is required
                                    if (bleResponse.getResponseState() == 8
                                            || bleResponse.getResponseState() == 1
                                            || bleResponse.getResponseState() == 0
                                            || bleResponse.getResponseState() == 16) {
                                        bleResponse.getcRequestItem().getmBb().onCallback(bleResponse);
                                    }
                                }

                            }
                        });
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // True means a job was queued or the clone failed, not that onCallback has
                    // already run or ever will.
                    return true;
                }
            }
        }
        return false;
    }

    final void request(RequestItem rItem) {
        if (mBleConnector != null) {
            // With a connector present the view model is bypassed entirely; without one it
            // receives the item through setBleRequest.
            mBleConnector.send(20, rItem);
        } else {
            vm.setBleRequest(rItem);
        }
    }

    /**
     * Serializes any object with a fresh Gson instance and encodes it as UTF-8, the same bytes the
     * inline Gson calls in the history methods produce.
     */
    final byte[] toJson(Object args) {
        Gson g = new Gson();
        String t = g.toJson(args);
        return t.getBytes(StandardCharsets.UTF_8);
    }

    final byte[] toUTF8(String text) {
        // Null or empty text yields emptyData. Methods that use toUTF8 therefore accept a null
        // json, while methods calling json.getBytes directly throw NullPointerException on null.
        if (TextUtils.isEmpty(text)) {
            return emptyData;
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public void onReboot(DataCallback callback) {
        // Reboot uses first byte 2, like onStopFindWatch, but with second byte 102, so the second
        // byte tells the two apart.
        request(new RequestItem(
                (byte) 2, (byte) 102, emptyData, callback));

    }

    /**
     * true maps to type 1 and false to type 2; that byte becomes the first RequestItem argument,
     * paired with 103.
     */
    public void onSetMd5(String md5, boolean resp, DataCallback callback) {
        onSetMd5(md5, resp ? (byte) 1 : (byte) 2, callback);
    }

    public void onSetMd5(String md5, byte type, DataCallback callback) {
        Logger.e("DataEmitter", "onSetMd5: fnID + " + type + " > " + md5);
        // A null md5 throws NullPointerException before any request is built.
        request(new RequestItem(
                type, (byte) 103, md5.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onNotification(DataCallback callback, String json) {
        // The json string is sent as raw UTF-8 and is not parsed or checked here.
        request(new RequestItem(
                (byte) 3, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onBleShook(DataCallback callback) {
        request(new RequestItem(
                (byte) 0, (byte) 11, emptyData, callback));
    }

    public void onCallReminder(DataCallback callback) {
        request(new RequestItem(
                (byte) 6, (byte) 11, emptyData, callback));
    }

    public void onCall(DataCallback callback, String phoneNumer) {
        // The number string is sent as UTF-8; a null number throws NullPointerException.
        request(new RequestItem(
                (byte) 4, (byte) 11, phoneNumer.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onCallStop(DataCallback callback) {
        request(new RequestItem(
                (byte) 5, (byte) 11, emptyData, callback));
    }

    public void onSetAlarm(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 12, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onFindWatch(DataCallback callback) {
        request(new RequestItem(
                (byte) 1, (byte) 11, emptyData, callback));
    }

    public void onStopFindWatch(DataCallback callback) {
        request(new RequestItem(
                (byte) 2, (byte) 11, emptyData, callback));
    }

    public void onFindPhoneDone(DataCallback callback) {
        request(new RequestItem(
                (byte) 82, (byte) 11, emptyData, callback));
    }

    public void onSound(DataCallback callback) {
        request(new RequestItem(
                (byte) 16, (byte) 11, emptyData, callback));
    }

    public void onContact(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 15, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSetDial(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 9, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onGetWorkout(DataCallback callback) {
        request(new RequestItem(
                (byte) 8, (byte) 11, emptyData, callback));
    }

    public void onSetTime(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 17, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSetProfile(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 10, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSetHealthSettings(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 19, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSyncSendWX(DataCallback callback, String json) {
        // Uses toUTF8, so null or empty weather JSON sends an empty payload instead of throwing.
        request(new RequestItem(
                (byte) 37, (byte) 11, toUTF8(json), callback));
    }

    public void onSyncSendTodayWx(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 73, (byte) 11, toUTF8(json), callback));
    }

    public void onSetSportsGoal(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 20, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onGetDialInfo(DataCallback callback) {
        request(new RequestItem(
                (byte) 21, (byte) 11, emptyData, callback));
    }

    public void onGetDeviceInfo(DataCallback callback) {
        Logger.e("DataEmitter", "onGetDeviceInfo +++ ");
        request(new RequestItem(
                (byte) 27, (byte) 11, emptyData, callback));
    }

    public void onGetOTAInfo(DataCallback callback) {
        Logger.e("DataEmitter", "onGetOTAInfo +++ ");
        request(new RequestItem(
                (byte) 50, (byte) 11, emptyData, callback));
    }

    public void onGetHealthHistory(DataCallback callback, long start, long end) {
        Gson g = new Gson();
        RequestTime t = new RequestTime(start, end);
        // start and end are wrapped in RequestTime and sent as its Gson JSON; the same pattern
        // serves the motion, exercise, GPS and temperature history requests.
        request(new RequestItem(
                (byte) 22, (byte) 11, g.toJson(t).getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onGetCelsiusHistory(DataCallback callback, long start, long end) {
        Gson g = new Gson();
        RequestTime t = new RequestTime(start, end);
        // Same time-range payload as the health history, but under second byte 14 with first byte
        // 5, unlike the 11-based history calls.
        request(new RequestItem(
                (byte) 5, (byte) 14, g.toJson(t).getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onGetMotionHistory(DataCallback callback, long start, long end) {
        Gson g = new Gson();
        RequestTime t = new RequestTime(start, end);
        request(new RequestItem(
                (byte) 23, (byte) 11, g.toJson(t).getBytes(StandardCharsets.UTF_8), callback));

    }

    public void onGetMotionCurrent(DataCallback callback) {
        request(new RequestItem(
                (byte) 24, (byte) 11, emptyData, callback));
    }

    public void onGetGpsHistory(DataCallback callback, long start, long end) {
        RequestTime t = new RequestTime(start, end);
        // Uses the toJson helper, which yields the same UTF-8 JSON as the inline Gson calls above.
        request(new RequestItem(
                (byte) 25, (byte) 11, toJson(t), callback));
    }

    public void onRemoveGpsHistory(DataCallback callback, long start, long end) {
        RequestTime t = new RequestTime(start, end);
        // Sends the same time-range payload as onGetGpsHistory under a different first byte, 96.
        request(new RequestItem(
                (byte) 96, (byte) 11, toJson(t), callback));
    }

    public void onGetExerciseHistory(DataCallback callback, long start, long end) {
        Gson g = new Gson();
        RequestTime t = new RequestTime(start, end);
        request(new RequestItem(
                (byte) 26, (byte) 11, g.toJson(t).getBytes(StandardCharsets.UTF_8), callback));

    }

    public void onGetExerciseDetail(DataCallback callback, long start, long end) {
        Gson g = new Gson();
        RequestTime t = new RequestTime(start, end);
        request(new RequestItem(
                (byte) 101, (byte) 11, g.toJson(t).getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onGetBatteryInfo(DataCallback callback) {
        request(new RequestItem(
                (byte) 28, (byte) 11, emptyData, callback));
    }

    public void onSetConnectInfo(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 33, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onCloseBrScan(DataCallback callback) {
        request(new RequestItem(
                (byte) 36, (byte) 11, emptyData, callback));
    }

    public void onPrepareAgpsIoFile(DataCallback callback, String json) {
        // File preparation uses second byte 80; the first byte, 1 here and 4 for chat, selects the
        // variant.
        request(new RequestItem(
                (byte) 1, (byte) 80, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onPrepareChatIoFile(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 4, (byte) 80, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSendOtaVersion(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 40, (byte) 11, json.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onSendOtaNewVersion(DataCallback callback, String adv) {
        request(new RequestItem(
                (byte) 48, (byte) 11, adv.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onDeviceBind(DataCallback callback, String userInfoJson) {
        request(new RequestItem(
                (byte) 66, (byte) 11, userInfoJson.getBytes(StandardCharsets.UTF_8), callback));
    }

    public void onDeviceUnbind(DataCallback callback) {
        request(new RequestItem(
                (byte) 67,
                (byte) 11,
                BindUserInfo.build().getBytes(StandardCharsets.UTF_8),
                callback));
    }

    public void onDeviceGetSyncTime(DataCallback callback) {
        request(new RequestItem(
                (byte) 65, (byte) 11, emptyData, callback));
    }

    public void onGetDump(DataCallback callback) {
        request(new RequestItem(
                (byte) 70, (byte) 11, emptyData, callback));
    }

    public void onGetRemoteFiles(DataCallback callback, String ext) {
        // The request always names the root path "/" and filters by the given extension,
        // serialized to JSON.
        request(new RequestItem(
                (byte) 83, (byte) 11, toJson(new FileInfo("/", ext)), callback));
    }

    public void onGetOfflineLog(DataCallback callback) {
        request(new RequestItem(
                (byte) 72, (byte) 11, emptyData, callback));
    }

    public void onGetSetting(DataCallback callback) {
        request(new RequestItem(
                (byte) 18, (byte) 11, emptyData, callback));
    }

    public void onSetEmgContacts(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 84, (byte) 11, toUTF8(json), callback));
    }

    public void onGetSleep(DataCallback callback, String json) {
        // Here 80 is the first byte under second byte 11, so it does not clash with the file
        // calls, which use 80 as the second byte.
        request(new RequestItem(
                (byte) 80, (byte) 11, toUTF8(json), callback));
    }

    public void onGetSleepDetail(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 81, (byte) 11, toUTF8(json), callback));
    }

    public void onChatSync(DataCallback callback) {
        request(new RequestItem(
                (byte) 86, (byte) 11, emptyData, callback));
    }

    public void onStartClockSync(DataCallback callback, JSONObject data) {
        // A null data object throws NullPointerException on toString before toUTF8 can substitute
        // an empty payload.
        request(new RequestItem(
                (byte) 92, (byte) 11, toUTF8(data.toString()), callback));
    }

    public void getClockList(DataCallback callback) {
        request(new RequestItem(
                (byte) 90, (byte) 11, emptyData, callback));
    }

    public void removeClock(DataCallback callback, String key) {
        JSONObject j = new JSONObject();
        try {
            // Any exception from put is ignored, and org.json put removes a mapping when the value
            // is null, so a null key sends "{}".
            j.put("clock_key", key);
        } catch (Throwable e) {
        }
        request(new RequestItem(
                (byte) 89, (byte) 11, toUTF8(j.toString()), callback));
    }

    public void getJsAppList(DataCallback callback) {
        request(new RequestItem(
                (byte) 103, (byte) 11, emptyData, callback));
    }

    public void onStartJsAppInstall(DataCallback callback, String json) {
        request(new RequestItem(
                (byte) 104, (byte) 11, toUTF8(json), callback));
    }

    public void onJsAppUninstall(DataCallback callback, String json) {
        // Uninstall takes caller-built JSON through toUTF8, so null or empty text sends an empty
        // payload.
        request(new RequestItem(
                (byte) 106, (byte) 11, toUTF8(json), callback));
    }
}
