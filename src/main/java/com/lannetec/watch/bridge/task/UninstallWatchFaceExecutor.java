/*
 * Starts a watch face removal for the identity the page sends, and answers the page's call at once
 * with an OK status. A worker thread carries out the request and reports to the page afterwards.
 * If the watch is not connected, it reports code 1 straight away. Otherwise it clears the stored
 * dial event, sends the removal event and polls the DeviceViewModel's dial event until a final
 * state arrives. On success it also sends event 164. In every case the result, with its identity,
 * code and message, goes through sendToPage to the DWebView of the WatchFaceStoreActivity that
 * owns this executor.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.dial.DialInstallListEntity;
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

/**
 * Removes the watch face with the given identity from the watch with event 162, as the dial market
 * does. A worker thread waits for the watch's dial state 256 (code 0, the dial also leaves the
 * stored install list) or 768 (code 1) and tells the page's onUninstallWatchFaceResult handler.
 */
public class UninstallWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    UninstallWatchFaceExecutor(Activity context) {
        super(context);
    }

    /**
     * Guard for the polling loop: it turns false once the activity is finishing or destroyed, so
     * the worker stops waiting when the store page closes.
     */
    private boolean isContextActive() {
        return !getContext().isFinishing() && !getContext().isDestroyed();
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "UninstallWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        // identity is required. For a missing key, JsonObject.get returns null and getAsString
        // throws before any thread is started.
        String identity = optParam.get("identity").getAsString();
        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(getContext());

        new Thread(() -> {
            // The defaults are the answer when the watch is not connected. Once it is connected,
            // the message becomes "uninstall fail", and code stays 1 for a 768 state, a disconnect
            // or a closed page.
            int code = 1;
            String message = "watch is not connected";
            if (vm.isConnected()) {
                message = "uninstall fail";
                // A dial state left from an earlier operation must not be read as this one's result.
                vm.setBleDialEvent(new BleEvent(0));
                vm.setBleEvent(new BleEvent(162, identity));
                try {
                    // Gives the watch half a second after the request before the first read of the
                    // dial event.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Polls every 500 ms until the watch reports the outcome, the watch disconnects or
                // the store page closes.
                while (isContextActive() && vm.isConnected()) {
                    BleEvent bleEvent = vm.getBleDialEvent().getValue();
                    // Only event 2003 carries a dial state. For example, a value of 256 sets code
                    // 0 and "success", 768 leaves code 1 and stops, and any other value keeps
                    // polling.
                    if (bleEvent != null && bleEvent.getEvent() == 2003) {
                        int state = (int) bleEvent.getValue();
                        if (state == 256) {
                            code = 0;
                            message = "success";
                            break;
                        } else if (state == 768) {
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
            // code becomes 0 only through the 256 state.
            if (code == 0) {
                // A null list means nothing is stored, so there is nothing to remove.
                DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
                if (installListEntity != null) {
                    for (DialEntity.DialItem item : installListEntity.getData()) {
                        if (TextUtils.equals(identity, item.getIdentity())) {
                            // Only the first entry whose identity matches is removed. The break
                            // stops the for-each right after the removal, so it does not go on
                            // over the changed list.
                            installListEntity.getData().remove(item);
                            // The whole list is written back as JSON, replacing the stored copy.
                            SpApi.setDialInstallList(new Gson().toJson(installListEntity));
                            break;
                        }
                    }
                }
                // 卸载成功，同步最新的表盘列表
                vm.setBleEvent(164);
            }
            JsonObject res = new JsonObject();
            res.addProperty("identity", identity);
            res.addProperty("code", code);
            res.addProperty("message", message);
            // This runs on the worker thread, which DWebView.callHandler allows. It is reached on
            // every path, including a closed page or a lost connection.
            sendToPage("onUninstallWatchFaceResult", res);
        }).start();

        //立即返回成功
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        // The handler completes before the worker has a result, so this OK only acknowledges the
        // request; the outcome reaches the page through onUninstallWatchFaceResult.
        handler.complete(JsonUtils.toJson(response));
    }

    /**
     * Wraps res as the body of a NativeCallJavascriptResponse and calls the page handler named by
     * method. The cast requires the executor's Activity to be a WatchFaceStoreActivity, and the
     * page's return value is only logged.
     */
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
