/*
 * Turns a ProfileOptions into a launch intent for the Activity Result API, always with action
 * UI.profile.default, which ProfileOptions maps to ProfileLoginActivity.
 */
package com.jalberio.wear.phone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileContract extends ActivityResultContract<ProfileOptions, Bundle> {


    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, ProfileOptions input) {

        return input.createIntent(context, "UI.profile.default");
    }

    @Override
    public Bundle parseResult(int resultCode, @Nullable Intent intent) {
        return null;
    }
}
