/*
 * Maps a profile action string to the intent that opens the matching screen.
 */
package com.jalberio.wear.phone.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ProfileOptions {

    public Intent createIntent(@NonNull Context context, String action) {
        Intent intent = new Intent();
        // forget, register and protect keep their action on ProfileLoginActivity, while base opens
        // ProfileActivity. Any other string, such as UI.profile.login, falls back to
        // ProfileLoginActivity with UI.profile.default, and a null action throws in the switch.
        switch (action){
            case "UI.profile.forget":
            case "UI.profile.register":
                intent = new Intent(context, ProfileLoginActivity.class).setAction(action);
                break;
            case "UI.profile.base":
                intent = new Intent(context, ProfileActivity.class).setAction(action);
                // CLEAR_TOP reuses a ProfileActivity already in the task by closing the activities
                // above it, and NEW_DOCUMENT opens it as its own document in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                break;
            case "UI.profile.protect":
                intent = new Intent(context, ProfileLoginActivity.class).setAction(action);
                break;
            default:
                intent = new Intent(context, ProfileLoginActivity.class).setAction("UI.profile.default");
        }
        return intent;
    }
}
