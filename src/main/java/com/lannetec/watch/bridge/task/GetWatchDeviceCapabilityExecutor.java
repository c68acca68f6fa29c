/*
 * Builds a three-field capability object from SpApi's stored DeviceInfo and pushes it to a handler
 * on the WatchFaceStoreActivity's DWebView, then completes the bridge call with 200. The values
 * come from what was last stored, and no request is sent to the watch.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceInfo;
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
 * Sends what the connected watch supports, as its stored device info tells, to the page's
 * onGetWatchDeviceCapabilityResult handler.
 */
public class GetWatchDeviceCapabilityExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetWatchDeviceCapabilityExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetWatchDeviceCapabilityExecutor::senMessageToNative--->optParam:" + optParam);
        // deviceInfo is used without a null check, so the three reads below need SpApi to return
        // an object.
        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
        JsonObject res = new JsonObject();
        // The page's key names differ from DeviceInfo's: supportWatchFace comes from
        // isSupportDial, supportJsApp from isSupportJsAppStore, and freeSpace from getfSpace.
        res.addProperty("supportWatchFace", deviceInfo.isSupportDial());
        res.addProperty("supportJsApp", deviceInfo.isSupportJsAppStore());
        res.addProperty("freeSpace", deviceInfo.getfSpace());

        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(res);
        // Casts to WatchFaceStoreActivity; building this executor with another Activity makes it
        // throw here.
        DWebView dWebView = ((WatchFaceStoreActivity) getContext()).getdWebView();
        dWebView.callHandler("onGetWatchDeviceCapabilityResult", new Object[]{JsonUtils.toJson(responseData)}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                Logger.i(TAG, "callHandler onGetWatchDeviceCapabilityResult:" + retValue);
            }
        });

// The page reads the capability fields from the handler call, not from this reply.
JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
