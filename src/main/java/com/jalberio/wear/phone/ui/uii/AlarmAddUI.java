/*
 * Edits one alarm. With an "index" extra it edits the stored alarm at that position, and without
 * one it creates a new alarm. The ALARM_ADD row fills hour and minute pickers and the name and
 * period labels from the stored alarm. It also opens ProfileDialog for the name and repeat
 * settings, and the dialog calls back through onUiEvent to refresh the labels from the view
 * model's alarm item. OK writes the picked time into that shared item, stores it in AlarmInfo and
 * finishes with RESULT_OK.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AlarmInfo;
import com.api.btsdk.store.entiy.AlarmItem;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.view.PickerView;
import com.jalberio.wear.phone.view.dialog.ProfileDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AlarmAddUI extends BaseUI<AlarmAddUI, AppInfoEntity> implements ProfileDialog.OnUIRefresh {
    DeviceViewModel vm;
    /**
     * -1 means a new alarm. Any other value is a position in the stored alarm list and must be in
     * range, because both onBind and onAction index the list with it.
     */
    int clickIndex = -1;
    TextView mAlarmName;
    TextView mAlarmPeriod;
    PickerView mHourPicker;
    PickerView mMinutePicker;

    public AlarmAddUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext.getApplicationContext());
        Intent intent = uiContext.getIntent();
        if (intent != null) {
            clickIndex = intent.getIntExtra("index", -1);
        }
    }

    @Override
    public AlarmAddUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.ALARM_ADD);
    }

    @Override
    public void onAction(int actionId) {
        Logger.e("", "===onAction(" + ")===");
        try {
            if (actionId == R.id.toolbar_bt_ok) {
                // Picker values are two-digit strings, so "07" parses to 7.
                int hour = Integer.parseInt(mHourPicker.getDataValue());
                int mins = Integer.parseInt(mMinutePicker.getDataValue());
                // The view model's alarm item is the draft that ProfileDialog also edits, and it
                // must be non-null here. If it is null, the exception goes to the catch block and
                // the activity stays open.
                vm.getAlarmItem().getValue().setTime(hour, mins);
                vm.getAlarmItem().getValue().setOnOff(1);
                AlarmInfo info = SpApi.getAlarmInfo();
                AlarmItem alarmItem = vm.getAlarmItem().getValue();
                // A new AlarmItem built from the draft replaces the entry at clickIndex, or is
                // appended to the list when adding.
                if (clickIndex != -1) {
                    info.getData().set(clickIndex, new AlarmItem(alarmItem));
                } else {
                    info.getData().add(new AlarmItem(alarmItem));
                }
                SpApi.setAlarmInfo(info);
                // RESULT_OK lets the alarm list screen sync and re-read the store in its
                // onActivityResult.
                uiContext.setResult(Activity.RESULT_OK);
                uiContext.finish();
            } else if (actionId == R.id.toolbar_title) {
                // Cancelling resets the draft with onClear. The activity is not finished here.
                uiContext.setResult(Activity.RESULT_CANCELED);
                vm.getAlarmItem().getValue().onClear();
            }
        } catch (Exception e) {
            Logger.e("", Objects.requireNonNull(e.getMessage()));
        }

    }

    @Override
    public void onUiEvent(int event) {
        // Callback from ProfileDialog after a setting changes. It does nothing until onBind has
        // found the labels.
        if (mAlarmPeriod != null) {
            AlarmItem alarmItem = vm.getAlarmItem().getValue();
            if (alarmItem != null) {
                mAlarmPeriod.setText(alarmItem.getPeriodTitle(uiContext));
                mAlarmName.setText(alarmItem.getName());
            }
        }
    }

    @Override
    public void onBind(BaseViewHolder<?> smartViewHolder, View view, ViewItem<AppInfoEntity> bean, int pos) {
        if (bean.viewType != ViewItem.Type.ALARM_ADD) return;
        PickerView mHourPV;
        // item is null for a new alarm, so the labels keep their layout text and the pickers keep
        // their default selection.
        AlarmItem item = clickIndex != -1 ? SpApi.getAlarmInfo().getData().get(clickIndex) : null;
        View alarmLayout = view.findViewById(R.id.action_alarm_settings);
        alarmLayout.setOnClickListener(v -> {
            ProfileDialog dialog = new ProfileDialog(uiContext);
            dialog.showAlarmSettings(this, item);
        });
        View action_alarm_settings_name = view.findViewById(R.id.action_alarm_settings_name);
        action_alarm_settings_name.setOnClickListener(v -> {
            ProfileDialog dialog = new ProfileDialog(uiContext);
            dialog.showSetAlarmName(this, item);
        });
        mAlarmName = view.findViewById(R.id.alarm_name);
        mAlarmPeriod = view.findViewById(R.id.alarm_period);
        if (item != null) {
            mAlarmPeriod.setText(item.getPeriodTitle(uiContext));
            // An existing alarm with no name shows the default alarm name string.
            if (item.getName() != null)
                mAlarmName.setText(item.getName());
            else
                mAlarmName.setText(R.string.alarm_name);
        }

        mHourPicker = view.findViewById(R.id.picker_hour);
        mHourPV = mHourPicker;
        mHourPV.setUnit(" : ");
        mHourPV.setMaxText("24");
        List<String> hours = new ArrayList<>();
        // Hours 0 to 23 become "00" to "23". The fixed locale keeps the digits ASCII whatever the
        // device locale is.
        for (int hour = 0; hour < 24; hour++) {
            hours.add(String.format(Locale.CHINA, "%02d", hour));
        }
        mHourPV.setData(hours);
        if (item != null) {
            // The time packs the hour in the high byte and the minute in the low byte. For
            // example, 0x0715 selects hour "07" here and minute "21" below.
            mHourPV.selectItem(String.format(Locale.CHINA, "%02d", (item.getTime() & 0xff00) >> 8));
        }

        mMinutePicker = view.findViewById(R.id.picker_munite);
        PickerView mMinutePV = mMinutePicker;
        mMinutePV.setMaxText("59");
        List<String> mins = new ArrayList<>();
        // Minutes 0 to 59 become "00" to "59". OK parses them back to ints.
        for (int mint = 0; mint < 60; mint++) {
            mins.add(String.format(Locale.CHINA, "%02d", mint));
        }
        mMinutePV.setData(mins);
        if (item != null) {
            mMinutePV.selectItem(String.format(Locale.CHINA, "%02d", (item.getTime() & 0xff)));
        }

    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.cancel);
    }

}
