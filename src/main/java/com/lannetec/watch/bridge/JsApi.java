/*
 * Exposes one JavaScript-callable method that parses the incoming argument into an operation name
 * and a parameter object, asks a factory for an executor matching that operation, and passes it
 * the parameter and the completion handler. When no executor matches, it completes the callback at
 * once with a JSON response whose body carries the not-found status code.
 */
package com.lannetec.watch.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.api.btsdk.logger.Logger;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeBody;
import com.lannetec.watch.bridge.bean.JavascriptCallNativeResponse;
import com.lannetec.watch.bridge.bean.OptParam;
import com.lannetec.watch.bridge.enm.CallNativeResponseCodeEnum;
import com.lannetec.watch.bridge.task.GrabFactory;
import com.lannetec.watch.bridge.task.IGrabExecutor;
import com.lannetec.watch.bridge.task.JsParamParser;
import com.lannetec.watch.bridge.webview.CompletionHandler;

public class JsApi {
    private final String TAG="tagWatchConnectApp";
    private final Activity context;

    public JsApi(Activity context){
        this.context=context;
    }

    @JavascriptInterface
    public void hwohBridgeCallNative(Object args, CompletionHandler<String> handler) {
        OptParam param= JsParamParser.Parser(args);
        Logger.i(TAG,"hwohBridgeCallNative: args:"+args);
        // A fresh factory is built with the activity on every call.
        IGrabExecutor executor=new GrabFactory(context).getExecutor(param.getOpt());
        if(executor==null){
            JavascriptCallNativeResponse response=new JavascriptCallNativeResponse();
            JavascriptCallNativeBody body=new JavascriptCallNativeBody();
            body.setSuccessStatus(CallNativeResponseCodeEnum.CANOT_FIND.getCode());
            response.setBody(body);
            handler.complete(JsonUtils.toJson(response));
            // Returning here keeps the null executor from being used, and the callback has already
            // been answered.
            return;
        }
        executor.senMessageToNative(param.getParam(), handler);
    }

}
