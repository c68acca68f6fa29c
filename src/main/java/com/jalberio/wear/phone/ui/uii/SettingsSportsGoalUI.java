/*
 * Shows the three stored sport goals (steps, exercise minutes, calories) in one list item and lets
 * each be edited in a SettingsDialog. After a dialog's callback, the row text is refreshed from
 * the SportsInfo, which is then stored through SpApi and posted as BleEvent 111 with its JSON on
 * the shared DeviceViewModel. load fills the list with the single goal item that onBind fills in.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.SportsInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.view.dialog.SettingsDialog;
import com.google.gson.Gson;

public class SettingsSportsGoalUI extends BaseUI<SettingsSportsGoalUI, AppInfoEntity> {
    public SettingsSportsGoalUI(Activity ctx) {
        super(ctx);
        vm = ViewModelKi.getDeviceViewModel(ctx);
    }

    /**
     * Device view model from ViewModelKi; here it is only used to post goal updates.
     */
    DeviceViewModel vm;

    @Override
    public SettingsSportsGoalUI build(Activity act, RecyclerView ui) {
        return super.build(act, ui);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        // Only the goal item has these views, so other view types are ignored.
        if (item.viewType != ViewItem.Type.SETTINGS_GOAL){
            return;
        }

        // All three rows share one dialog and one SportsInfo read at bind time. Each callback
        // reads its goal back from that object and stores the whole object, so goals edited
        // earlier in this bind are saved along with it.
        SettingsDialog dialog = new SettingsDialog(itemView.getContext());
        SportsInfo si = SpApi.getSportsInfo();
        TextView txt_steps = itemView.findViewById(R.id.txt_steps);
        TextView txt_exercise_duration = itemView.findViewById(R.id.txt_exercise_duration);
        TextView txt_calorie = itemView.findViewById(R.id.txt_calorie);
        // Each label formats the stored integer with a fixed unit suffix, for example a step goal
        // of 8000 shows as 8000 followed by the step unit.
        txt_steps.setText(String.format("%d步", si.getGoal_step()));
        txt_exercise_duration.setText(String.format("%d分钟", si.getGoal_exercise_time()));
        txt_calorie.setText(String.format("%d千卡", si.getGoal_kcal()));

        itemView.findViewById(R.id.goal_steps).setOnClickListener(v->{
            // The callback runs after the user sets a value; the text is updated before storing
            // and posting event 111.
            dialog.showSetSteps2(si, w -> {
                txt_steps.setText(String.format("%d步", si.getGoal_step()));
                SpApi.setSportsInfo(si);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(111, gson.toJson(si)));
            });
        });
        itemView.findViewById(R.id.goal_exercise_duration).setOnClickListener(v->{
            dialog.showSetExerciseDuration(si, w -> {
                txt_exercise_duration.setText(String.format("%d分钟", si.getGoal_exercise_time()));
                SpApi.setSportsInfo(si);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(111, gson.toJson(si)));
            });
        });
        itemView.findViewById(R.id.goal_calorie).setOnClickListener(v->{
            dialog.showSetCalorie(si, w -> {
                txt_calorie.setText(String.format("%d千卡", si.getGoal_kcal()));
                SpApi.setSportsInfo(si);
                Gson gson = new Gson();
                vm.setBleEvent(new BleEvent(111, gson.toJson(si)));
            });
        });
    }

    /**
     * Clearing first means repeated loads leave exactly one goal item in the list.
     */
    void onDataLoad() {
        clear();
        add(ViewItem.Type.SETTINGS_GOAL);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onDataLoad();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_sport_goal);
    }
}
