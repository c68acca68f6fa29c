package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.watchconnectkitapp.activity.WatchFaceStoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Installs a watch face on the watch with the dial market's flow: the package url and md5 are
 * stored as "clock_update", event 160 asks the watch to take the dial, and the watch then has the
 * phone download and send the package. A worker thread waits for the watch's dial state 9 (code 0)
 * or 240 (code 1) and tells the page's onInstallWatchFaceResult handler. optParam carries the
 * dial's fields by their market names (identity, title, file_path, file_md5, file_size).
 */
public class InstallWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    InstallWatchFaceExecutor(Activity context) {
        super(context);
    }

    private boolean isContextActive() {
        return !getContext().isFinishing() && !getContext().isDestroyed();
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "InstallWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        DialEntity.DialItem item = new Gson().fromJson(optParam, DialEntity.DialItem.class);
        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(getContext());

        new Thread(() -> {
            int code = 1;
            String message = "watch is not connected";
            if (vm.isConnected()) {
                message = "install fail";
                JSONObject configItem = new JSONObject();
                JSONObject downfile = new JSONObject();
                try {
                    configItem.put("clock_key", item.getIdentity());
                    configItem.put("size", item.getFile_size());
                    configItem.put("clock_name", item.getTitle());
                    downfile.put("md5", item.getFile_md5());
                    downfile.put("url", item.getFile_path());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A dial state left from an earlier install must not be read as this one's result.
                vm.setBleDialEvent(new BleEvent(0));
                SpApi.setObj("clock_update", downfile);
                vm.setBleEvent(new BleEvent(160, configItem));
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                vm.setBleEvent(new BleEvent(23));

                // Polls every 500 ms until the watch reports success or a failed download, the
                // watch disconnects or the store page closes.
                while (isContextActive() && vm.isConnected()) {
                    BleEvent bleEvent = vm.getBleDialEvent().getValue();
                    if (bleEvent != null && bleEvent.getEvent() == 2003) {
                        int state = (int) bleEvent.getValue();
                        if (state == 9) {
                            code = 0;
                            message = "success";
                            break;
                        } else if (state == 240) {
                            break;
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (code == 0) {
                // 安装成功，同步最新的表盘列表
                vm.setBleEvent(164);
            }
            JsonObject res = new JsonObject();
            res.addProperty("identity", item.getIdentity());
            res.addProperty("code", code);
            res.addProperty("message", message);
            sendToPage("onInstallWatchFaceResult", res);
        }).start();

        //立即返回成功
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }

    private void sendToPage(String method, JsonObject res) {
        NativeCallJavascriptResponse response = new NativeCallJavascriptResponse();
        response.setBody(res);
        Logger.i(TAG, method + " body:" + JsonUtils.toJson(response));
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler(method, new Object[]{JsonUtils.toJson(response)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler " + method + ":" + retValue);
            }
        });
    }
}
