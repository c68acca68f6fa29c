/*
 * Hands a watch face download to OkHttpUtil's shared downloader and answers the page in two steps.
 * The bridge call completes with 200 right after download is called, and the listener's three
 * callbacks later report progress, success or failure through sendToPage. Every page message
 * carries the identity read from optParam, so the page can match it to the face it asked for.
 * sendToPage needs the executor's context to be a WatchFaceStoreActivity.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.watchconnectkitapp.activity.WatchFaceStoreActivity;
import com.jalberio.wear.phone.App;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

import java.io.File;

/**
 * Downloads a watch face package (file_path) to the phone's watchface folder as clock.zip.
 * Progress goes to the page's onDownloadWatchFaceProgress handler and the outcome to
 * onDownloadWatchFaceResult: code 0 on success, 1 on failure.
 */
public class DownloadWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    DownloadWatchFaceExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "DownloadWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        // identity is never passed to the download; it only labels the results. A missing identity
        // or file_path key makes get return null, and these lines throw.
        String identity = optParam.get("identity").getAsString();
        String url = optParam.get("file_path").getAsString();
        // Every request uses this same folder and the same file name, clock.zip, whatever the
        // identity.
        String dir = App.getStoreFilesDirPath() + "/watchface";

        OkHttpUtil.single().download(url, dir, "clock.zip", new OkHttpUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                JsonObject res = new JsonObject();
                res.addProperty("identity", identity);
                // 0 marks success, against the 1 sent by onDownloadFailed below; the page tells
                // them apart by code, not by message.
                res.addProperty("code", 0);
                res.addProperty("message", "success");
                sendToPage("onDownloadWatchFaceResult", res);
            }

            @Override
            public void onDownloading(int progress) {
                JsonObject res = new JsonObject();
                res.addProperty("identity", identity);
                res.addProperty("progress", progress);
                sendToPage("onDownloadWatchFaceProgress", res);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Logger.e(TAG, "DownloadWatchFaceExecutor download fail, msg:" + e.getMessage());
                JsonObject res = new JsonObject();
                res.addProperty("identity", identity);
                // message is the exception's own text, which is null for exceptions created
                // without one.
                res.addProperty("code", 1);
                res.addProperty("message", e.getMessage());
                sendToPage("onDownloadWatchFaceResult", res);
            }
        });

// Completes the bridge call before any callback has run; it signals acceptance, not a finished
// download.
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
        // Needs the WatchFaceStoreActivity this executor was built with; another Activity type
        // fails the cast.
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler(method, new Object[]{JsonUtils.toJson(response)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler " + method + ":" + retValue);
            }
        });
    }
}
