/*
 * Shows one list item of health settings (continuous heart rate, continuous pressure, heart-rate
 * warning with low and high thresholds, and a fence switch for some devices) and keeps it in step
 * with the stored SettingsInfo and the device. Every change follows the same path: re-read
 * SettingsInfo from SpApi, change one field, store it, then post BleEvent 110 carrying the
 * settings as JSON on the shared DeviceViewModel. In the other direction, the constructor
 * subscribes to the view model's BleEvent, and event 135 makes UpdateUi re-read the stored
 * settings and re-check the switches. onBind reads the current values and wires listeners, while
 * load fills the list with the single health item.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SettingsHealthUI extends BaseUI<SettingsHealthUI, AppInfoEntity> {


    /**
     * Resets the event to 0 before observing, so the value handed to the new observer right away
     * is a neutral event and not a 135 left over from earlier; the observer is tied to the
     * activity, so ctx must be a LifecycleOwner or the cast throws.
     */
    public SettingsHealthUI(Activity ctx) {
        super(ctx);
        vm = ViewModelKi.getDeviceViewModel(ctx);
        vm.setBleEvent(new BleEvent(0));
        vm.getBleEvent().observe((LifecycleOwner) ctx, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent bleEvent) {
                // event 135: the device reported new health settings, refresh the switches
                if (bleEvent.getEvent() == 135) {
                    // Clearing the event right after it is seen stops a repeat delivery of the
                    // same 135 (for example, when the observer becomes active again) from running
                    // another refresh.
                    vm.setBleEvent(new BleEvent(0));
                    JobExecutor.getInstance().execute(() -> {
                        UpdateUi();
                    });
                }
            }
        });
    }

    /**
     * Device view model shared through ViewModelKi; it carries both the incoming events watched in
     * the constructor and the outgoing events posted on every settings change.
     */
    DeviceViewModel vm;

    /**
     * Runs on a JobExecutor thread: it reads the stored settings there, then finds the switches
     * through the activity rather than a bound item view. If the health item is not inflated, any
     * lookup returns null and it stops. Only the setChecked calls go back to the UI thread. When a
     * value differs from the switch state, the listener attached in onBind fires as well, storing
     * and sending the settings again.
     */
    void UpdateUi() {

        SettingsInfo is = SpApi.getSettingsInfo();
        SwitchCompat check_heart_rate = this.uiContext.findViewById(R.id.check_heart_rate);
        SwitchCompat check_heart_pressure = this.uiContext.findViewById(R.id.check_heart_pressure);
        SwitchCompat check_warning = this.uiContext.findViewById(R.id.check_warning);
        if (check_heart_rate == null
                || check_heart_pressure == null
                || check_warning == null
        ) {
            return;
        }
        this.uiContext.runOnUiThread(()->{
            check_heart_rate.setChecked(is.getConti_hr() == 1);
            check_heart_pressure.setChecked(is.getConti_pv() == 1);
            check_warning.setChecked(is.getHr_warn() == 1);
        });
    }

    @Override
    public SettingsHealthUI build(Activity act, RecyclerView ui) {


        return super.build(act, ui);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        // The adapter may bind other item types through this method, and only the health item has
        // these views.
        if (item.viewType != ViewItem.Type.SETTINGS_HEALTH){
            return;
        }
        SettingsInfo settingsInfo = SpApi.getSettingsInfo();
        SwitchCompat check_heart_rate       = itemView.findViewById(R.id.check_heart_rate);
        SwitchCompat check_heart_pressure   = itemView.findViewById(R.id.check_heart_pressure);
        SwitchCompat check_warning          = itemView.findViewById(R.id.check_warning);
        TextView text_hr_high               = itemView.findViewById(R.id.text_hr_high);
        TextView text_hr_high_value         = itemView.findViewById(R.id.text_hr_high_value);
        TextView text_hr_high_info          = itemView.findViewById(R.id.text_hr_high_info);
        TextView text_hr_low                = itemView.findViewById(R.id.text_hr_low);
        TextView text_hr_low_value          = itemView.findViewById(R.id.text_hr_low_value);
        TextView text_hr_low_info           = itemView.findViewById(R.id.text_hr_low_info);
        // The switches are set before this bind attaches its listeners, so showing the stored
        // values does not trigger a save or a send.
        check_heart_rate.setChecked(settingsInfo.getConti_hr() == 1);
        check_heart_pressure.setChecked(settingsInfo.getConti_pv() == 1);
        check_warning.setChecked(settingsInfo.getHr_warn() == 1);

        // The threshold rows follow the warning switch: labels are disabled and the bpm values
        // hidden while it is off. The warning listener repeats this logic so the rows update on
        // toggle without a rebind.
        text_hr_high.setEnabled(check_warning.isChecked());
        text_hr_low.setEnabled(check_warning.isChecked());
        text_hr_high_info.setEnabled(check_warning.isChecked());
        text_hr_low_info.setEnabled(check_warning.isChecked());
        text_hr_high_value.setVisibility(check_warning.isChecked() ? View.VISIBLE: View.GONE);
        text_hr_low_value.setVisibility(check_warning.isChecked() ? View.VISIBLE: View.GONE);
        // The format string takes one integer, the stored bpm, formatted with Locale.CHINA. It is
        // captured here and reused by the dialogs to relabel a row after a new threshold is
        // picked.
        String per_min_format = uiContext.getString(R.string.settings_per_sess);
        text_hr_high_value.setText(String.format(Locale.CHINA, per_min_format, settingsInfo.getHr_max()));
        text_hr_low_value.setText(String.format(Locale.CHINA, per_min_format, settingsInfo.getHr_min()));
        if (check_warning.isChecked()) {
            text_hr_high_info.setText(R.string.text_hr_warning_prompt);
            text_hr_low_info.setText(R.string.text_hr_warning_low_prompt);
        } else {
            text_hr_high_info.setText(R.string.text_hr_warning_open_propt);
            text_hr_low_info.setText(R.string.text_hr_warning_open_propt);
        }

        // Each listener re-reads SettingsInfo instead of using the snapshot taken at bind time, so
        // values changed since then by other switches or dialogs are not overwritten when the
        // whole object is stored and sent.
        check_heart_rate.setOnCheckedChangeListener((v, b) -> {
            SettingsInfo si = SpApi.getSettingsInfo();
            si.setConti_hr(b ? 1 : 0);
            SpApi.setSettingsInfo(si);
            Gson gson = new Gson();
            vm.setBleEvent(new BleEvent(110, gson.toJson(si)));
            Logger.d("UI", "heart rate update = " + b);
        });

        check_heart_pressure.setOnCheckedChangeListener((v, b) -> {
            SettingsInfo si = SpApi.getSettingsInfo();
            si.setConti_pv(b ? 1 : 0);
            SpApi.setSettingsInfo(si);
            Gson gson = new Gson();
            vm.setBleEvent(new BleEvent(110, gson.toJson(si)));
            Logger.d("UI", "heart pressure update = " + b);
        });

        // The new state is saved and sent before the rows are restyled; the restyling reads
        // check_warning itself, which already holds the new state b.
        check_warning.setOnCheckedChangeListener((v,b) -> {
            SettingsInfo si = SpApi.getSettingsInfo();
            si.setHr_warn(b ? 1 : 0);
            SpApi.setSettingsInfo(si);
            Logger.d("UI", "heart warning update = " + b);
            Gson gson = new Gson();
            vm.setBleEvent(new BleEvent(110, gson.toJson(si)));
            text_hr_high.setEnabled(check_warning.isChecked());
            text_hr_low.setEnabled(check_warning.isChecked());
            text_hr_high_info.setEnabled(check_warning.isChecked());
            text_hr_low_info.setEnabled(check_warning.isChecked());
            text_hr_high_value.setVisibility(check_warning.isChecked() ? View.VISIBLE: View.GONE);
            text_hr_low_value.setVisibility(check_warning.isChecked() ? View.VISIBLE: View.GONE);
            if (check_warning.isChecked()) {
                text_hr_high_info.setText(R.string.text_hr_warning_prompt);
                text_hr_low_info.setText(R.string.text_hr_warning_low_prompt);
            } else {
                text_hr_high_info.setText(R.string.text_hr_warning_open_propt);
                text_hr_low_info.setText(R.string.text_hr_warning_open_propt);
            }
        });

        // The launch goes through asResult, with an action string that tells SSActivity which
        // screen to open.
        itemView.findViewById(R.id.layout_sport_goal).setOnClickListener(v -> {
            asResult(new Intent(itemView.getContext(), SSActivity.class)
                    .setAction("UI.action.set.goal")
            );
        });

        // Thresholds can only be edited while the warning is on; otherwise the tap does nothing.
        itemView.findViewById(R.id.layout_hr_low).setOnClickListener(v->{
            if (!check_warning.isChecked()) {
                return;
            }
            BottomSheetDialog listWarning = new BottomSheetDialog(uiContext, R.style.BottomSheetDialog);
            listWarning.setContentView(R.layout.dialog_sheet_hr_low);
            RadioGroup radioGroup = listWarning.findViewById(R.id.radio_warning);
            SettingsInfo sf = SpApi.getSettingsInfo();

            // Preselects the radio button matching the stored minimum; a value other than 30, 40
            // or 50 leaves none checked.
            switch (sf.getHr_min()){
                case 30: radioGroup.check(R.id.radio_warning_30); break;
                case 40: radioGroup.check(R.id.radio_warning_40); break;
                case 50: radioGroup.check(R.id.radio_warning_50); break;
            }
            // Maps radio button ids back to bpm. The containsKey check below means Confirm with no
            // known button checked saves nothing and only closes the sheet.
            Map<Integer, Integer> code = new HashMap<>();
            code.put(R.id.radio_warning_50, 50);
            code.put(R.id.radio_warning_40, 40);
            code.put(R.id.radio_warning_30, 30);
            // Confirm and Cancel share this listener and both dismiss the sheet. Only Confirm with
            // a mapped choice saves. Example: radio_warning_40 checked, Confirm tapped:
            // warningValue is 40, hr_min becomes 40, the low row shows the format applied to 40,
            // and onSettingsSaveSync stores and sends it.
            View.OnClickListener onClickListener = w -> {
                if (w.getId() == R.id.buttonConfirm && code.containsKey(radioGroup.getCheckedRadioButtonId())){
                    int warningValue = code.get(radioGroup.getCheckedRadioButtonId());
                    Logger.e("Warning", "onClick warningClass = " + warningValue);
                    SettingsInfo settingsInfo1 = SpApi.getSettingsInfo();
                    settingsInfo1.setHr_min(warningValue);
                    text_hr_low_value.setText(String.format(Locale.CHINA, per_min_format, settingsInfo1.getHr_min()));
                    onSettingsSaveSync(settingsInfo1);
                }
                listWarning.dismiss();
            };
            listWarning.findViewById(R.id.buttonConfirm).setOnClickListener(onClickListener);
            listWarning.findViewById(R.id.buttonCancel).setOnClickListener(onClickListener);
            listWarning.show();
        });

        // Works the same way as the low-threshold sheet, but for hr_max with choices 110 to 150 in
        // steps of 10.
        itemView.findViewById(R.id.layout_hr_high).setOnClickListener(v->{
            if (!check_warning.isChecked()) {
                return;
            }
            BottomSheetDialog listWarning = new BottomSheetDialog(uiContext, R.style.BottomSheetDialog);
            listWarning.setContentView(R.layout.dialog_sheet_hr_high);
            RadioGroup radioGroup = listWarning.findViewById(R.id.radio_warning);
            SettingsInfo sf = SpApi.getSettingsInfo();

            // A stored maximum outside 110 to 150, or not a multiple of 10, leaves no button
            // preselected.
            switch (sf.getHr_max()){
                case 150: radioGroup.check(R.id.radio_warning_150); break;
                case 140: radioGroup.check(R.id.radio_warning_140); break;
                case 130: radioGroup.check(R.id.radio_warning_130); break;
                case 120: radioGroup.check(R.id.radio_warning_120); break;
                case 110: radioGroup.check(R.id.radio_warning_110); break;
            }
            Map<Integer, Integer> code = new HashMap<>();
            code.put(R.id.radio_warning_150, 150);
            code.put(R.id.radio_warning_140, 140);
            code.put(R.id.radio_warning_130, 130);
            code.put(R.id.radio_warning_120, 120);
            code.put(R.id.radio_warning_110, 110);
            View.OnClickListener onClickListener = w -> {
                if (w.getId() == R.id.buttonConfirm && code.containsKey(radioGroup.getCheckedRadioButtonId())){
                    int warningValue = code.get(radioGroup.getCheckedRadioButtonId());
                    Logger.e("Warning", "onClick warningClass = " + warningValue);
                    SettingsInfo settingsInfo1 = SpApi.getSettingsInfo();
                    settingsInfo1.setHr_max(warningValue);
                    text_hr_high_value.setText(String.format(Locale.CHINA, per_min_format, settingsInfo1.getHr_max()));
                    onSettingsSaveSync(settingsInfo1);
                }
                listWarning.dismiss();
            };
            listWarning.findViewById(R.id.buttonConfirm).setOnClickListener(onClickListener);
            listWarning.findViewById(R.id.buttonCancel).setOnClickListener(onClickListener);
            listWarning.show();
        });

        // The fence row is made visible and wired only when the stored device info reports isCMMC;
        // otherwise this bind leaves frame_fence as it is.
        if (SpApi.getDeviceInfo().isCMMC()) {
            itemView.findViewById(R.id.frame_fence).setVisibility(View.VISIBLE);

            SwitchCompat check_fence = itemView.findViewById(R.id.check_fence);
            check_fence.setChecked(settingsInfo.getFence() == 1);

            check_fence.setOnCheckedChangeListener((v, b) -> {
                SettingsInfo si = SpApi.getSettingsInfo();
                si.setFence(b ? 1 : 0);
                SpApi.setSettingsInfo(si);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(110, gson.toJson(si)));
                Logger.d("UI", "fence update = " + b);
            });
        }
    }

    /**
     * Shared save path for the threshold dialogs: it stores the settings, then posts event 110
     * with their JSON, the same pair of steps the switch listeners do inline.
     */
    void onSettingsSaveSync(SettingsInfo settingsInfo) {
        SpApi.setSettingsInfo(settingsInfo);
        Gson gson = new Gson();
        vm.setBleEvent(new BleEvent(110, gson.toJson(settingsInfo)));
    }

    /**
     * Clearing first keeps repeated loads from stacking duplicate health items; the list always
     * ends with exactly one.
     */
    void onDataLoad() {
        clear();
        add(ViewItem.Type.SETTINGS_HEALTH);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onDataLoad();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_health);
    }
}
