/*
 * Handles a JavaScript bridge request for the list of installed apps. It passes the request's
 * parameters to a service that returns the list directly. It wraps that list as the body of a
 * response and pushes it as JSON to the page's onGetAllInstalledAppInfoResult handler, using the
 * web view of the hosting activity. Only after that push is issued does it complete the caller's
 * handler with an OK status.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.GetAllInstalledAppInfoService;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

import java.util.List;

public class GetAllInstalledAppInfoExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetAllInstalledAppInfoExecutor(Activity context) {super(context);}

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetAllInstalledAppInfoExecutor::senMessageToNative--->optParam:" + optParam);
        GetAllInstalledAppInfoService service = new GetAllInstalledAppInfoService();
        List result = service.getAllInstalledAppInfo(optParam);
        Logger.d(TAG, "GetAllInstalledAppInfoExecutor::senMessageToNative--->result:" + result);
        NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
        responseData.setBody(result);
        // The cast needs the activity given at construction to be an AppStoreActivity; any other
        // Activity throws ClassCastException here, after the service has already run.
        DWebView dwebview = ((AppStoreActivity) getContext()).getdWebView();// 直接将上层界面的webview拿过来用
        dwebview.callHandler("onGetAllInstalledAppInfoResult",
                new Object[]{JsonUtils.toJson(responseData)},
                new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        // The page's return value is only logged and has no effect on the reply
                        // below.
                        Logger.i(TAG, "CallJavascriptActivity::onClick---->onValue:" + retValue);
                    }
                });
        // OK is reported unconditionally, whatever the list holds, including an empty list.
        JavascriptCallNativeResponse jsResponse = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody jsCallNativeBody = new JavascriptCallNativeBody();
        jsCallNativeBody.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        jsResponse.setBody(jsCallNativeBody);
        handler.complete(JsonUtils.toJson(jsResponse));
    }
}
