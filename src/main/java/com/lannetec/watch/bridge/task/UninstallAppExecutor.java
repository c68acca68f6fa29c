/*
 * Asks UninstallAppService to remove the app described by the page's parameters, and answers the
 * page's call at once with an OK status. The outcome arrives later through the service callback as
 * a code and a message. That callback builds a body with the app's name, package name, code and
 * message and sends it to the page's onUninstallAppResult handler through the DWebView of the
 * AppStoreActivity that owns this executor.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.UninstallAppService;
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
 * Removes a js app from the watch through UninstallAppService; the outcome reaches the page through
 * onUninstallAppResult.
 */
public class UninstallAppExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    UninstallAppExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "UninstallAppExecutor::senMessageToNative--->optParam:" + optParam);

        //调用卸载应用逻辑
        UninstallAppService service = new UninstallAppService(getContext());
        // The lambda runs when the service reports a result, which may be long after
        // senMessageToNative has returned; it echoes the request's appName and packageName so the
        // page can tell which app the result belongs to.
        service.uninstallApp(optParam, (code, message) -> {
            JsonObject res = new JsonObject();
            // JsonObject.get returns null for a missing key, so the has() check turns an absent
            // appName or packageName into an empty string instead of a NullPointerException.
            res.addProperty("name", optParam.has("appName") ? optParam.get("appName").getAsString() : "");
            res.addProperty("packageName", optParam.has("packageName") ? optParam.get("packageName").getAsString() : "");
            res.addProperty("code", code);
            res.addProperty("message", message);

            NativeCallJavascriptResponse response = new NativeCallJavascriptResponse();
            response.setBody(res);
            Logger.i(TAG, "onUninstallAppResult body:" + JsonUtils.toJson(response));

            //调用前端onUninstallAppResult函数
            DWebView dWebView = ((AppStoreActivity) getContext()).getdWebView();
            // The cast requires the executor's Activity to be an AppStoreActivity.
            // DWebView.callHandler can be called from any thread and holds the call until the page
            // has announced itself with _dsb.dsinit.
            dWebView.callHandler("onUninstallAppResult", new Object[]{JsonUtils.toJson(response)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                    // The page handler's return value is only logged.
                    Logger.i(TAG, "callHandler onUninstallAppResult:" + retValue);
                }
            });
        });

        //立即返回成功
        JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        // This OK only acknowledges that the request was handed to the service, and the page must
        // wait for onUninstallAppResult to learn whether the app was removed.
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        handler.complete(JsonUtils.toJson(response));
    }
}
