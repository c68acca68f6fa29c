/*
 * Contract every bridge executor meets: expose its context and answer a JavaScript request through
 * a completion handler.
 */
package com.lannetec.watch.bridge.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.webview.CompletionHandler;

public interface IGrabExecutor {
    //获取执行环境的上下文
    Context getContext();

    //向原生获取数据
    void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler);
}
