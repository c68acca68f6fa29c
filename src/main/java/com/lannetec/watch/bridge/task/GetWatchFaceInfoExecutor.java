/*
 * Finds the dial whose identity matches the request in SpApi's stored list and turns it into JSON
 * with Gson. It then adds identity, code and message and pushes the result to the page before
 * completing the bridge call with 200. A missing list and a missing dial take the same path and
 * give code 1.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.dial.DialInstallListEntity;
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
 * Looks up the watch face with the given identity in the stored install list and sends it to the
 * page's onGetWatchFaceInfoResult handler: code 0 with the dial's fields, or code 1 when the watch
 * does not have it.
 */
public class GetWatchFaceInfoExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetWatchFaceInfoExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetWatchFaceInfoExecutor::senMessageToNative--->optParam:" + optParam);
        String identity = optParam.get("identity").getAsString();
        // Stays null unless the loop finds a match; that null drives the body, code and message
        // choices below.
        DialEntity.DialItem dialItem = null;
        DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
        if (installListEntity != null) {
            // A linear scan that stops at the first match, so when identities repeat in the list
            // the earliest entry wins.
            for (DialEntity.DialItem item : installListEntity.getData()) {
                // TextUtils.equals accepts items whose identity is null, treating them as unequal
                // to the requested identity.
                if (TextUtils.equals(item.getIdentity(), identity)) {
                    dialItem = item;
                    break;
                }
            }
        }
        // The found dial's fields are copied into the body, and identity, code and message then
        // overwrite any same-named fields. For example, a match gives the dial's fields plus code
        // 0 and success, while a miss gives only identity, code 1 and the not-installed message.
        JsonObject res = dialItem != null ? new Gson().toJsonTree(dialItem).getAsJsonObject() : new JsonObject();
        res.addProperty("identity", identity);
        res.addProperty("code", dialItem != null ? 0 : 1);
        res.addProperty("message", dialItem != null ? "success" : "watch face is not installed");

        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(res);
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler("onGetWatchFaceInfoResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onGetWatchFaceInfoResult:" + retValue);
            }
        });

JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
