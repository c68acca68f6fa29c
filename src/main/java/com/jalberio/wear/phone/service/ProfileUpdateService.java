package com.jalberio.wear.phone.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalInfoRemote;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.bleserver.util.TimeUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Date;

/**
 * Sends an edited profile out, one intent at a time on a worker thread. The extras gender (a
 * number as a string), height, weight, id and birthday_millis are written into the stored
 * profile, the profile goes to the watch as event 109, and, while a user is signed in, the
 * user's info goes to the server. Event 86 reports that the update went through.
 */
public class ProfileUpdateService extends IntentService {
    private static final String TAG = "ProfileUpdate";

    public ProfileUpdateService() {
        super("ProfileUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        PersonalInfo info = SpApi.getProfile();
        info.setGender(Integer.parseInt(intent.getStringExtra("gender")));
        info.setHeight(intent.getIntExtra("height", 0));
        info.setWeight(intent.getIntExtra("weight", 0));
        info.setId(intent.getIntExtra("id", 0));
        long birthday = intent.getLongExtra("birthday_millis", 0);
        info.setMillis(birthday);
        info.setAge(TimeUtil.getAgeByBirth(new Date(birthday)));
        SpApi.setProfile(info);

        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(this);
        vm.setBleEvent(new BleEvent(BleEvent.EVENT_BLE_SET_PERSONAL, new Gson().toJson(new PersonalInfoRemote(info))));

        String token = SpApi.getToken();
        // Without a signed-in user only the watch is updated.
        if (TextUtils.isEmpty(token)) {
            vm.setBleEvent(BleEvent.EVENT_BLE_PROFILE_OK);
            return;
        }
        try {
            String rsp = OkHttpUtil.single().requestPersonModifyInfo(token, info.getId(), info.getNick_name(), null,
                    info.getAvatar(), info.getGender(), info.getAge(), null, null, null, null, null, null,
                    null, birthday, null, null, null, null, String.valueOf(SpApi.getSportsInfo().getGoal_step()),
                    SpApi.isSportSyncFlag() ? 1 : 0);
            Logger.e(TAG, "modify info > " + rsp);
            if (new JSONObject(rsp).optInt("code", -1) == 0) {
                vm.setBleEvent(BleEvent.EVENT_BLE_PROFILE_OK);
            }
        } catch (Exception e) {
            Logger.e(TAG, "modify info failed: " + e);
        }
    }
}
