/*
 * Binds one row of the profile list to its views and routes taps to the adapter's callback as
 * integer action codes. onBind switches on the item's Type. PROFILE wires a single tap. ABOUT
 * shows login or logout controls depending on whether SpApi holds a token, and mirrors the overlay
 * permission in a switch. DETAIL fills the personal info fields from the stored profile. Listeners
 * are set again on every bind, replacing those left on the reused views by an earlier bind.
 */
package com.jalberio.wear.phone.adapter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.jalberio.wear.phone.R;

import java.util.Calendar;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ProfileViewHolder";

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Assigned only when an ABOUT row is bound; the other row types never touch them.
     */
    TextView logout, protect;

    public void onBind(ProfileViewItem viewItem, ProfileAdapter.IActionCallback callback) {
        switch (viewItem.viewType) {
            case PROFILE:
                itemView.findViewById(R.id.item_profile).setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_PROFILE));
                break;
            case ABOUT:
                TextView logoff = itemView.findViewById(R.id.item_logoff);
                logout = itemView.findViewById(R.id.item_logout);
                protect = itemView.findViewById(R.id.item_profile_protect);
                SwitchCompat activate = itemView.findViewById(R.id.action_alive);
                // A null or empty token counts as signed out: logout is hidden, logoff is disabled
                // and the login entry is shown; any non-empty token reverses all three.
                if (TextUtils.isEmpty(SpApi.getToken())) {
                    logout.setVisibility(View.GONE);
                    logoff.setEnabled(false);
                    protect.setVisibility(View.VISIBLE);
                } else {
                    logout.setVisibility(View.VISIBLE);
                    logoff.setEnabled(true);
                    protect.setVisibility(View.GONE);
                }
                itemView.findViewById(R.id.item_update).setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_UPGRADE));
                itemView.findViewById(R.id.item_about).setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_APP_ABOUT));
                itemView.findViewById(R.id.item_game_store).setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_GAME_STORE));
                logout.setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_LOGIN_EXIT));
                protect.setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_LOGIN));
                logoff.setOnClickListener(v -> callback.onAction(ProfileViewItem.ACTION_LOGOUT));

                // The switch reflects the current overlay permission rather than a stored flag, so
                // it is refreshed on each bind.
                boolean canDrawOverlays = Settings.canDrawOverlays(activate.getContext());
                // Detaching the listener first keeps setChecked from firing the previous listener
                // and sending an ACTION_KEEP_ALIVE during bind.
                activate.setOnCheckedChangeListener(null);
                activate.setChecked(canDrawOverlays);
                activate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.d(TAG, "onCheckedChanged: =================================");
                        // Every toggle, on or off, sends the same action; the new checked value is
                        // not passed on.
                        callback.onAction(ProfileViewItem.ACTION_KEEP_ALIVE);
                    }
                });
                break;
            case DETAIL:
                // These rows send the clicked view's resource id as the action code instead of a
                // ProfileViewItem constant, so the callback receives both kinds of code.
                itemView.findViewById(R.id.action_nick_name).setOnClickListener(v -> callback.onAction(R.id.action_nick_name));
                itemView.findViewById(R.id.action_gender).setOnClickListener(v -> callback.onAction(R.id.action_gender));
                itemView.findViewById(R.id.action_stature).setOnClickListener(v -> callback.onAction(R.id.action_stature));
                itemView.findViewById(R.id.action_weight).setOnClickListener(v -> callback.onAction(R.id.action_weight));
                itemView.findViewById(R.id.action_birth).setOnClickListener(v -> callback.onAction(R.id.action_birth));
                itemView.findViewById(R.id.action_confirm).setOnClickListener(v -> callback.onAction(R.id.action_confirm));
                TextView gender = itemView.findViewById(R.id.text_sex);
                TextView stature = itemView.findViewById(R.id.text_stature);
                TextView weight = itemView.findViewById(R.id.text_weight);
                TextView birth = itemView.findViewById(R.id.text_birth);
                TextView nick_name = itemView.findViewById(R.id.text_nick_name);
                // Fetched on each bind, so the row shows whatever profile SpApi holds at that
                // moment.
                PersonalInfo info = SpApi.getProfile();
                //update UIs
                gender.setText(info.gender == 1 ? R.string.text_sex_male : R.string.text_sex_female);
                stature.setText(info.height + " cm");
                Context context = weight.getContext();
                weight.setText(info.weight + " " + context.getString(R.string.unit_kg));
                nick_name.setText(info.getNick_name());
                // Calendar uses the device's default time zone, and MONTH is zero-based, hence the
                // +1: month index 0 prints as 1. Fields are not zero padded.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(info.getMillis());
                birth.setText(instance.get(Calendar.YEAR) + "/" + (instance.get(Calendar.MONTH) + 1) + "/" + instance.get(Calendar.DAY_OF_MONTH));
                //update UIs end

                SpApi.setProfile(info);
                Logger.w("Profile", "onBind: ++++++" + info.getNick_name());

                break;
            default:
                break;
        }
    }
}
