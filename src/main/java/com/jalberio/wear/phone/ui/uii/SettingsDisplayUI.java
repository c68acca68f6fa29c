/*
 * Shows one settings row for screen brightness and screen-off timeout, backed by the settings
 * stored through SpApi. The brightness value is tracked while the user drags the bar and is saved
 * and sent as event 110 JSON on the device view model when the drag ends. The timeout is chosen
 * through SettingsDialog, after which its label is refreshed and event 110 is sent. The
 * constructor listens for event 135, and UpdateUi then rereads stored settings off the UI thread
 * and sets the label and seek bar on it.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.view.dialog.SettingsDialog;
import com.google.gson.Gson;

public class SettingsDisplayUI extends BaseUI<SettingsDisplayUI, AppInfoEntity> {
    DeviceViewModel vm;

    public SettingsDisplayUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
        // Starting at 0 keeps an already held 135 from firing a refresh as soon as the observer
        // attaches.
        vm.setBleEvent(new BleEvent(0));
        vm.getBleEvent().observe((LifecycleOwner) uiContext, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent bleEvent) {
                if (bleEvent.getEvent() == 135) {
                    // Resetting to 0 consumes the 135 so the same held value can't trigger
                    // UpdateUi twice.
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
    public SettingsDisplayUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View view, ViewItem<AppInfoEntity> viewItem, int position) {
        if (viewItem.viewType == ViewItem.Type.SETTINGS_DISPLAY) {
            SettingsInfo settingsInfo = SpApi.getSettingsInfo();
            TextView txt_sceen_timeout = view.findViewById(R.id.txt_screen_timeout);
            SeekBar proBright = view.findViewById(R.id.brightness);
            // The stored brightness is used as the raw progress value, with no scaling.
            proBright.setProgress(settingsInfo.getScr_brightness());
            proBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags update the snapshot; the setProgress calls from bind and
                    // UpdateUi report fromUser false and are ignored.
                    if (b) {
                        settingsInfo.setScr_brightness(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Rereads stored settings and copies only brightness across, so other fields
                    // saved since this bind aren't overwritten by the older snapshot.
                    SettingsInfo latest = SpApi.getSettingsInfo();
                    latest.setScr_brightness(settingsInfo.getScr_brightness());
                    SpApi.setSettingsInfo(latest);
                    Gson gson = new Gson();
                    // Each drag produces one save and one event, and the event carries the merged
                    // settings.
                    vm.setBleEvent(new BleEvent(110, gson.toJson(latest)));
                }
            });

            SettingsDialog settingsDialog = new SettingsDialog(view.getContext());
            // One dialog object is made per bind and reused both for the first label and for every
            // later pick.
            txt_sceen_timeout.setText(settingsDialog.getTimeoutItemLabel(settingsInfo));

            View.OnClickListener onChangeTime = clickView -> {
                // The label and the sent JSON both come from settingsInfo, the object handed to
                // the dialog, so they show its state after the pick.
                settingsDialog.showSetOffScreen(settingsInfo, timeout -> {
                    // Posting to the text view makes the label change run on the UI thread
                    // whatever thread the callback arrives on.
                    txt_sceen_timeout.post(() -> {
                        txt_sceen_timeout.setText(settingsDialog.getTimeoutItemLabel(settingsInfo));
                    });

                    Gson gson = new Gson();
                    vm.setBleEvent(new BleEvent(110, gson.toJson(settingsInfo)));
                });
            };

            // Both timeout rows share one listener and open the same dialog.
            view.findViewById(R.id.layout_screen_timeout1).setOnClickListener(onChangeTime);
            view.findViewById(R.id.layout_screen_timeout2).setOnClickListener(onChangeTime);

        }
    }

    void onDataLoad() {
        clear();
        add(ViewItem.Type.SETTINGS_DISPLAY);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onDataLoad();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_screen_display);
    }

    void UpdateUi() {
        SettingsInfo settingsInfo = SpApi.getSettingsInfo();
        TextView txt_timeout = uiContext.findViewById(R.id.txt_screen_timeout);
        SeekBar proBright = uiContext.findViewById(R.id.brightness);
        // Either view is null when the settings row isn't on screen; nothing is refreshed then,
        // and the stored values appear on the next bind.
        if (txt_timeout == null || proBright == null) {
            return;
        }

        // The SpApi read and view lookups happen on the worker thread, and the view updates run
        // here on the UI thread; setProgress leaves the bind snapshot unchanged because fromUser
        // is false.
        uiContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SettingsDialog settingsDialog = new SettingsDialog(uiContext);
                txt_timeout.setText(settingsDialog.getTimeoutItemLabel(settingsInfo));
                proBright.setProgress(settingsInfo.getScr_brightness());
            }
        });
    }
}
