package com.jalberio.watchconnectkitapp.service;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.bean.AppInfo;

/**
 * Get info of one app installed on the watch.
 *
 */
public class GetAppInfoService {
    private static final String TAG = "tagWatchConnectApp";

    /**
     * Get app info status callback interface.
     */
    public interface GetAppInfoCallback {
        void onGetAppInfoResult(AppInfo appInfo);
    }

    /**
     * Get info of the installed app with the given package name.
     *
     * @param optParam Parameters, include packageName.
     * @param callback Callback for app info.
     */
    public void GetAppInfo(JsonObject optParam, GetAppInfoCallback callback) {
        Logger.i(TAG, "GetAppInfoService::GetAppInfo in");
        BleJsAppInstallListEntity jsAppInstallList = SpApi.getJsAppInstallList();
        String packageName = optParam.get("packageName").getAsString();
        BleJsApkEntity apk = jsAppInstallList.getItem(packageName);
        AppInfo appInfo = new AppInfo(apk.getAppName(), packageName,
                apk.getVersion(),
                Integer.valueOf(apk.getVersionCode()),
                Integer.valueOf(apk.getStatus()));
        callback.onGetAppInfoResult(appInfo);
        Logger.i(TAG, "GetAppInfoService::GetAppInfo out");
    }
}
