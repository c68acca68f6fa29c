/*
 * Builds JSON strings for the web page: a fixed one-app sample list, a wrapper around a caller's
 * app list, and a fixed watch system info object. None of them contact the device.
 */
package com.jalberio.watchconnectkitapp.service;

import com.api.btsdk.logger.Logger;
import com.lannetec.watch.bridge.JsonUtils;
import com.lannetec.watch.bridge.bean.AppInfo;
import com.lannetec.watch.bridge.bean.NativeCallJavascriptResponse;
import com.lannetec.watch.bridge.bean.WatchSystemInfo;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static final boolean IS_BUSINESS = true;
    private static final String TAG = "tagWatchConnectApp";

    /* get首页应用列表 */
    public static String json() {
        // Sample data: one app with a fixed name, package, version code 10000001 and status 10,
        // which becomes the response body.
        List<AppInfo> appInfoList = new ArrayList<>();
        AppInfo appInfo = new AppInfo();
        appInfo.setName("手表应用1");
        appInfo.setPackageName("com.example.watchapp1");
        appInfo.setVersionCode(10000001);
        appInfo.setStatus(10);
        appInfoList.add(appInfo);

        NativeCallJavascriptResponse r = new NativeCallJavascriptResponse();
        r.setBody(appInfoList);
        Logger.i(TAG, "CallJavascriptActivity::onClick---->JsonUtils.toJson(r)-->" + JsonUtils.toJson(r));
        return JsonUtils.toJson(r);
    }

    /* get首页应用列表，返回给h5格式的list */
    public static String applist_tojson(List<AppInfo> appInfoList) {
        // Same wrapping as json(), but with the caller's list passed in as it is.
        NativeCallJavascriptResponse r = new NativeCallJavascriptResponse();
        r.setBody(appInfoList);
        Logger.i(TAG, "CallJavascriptActivity::onClick---->JsonUtils.toJson(r)-->" + JsonUtils.toJson(r));
        return JsonUtils.toJson(r);
    }

    public static WatchSystemInfo getWatchSystemInfo() {
        // Fixed values. The two version strings are passed to WatchSystemInfo as a single list
        // argument.
        List<String> arrays = new ArrayList<>();
        arrays.add("2.0");
        arrays.add("3.0");
        return new WatchSystemInfo("hisi", "3321", "lannetec", "5.0.0", "13", arrays,
                "466*466", "Android", "2.25.102");
    }
}
