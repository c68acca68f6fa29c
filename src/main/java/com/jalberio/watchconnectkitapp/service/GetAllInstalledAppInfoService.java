/*
 * Copies the installed app list held by SpApi into a list of AppInfo beans, one per entry and in
 * the same order. For each entry it copies the app name, package name, version, version code and
 * status, and it returns an empty list when the stored list has no entries.
 */
package com.jalberio.watchconnectkitapp.service;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.google.gson.JsonObject;
import com.lannetec.watch.bridge.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Get watch all installed app info.
 *
 */
public class GetAllInstalledAppInfoService {
    private static final String TAG = "tagWatchConnectApp";

    /**
     * Get watch all installed app info.
     *
     * @param optParam Optional parameters.
     * @return All installed application set.
     */
    public List<AppInfo> getAllInstalledAppInfo(JsonObject optParam) {
        Logger.i(TAG, "GetAllInstalledAppInfoService::getAllInstalledAppInfo");
        List<AppInfo> mappInfo = new ArrayList<>();

        BleJsAppInstallListEntity jsAppInstallList = SpApi.getJsAppInstallList();
        // The loop count comes from getDataSize while items come from getData, so the two must
        // agree or get(i) runs past the list.
        for (int i = 0; i < jsAppInstallList.getDataSize(); ++i) {
            AppInfo appInfo = new AppInfo();
            appInfo.setName(jsAppInstallList.getData().get(i).getAppName());
            appInfo.setPackageName(jsAppInstallList.getData().get(i).getPackageName());
            appInfo.setVersionName(jsAppInstallList.getData().get(i).getVersion());
            appInfo.setVersionCode(jsAppInstallList.getData().get(i).getVersionCode());
            appInfo.setStatus(jsAppInstallList.getData().get(i).getStatus());
            mappInfo.add(appInfo);
        }
        return mappInfo;
    }
}
