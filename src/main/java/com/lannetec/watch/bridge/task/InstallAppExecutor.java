/*
 * Serves the JavaScript install-app request in two stages. senMessageToNative hands the request to
 * InstallAppService and completes the handler with an OK status at once, before installation
 * finishes. When the service later reports a code and message, the callback builds a body with the
 * app name and package name. It then pushes that body to the page's onInstallAppResult function
 * through the activity's DWebView.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;
import android.content.Context;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.watchconnectkitapp.service.InstallAppService;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.webview.CompletionHandler;
import com.lannetec.watch.bridge.webview.DWebView;
import com.lannetec.watch.bridge.webview.OnReturnValue;

public class InstallAppExecutor extends AbstractGrabAbstractExecutor{
    private Context uiContext;
    private static final String TAG = "tagWatchConnectApp";
    public InstallAppExecutor(Activity context){
        super(context);
        // Kept apart from the base class so the service gets the same Activity that was passed in.
        uiContext = context;
    }

    //向原生获取数据
    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {

        Logger.d(TAG, "InstallAppExecutor::senMessageToNative--->optParam:" + optParam);

        //调用安装应用逻辑
        InstallAppService service = new InstallAppService(uiContext);
        service.installApp(optParam, (code, message) -> {
            // Both keys are read only when the result arrives, so optParam must hold packageName
            // and appName as strings or this callback fails.
            String packageName = optParam.get("packageName").getAsString();
            String appName = optParam.get("appName").getAsString();

            JsonObject res = new JsonObject();
            res.addProperty("name", appName);
            res.addProperty("packageName", packageName);
            res.addProperty("code", code);
            res.addProperty("message", message);

            NativeCallJavascriptResponse response = new NativeCallJavascriptResponse();
            response.setBody(res);
            Logger.i(TAG, "onInstallAppResult body:" + JsonUtils.toJson(response));

            //调用前端onInstallAppResult函数
            DWebView dWebView  = ((AppStoreActivity)getContext()).getdWebView();
            dWebView.callHandler("onInstallAppResult", new Object[]{JsonUtils.toJson(response)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                    // retValue is the result of the handlers methods
                    Logger.i(TAG, "callHandler onInstallAppResult:" + retValue);
                }
            });

        });

        //立即返回成功
        JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        response.setBody(body);
        // The page therefore sees success here even if installation later fails; the real outcome
        // arrives only through onInstallAppResult.
        handler.complete(JsonUtils.toJson(response));
    }
}
