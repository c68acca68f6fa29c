/*
 * Reads the dial install list cached through SpApi and pushes its data to the page's handler, then
 * completes the bridge call with 200. Nothing is requested from the watch here.
 * GetWatchFaceInfoExecutor searches the same stored list.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialInstallListEntity;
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

import java.util.ArrayList;

/**
 * Sends the watch faces installed on the watch, as last synced into the stored install list, to
 * the page's onGetInstalledWatchFaceResult handler. No stored list sends an empty one.
 */
public class GetInstalledWatchFaceExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetInstalledWatchFaceExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetInstalledWatchFaceExecutor::senMessageToNative--->optParam:" + optParam);
        // A null result is replaced by an empty ArrayList on the next line, so with no stored list
        // the page gets an empty array as its body.
        DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(installListEntity != null ? installListEntity.getData() : new ArrayList<>());
        // Needs the executor's context to be a WatchFaceStoreActivity; any other Activity fails
        // this cast.
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler("onGetInstalledWatchFaceResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onGetInstalledWatchFaceResult:" + retValue);
            }
        });

// The 200 reply carries no list; the page must read the list from its
// onGetInstalledWatchFaceResult handler.
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
