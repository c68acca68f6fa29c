/*
 * Answers the page's request synchronously with no data. senMessageToNative builds a response
 * whose body carries only the 404 status and completes the handler, touching neither the webview
 * nor any stored state.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;

/**
 * The page asks for the signing algorithm and public key of the watch. The phone holds none, so
 * the call is answered with CANOT_FIND.
 */
public class GetAlgorithmAndPublicKeyExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetAlgorithmAndPublicKeyExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetAlgorithmAndPublicKeyExecutor::senMessageToNative--->optParam:" + optParam);
        JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        // CANOT_FIND is sent for every request, whatever optParam holds, so the page must treat
        // this opt as unavailable.
        body.setSuccessStatus(CallNativeResponseCodeEnum.CANOT_FIND.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
