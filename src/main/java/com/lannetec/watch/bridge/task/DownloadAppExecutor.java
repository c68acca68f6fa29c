/*
 * Bridges a page's download request to DownloadAppService and answers in two stages:
 * senMessageToNative starts the download with a listener and completes the bridge call with 200 at
 * once. The listener's callbacks later push progress and the final state through sendToPage. Each
 * push wraps its JsonObject in a NativeCallJavascriptResponse and calls a named handler on the
 * AppStoreActivity's DWebView, so this executor only works when built with that activity.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.DownloadAppService;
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
 * Downloads a js app package to the phone through DownloadAppService. Progress goes to the page's
 * onDownloadAppProgress handler and the outcome to onDownloadAppResult.
 */
public class DownloadAppExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    DownloadAppExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "DownloadAppExecutor::senMessageToNative--->optParam:" + optParam);
        // Read before the download starts so both callbacks can tag their messages with the
        // package. A request without packageName makes get return null, and this line throws
        // before anything is downloaded.
        String packageName = optParam.get("packageName").getAsString();

        DownloadAppService service = new DownloadAppService(getContext());
        service.downloadApp(optParam, new DownloadAppService.DownloadListener() {
            @Override
            public void onProgress(long percent) {
                JsonObject res = new JsonObject();
                res.addProperty("packageName", packageName);
                // percent is sent as the long it arrives as; no range check is made here.
                res.addProperty("progress", percent);
                sendToPage("onDownloadAppProgress", res);
            }

            @Override
            public void onComplete(int state, String tisp) {
                JsonObject res = new JsonObject();
                res.addProperty("packageName", packageName);
                // state and tisp pass through unchanged, so the page sees the service's own result
                // code and text.
                res.addProperty("code", state);
                res.addProperty("message", tisp);
                Logger.i(TAG, "onDownloadAppResult body:" + res);
                sendToPage("onDownloadAppResult", res);
            }
        });

        //立即返回成功
        JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        // The 200 only says the request was accepted; the outcome reaches the page later through a
        // separate handler call.
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }

    private void sendToPage(String method, JsonObject res) {
        NativeCallJavascriptResponse response = new NativeCallJavascriptResponse();
        response.setBody(res);
        // Needs the AppStoreActivity this executor was built with; any other Activity type throws
        // ClassCastException here.
        DWebView dWebView = ((AppStoreActivity) getContext()).getdWebView();
        dWebView.callHandler(method, new Object[]{JsonUtils.toJson(response)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler " + method + ":" + retValue);
            }
        });
    }
}
