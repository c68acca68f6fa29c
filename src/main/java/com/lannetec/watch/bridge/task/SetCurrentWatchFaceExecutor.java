/*
 * Writes the requested index into the stored dial info, hands the whole dial info as JSON to the
 * device view model as event 104, and pushes success to the page. It then completes the bridge
 * call with 200. The success report does not wait for any reply from the watch, so code 0 means
 * the event was issued, not that the watch switched.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DialInfo;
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
 * Switches the watch to the watch face at the given index the way the device tab does: the index
 * is stored and sent to the watch as event 104. The page's onSetCurrentWatchFaceResult handler is
 * told once the event is sent.
 */
public class SetCurrentWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    SetCurrentWatchFaceExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "SetCurrentWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        // A missing index makes get return null and this line throw before any state changes; a
        // non-numeric value fails in getAsInt.
        int index = optParam.get("index").getAsInt();
        DialInfo dialInfo = SpApi.getDialInfo();
        dialInfo.setIndex(index);
        // Saved before the event is set, so the stored index changes even if the watch never
        // applies it.
        SpApi.setDialInfo(dialInfo);
        // The event carries the whole DialInfo serialized by Gson, with the new index in it, not
        // the index alone.
        ViewModelKi.getDeviceViewModel(getContext()).setBleEvent(new BleEvent(104, new Gson().toJson(dialInfo)));

        JsonObject res = new JsonObject();
        res.addProperty("index", index);
        // code is fixed at 0; no failure result is produced here.
        res.addProperty("code", 0);
        res.addProperty("message", "success");
        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(res);
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler("onSetCurrentWatchFaceResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onSetCurrentWatchFaceResult:" + retValue);
            }
        });

JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
