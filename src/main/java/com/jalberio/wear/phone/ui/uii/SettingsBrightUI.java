/*
 * Shows one settings row with two switches for screen wake options and keeps them in step with the
 * settings stored through SpApi. Flipping a switch saves the change and posts event 110 on the
 * device view model, carrying the whole settings object as JSON. The constructor also watches that
 * view model for event 135. On 135, UpdateUi rereads stored settings on a worker thread and resets
 * the switches on the main thread. onDestroy passes the activity to vm.clear before the base
 * teardown.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.google.gson.Gson;

public class SettingsBrightUI extends BaseUI<SettingsBrightUI, AppInfoEntity> {

    DeviceViewModel vm;

    public SettingsBrightUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
        // Starting from event 0 keeps a 135 already held by the view model from triggering a
        // refresh the moment this observer attaches.
        vm.setBleEvent(new BleEvent(0));
        vm.getBleEvent().observe((LifecycleOwner) uiContext, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent bleEvent) {
                if (bleEvent.getEvent() == 135) {
                    // Resetting to 0 at once consumes the 135, so a later delivery of the held
                    // value does not run UpdateUi again.
                    vm.setBleEvent(new BleEvent(0));
                    JobExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            UpdateUi();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The same activity that served as owner in the constructor's observe call is passed here.
        vm.clear((LifecycleOwner) uiContext);// 清除生命周期
        super.onDestroy();
    }

    @Override
    public SettingsBrightUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View view, ViewItem<AppInfoEntity> viewItem, int position) {
        if (viewItem.viewType == ViewItem.Type.SETTINGS_BRIGHT) {
            // Each bind reads one snapshot, and both switch listeners change and save that same
            // object, so each save also carries the other switch's current value.
            SettingsInfo settingsInfo = SpApi.getSettingsInfo();
            SwitchCompat box_wrist = view.findViewById(R.id.box_wrist);
            // Flags are stored as ints: 1 shows the switch on, and any other value shows it off.
            box_wrist.setChecked(settingsInfo.getWrist_tile() == 1);
            box_wrist.setOnCheckedChangeListener((compoundButton, b) -> {
                settingsInfo.setWrist_tile(b ? 1 : 0);
                SpApi.setSettingsInfo(settingsInfo);
                Gson gson = new Gson();
                // Event 110 carries the full settings as JSON, not just the flag that changed.
                vm.setBleEvent(new BleEvent(110, gson.toJson(settingsInfo)));
                Logger.d("UI", "bright screen update = " + b);
            });

            SwitchCompat box_hands_down = view.findViewById(R.id.box_hands_down);
            box_hands_down.setChecked(settingsInfo.getWrist_hand_down() == 1);
            box_hands_down.setOnCheckedChangeListener((compoundButton, b) -> {
                settingsInfo.setWrist_hand_down(b ? 1 : 0);
                SpApi.setSettingsInfo(settingsInfo);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(110, gson.toJson(settingsInfo)));
                Logger.d("UI", "bright screen update = " + b);
            });
        }
    }

    /**
     * Builds a single row, clearing first so a reload doesn't duplicate it, then refreshes the
     * adapter.
     */
    void onDataLoad() {
        clear();
        add(ViewItem.Type.SETTINGS_BRIGHT);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onDataLoad();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_screen_mode);
    }

    /**
     * Runs on a JobExecutor thread. It reads settings and finds the switches in the activity's
     * view tree there, and leaves every view change to the task it posts to the main thread.
     */
    void UpdateUi() {
        SettingsInfo settingsInfo = SpApi.getSettingsInfo();
        SwitchCompat box_wrist = uiContext.findViewById(R.id.box_wrist);
        SwitchCompat box_hands_down = uiContext.findViewById(R.id.box_hands_down);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If a switch isn't currently in the activity's view tree its lookup is null, and
                // the resulting exception is caught and logged rather than ending the app.
                try {
                    // The listeners from onBind are detached first so setChecked neither saves nor
                    // sends event 110; rebinding attaches new ones holding the current settings.
                    box_hands_down.setOnCheckedChangeListener(null);
                    box_wrist.setOnCheckedChangeListener(null);
                    box_hands_down.setChecked(settingsInfo.getWrist_hand_down() == 1);
                    box_wrist.setChecked(settingsInfo.getWrist_tile() == 1);
                    notifyDataSetChanged();
                } catch (Throwable e) {
                    Logger.e(e, "Bright", e.getMessage());
                }
            }
        });
    }
}
