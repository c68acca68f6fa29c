/*
 * Reads the dial info stored through SpApi and sends only its index to a handler on the
 * WatchFaceStoreActivity's DWebView, then completes the bridge call with 200. No request is sent
 * to the watch here, so the index is whatever was last stored.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.jalberio.watchconnectkitapp.activity.WatchFaceStoreActivity;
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
 * Sends the index of the watch face in use, as last stored from the watch, to the page's
 * onGetCurrentWatchFaceResult handler.
 */
public class GetCurrentWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetCurrentWatchFaceExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetCurrentWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        JsonObject res = new JsonObject();
        // index is the only DialInfo field sent; the page gets it as a number under the key index.
        res.addProperty("index", SpApi.getDialInfo().getIndex());

        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(res);
        // The context must be the WatchFaceStoreActivity the executor was built with, or this cast
        // throws.
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler("onGetCurrentWatchFaceResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onGetCurrentWatchFaceResult:" + retValue);
            }
        });

// callHandler's reply is only logged, so this 200 does not depend on the page's answer.
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
