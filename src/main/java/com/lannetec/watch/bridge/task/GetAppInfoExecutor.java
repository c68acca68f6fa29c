/*
 * Handles a JavaScript bridge request for one app's details. The request's parameters go to a
 * service along with a callback. When the callback gets an app info object, it copies the package
 * name, name, version name, version code and status into a JSON body with code 0 and message
 * "success", and pushes that body to the page's onGetAppInfoResult handler. Once the service call
 * returns, the caller's handler is completed with an OK status without waiting for that callback,
 * so the page gets the app details only through the pushed event.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.GetAppInfoService;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

public class GetAppInfoExecutor extends AbstractGrabAbstractExecutor {
    private static final String TAG = "tagWatchConnectApp";

    GetAppInfoExecutor(Activity context) {
        super(context);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Logger.d(TAG, "GetAppInfoExecutor::senMessageToNative--->optParam:" + optParam);
        GetAppInfoService service = new GetAppInfoService();
        // Nothing after this call uses appInfo; only the lambda builds and sends the detail body.
        service.GetAppInfo(optParam, appInfo -> {
            // 提供一个回调方法，响应收发服务调用的结果
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.addProperty("message", "success");
            body.addProperty("packageName", appInfo.getPackageName());
            body.addProperty("name", appInfo.getName());
            body.addProperty("versionName", appInfo.getVersionName());
            body.addProperty("versionCode", appInfo.getVersionCode());
            body.addProperty("status", appInfo.getStatus());
            NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
            responseData.setBody(body);
            Logger.i(TAG, "onGetAppInfoResult body:" + JsonUtils.toJson(responseData));
            // The cast throws ClassCastException unless the activity given at construction is an
            // AppStoreActivity.
            DWebView dwebview = ((AppStoreActivity) getContext()).getdWebView();// 直接将上层界面的webview拿过来用
            dwebview.callHandler("onGetAppInfoResult",
                    new Object[]{JsonUtils.toJson(responseData)},
                    new OnReturnValue<String>() {
                        // The page's return value is ignored.
                        @Override
                        public void onValue(String retValue) {
                        }
                    });
        });
        // 通过handler向js返回调用结果
        JavascriptCallNativeResponse jsResponse = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody jsCallNativeBody = new JavascriptCallNativeBody();
        jsCallNativeBody.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        jsResponse.setBody(jsCallNativeBody);
        handler.complete(JsonUtils.toJson(jsResponse));
    }
}
