/*
 * Fetches the js app install status from GetAppInstallStatusService, pushes it to the page, and
 * then completes the bridge call with 200. The push goes through the AppStoreActivity's DWebView,
 * so the executor must have been built with that activity. The status list travels by handler
 * call, not in the bridge reply, whose body carries only the status code.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.GetAppInstallStatusService;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

/**
 * Sends the install status of every js app on the watch to the page's updateAppInstallStatus
 * handler, the same list AppStoreActivity sends when the page has loaded.
 */
public class GetAppInstallStatusExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetAppInstallStatusExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetAppInstallStatusExecutor::senMessageToNative--->optParam:" + optParam);
        // The service already wraps the list in a NativeCallJavascriptResponse.
        String result = new GetAppInstallStatusService().getAppInstallStatus(optParam);
        // This cast throws ClassCastException if the context is any other Activity.
        DWebView dWebView = ((AppStoreActivity) getContext()).getdWebView();
        // result goes in unchanged, unlike the other executors' bodies, which are serialized here
        // with JsonUtils.
        dWebView.callHandler("updateAppInstallStatus", new Object[]{result}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler updateAppInstallStatus:" + retValue);
            }
        });

        // Completes with 200 whatever the service returned; the page reads the list itself from
        // updateAppInstallStatus.
        JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
