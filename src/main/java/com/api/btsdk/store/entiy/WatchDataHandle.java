/*
 * Turns JSON from the watch into stored data: settings go to SpApi, and health and motion records
 * go to BoxProxy. Each call parses once with a new Gson. The health and motion calls write only
 * when the parsed object is non-null and reports at least one entry.
 */
package com.api.btsdk.store.entiy;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleHealth;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleMotions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WatchDataHandle {
    public static void set_info_by_watch(String json){
        SpApi.setSettingsInfo(new Gson().fromJson(json, SettingsInfo.class));
    }

    public static void set_health_data(String json){
        BleHealth bleHealth = new Gson().fromJson(json,BleHealth.class);
        List<BleHealthItem2> list = new ArrayList<>();
        if (bleHealth != null && bleHealth.getSize() >= 1){
            // Copies the first getSize() entries of the getData() array into a list, so getSize()
            // must not exceed the array length.
            for (int i = 0; i < bleHealth.getSize(); i++) {
                list.add(bleHealth.getData()[i]);
            }
            BoxProxy.insert(list);
        }
    }
    public static void set_motion_data(String json){
        BleMotions bleMotions = new Gson().fromJson(json,BleMotions.class);
        if (bleMotions!= null && bleMotions.getSize() >= 1) {
            BoxProxy.insertMotion(bleMotions.getList());
        }
    }
}
