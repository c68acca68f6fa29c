/*
 * Builds the same AppInfo list from the installed app list held by SpApi, taking name, package
 * name, version, version code and status from each entry, and returns it as a JSON string made by
 * Utils.applist_tojson.
 */
package com.jalberio.watchconnectkitapp.service;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Get app install status.
 *
 */
public class GetAppInstallStatusService {
    private static final String TAG = "tagWatchConnectApp";

    /**
    * Get app install status.
    *
    * @param optParam Optional parameters.
    * @return Installed app list as JSON.
    */
    public String getAppInstallStatus(JsonObject optParam) {
        // optParam is serialized with Gson only for this log line and does not change the result.
        Logger.i(TAG, "GetAppInstallStatusService::GetAppInstallStatus " + new Gson().toJson(optParam));
        List<AppInfo> mappInfo = new ArrayList<>();

        BleJsAppInstallListEntity jsAppInstallList = SpApi.getJsAppInstallList();
        // When getDataSize is 0 the loop is skipped and an empty list is passed to the JSON
        // conversion.
        for (int i = 0; i < jsAppInstallList.getDataSize(); ++i) {
            AppInfo appInfo = new AppInfo();
            appInfo.setName(jsAppInstallList.getData().get(i).getAppName());
            appInfo.setPackageName(jsAppInstallList.getData().get(i).getPackageName());
            appInfo.setVersionName(jsAppInstallList.getData().get(i).getVersion());
            appInfo.setVersionCode(jsAppInstallList.getData().get(i).getVersionCode());
            appInfo.setStatus(jsAppInstallList.getData().get(i).getStatus());
            mappInfo.add(appInfo);
        }
        return Utils.applist_tojson(mappInfo);
    }
}
