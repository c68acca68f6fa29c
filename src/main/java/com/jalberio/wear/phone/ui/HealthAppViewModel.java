package com.jalberio.wear.phone.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.ProfileInfo;

/**
 * Process-wide view model held by App. It gives the health code the application context and the
 * id of the signed-in user that health records are stored under.
 */
public class HealthAppViewModel extends AndroidViewModel {

    public HealthAppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The signed-in user's id as a string, or "" when nobody is signed in.
     */
    public String getUid() {
        ProfileInfo.InfoItem info = SpApi.getTokenInfo();
        return info == null ? "" : String.valueOf(info.getUid());
    }
}
