/*
 * Passes the object returned by Utils.getWatchSystemInfo, unchanged, as the body of a push to the
 * page's onGetWatchSystemInfoResult handler, then completes the bridge call with 200. This class
 * only wraps and delivers whatever that helper returns.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.WatchFaceStoreActivity;
import com.jalberio.watchconnectkitapp.service.Utils;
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
 * Sends the watch system info (chip, os, resolution, watch face protocol versions) to the page's
 * onGetWatchSystemInfoResult handler.
 */
public class GetWatchSystemInfoExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetWatchSystemInfoExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetWatchSystemInfoExecutor::senMessageToNative--->optParam:" + optParam);
        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        // Fetched on the calling thread each time the page asks; nothing is cached between calls.
        responseData.setBody(Utils.getWatchSystemInfo());
        // 直接将上层界面的webview拿过来用
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        // The page's reply to this push is only logged and does not change the 200 sent below.
        dWebView.callHandler("onGetWatchSystemInfoResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onGetWatchSystemInfoResult:" + retValue);
            }
        });

// The reply carries no system info; the page gets it from onGetWatchSystemInfoResult.
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
