/*
 * Lists the stored alarms as up to eight rows, each with a time, repeat text and on/off switch. A
 * RecyclerView touch listener lets the user swipe a row aside to reveal its delete button. Tapping
 * a row or the add action opens the add screen in SSActivity, and an OK result from it triggers a
 * sync and reload. Each toggle, delete or OK edit is followed by onAlarmSync, which sends the
 * whole stored list as JSON in BLE event 103 when the store reports an update. Event 169 from the
 * view model reloads the list.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AlarmInfo;
import com.api.btsdk.store.entiy.AlarmItem;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.AlarmViewHolder;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.gson.Gson;

import java.util.Locale;

public class AlarmUI extends BaseUI<AlarmUI, AppInfoEntity> implements RecyclerView.OnItemTouchListener {
    DeviceViewModel vm;
    /**
     * Position of the row opened for editing, or -1 when adding.
     */
    int clickIndex = -1;
    /**
     * Loaded in onDataChanged. Row positions index into its list, and toggle and delete change it
     * before writing it back to the store.
     */
    AlarmInfo data;
    /**
     * Signed horizontal step of the latest move larger than 10 px. On release, a positive value
     * leaves the row open, and zero or a negative value closes it.
     */
    private float orientation = 0;
    private float tmpX;
    private float downX;
    private float downY;
    private boolean moving = false;
    private View currentChild;
    private AlarmViewHolder currentHolder;
    /**
     * Open offset of a swiped row, recomputed on each touch-down as 1.5 times the delete button
     * width.
     */
    private int maxWidth = 150;

    public AlarmUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext.getApplicationContext());
        vm.getBleEvent().observe((LifecycleOwner) uiContext, bleEvent -> {
            if (bleEvent.getEvent() == 169) {
                load();
            }
        });
        Logger.e("Alarm", new Gson().toJson(SpApi.getAlarmInfo()));
    }

    @Override
    public AlarmUI build(Activity uiContext, RecyclerView uiView) {
        uiView.addOnItemTouchListener(this);
        return super.build(uiContext, uiView);
    }

    @Override
    public void load() {
        // onDataChanged changes the adapter, so it runs on the UI thread whichever thread calls
        // load.
        uiContext.runOnUiThread(this::onDataChanged);
    }

    void onDataChanged() {
        clear();
        data = SpApi.getAlarmInfo();
        // One ALARM row is added per stored alarm, stopping at eight, so ten stored alarms show
        // rows 0 to 7 only. Rows carry no data of their own, and onBind reads the alarm at the
        // row's position from data.
        if (!data.getData().isEmpty()) {
            for (AlarmItem item : data.getData()) {
                if (size() < 8)
                    add(ViewItem.Type.ALARM);
                else
                    break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBind(BaseViewHolder<?> smartViewHolder, View view, ViewItem<AppInfoEntity> bean, final int pos) {
        if (bean.viewType != ViewItem.Type.ALARM) return;
        AlarmViewHolder holder = (AlarmViewHolder) smartViewHolder;
        // A recycled row may still carry a swipe offset, so each bind resets it to closed.
        holder.floatLayout.setTranslationX(0);
        View itemBody = view.findViewById(R.id.layout_float);
        View itemDelete = view.findViewById(R.id.item_delete);
        itemBody.setOnClickListener((v -> {
            // The row position travels as the "index" extra, which AlarmAddUI uses to edit that
            // stored alarm.
            clickIndex = pos;
            asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.alarm.add").putExtra("index", pos));
            holder.floatLayout.setTranslationX(0);
        }));
        // The alarm is removed from both the list and the adapter. The rows after it are then
        // rebound so their listeners capture the shifted positions. For example, deleting row 1 of
        // 4 leaves 3 rows and rebinds positions 1 and 2.
        itemDelete.setOnClickListener((v -> {
            holder.floatLayout.setTranslationX(0);
            adapter.notifyItemRemoved(pos);
            data.getData().remove(pos);
            adapter.remove(pos);
            adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
            SpApi.setAlarmInfo(data);
            onAlarmSync();
        }));
        TextView txtTime = view.findViewById(R.id.info_time);

        SwitchCompat stc = view.findViewById(R.id.info_checked);
        TextView txtPeriod = view.findViewById(R.id.info_period);
        AlarmItem item = data.getData().get(pos);
        // The listener is removed before setChecked, so restoring the state on bind does not count
        // as a toggle and resync.
        stc.setOnCheckedChangeListener(null);
        stc.setChecked(item.getOnOff() != 0);
        stc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            data.getData().get(pos).setOnOff(isChecked ? 1 : 0);
            SpApi.setAlarmInfo(data);
            onAlarmSync();
        });
        // Unpacks the high byte as the hour and the low byte as the minute, so 0x0A1E shows
        // "10:30".
        txtTime.setText(String.format(Locale.CHINA, "%02d:%02d", (item.getTime() & 0xff00) >> 8, (item.getTime() & 0xff)));
        txtPeriod.setText(item.getPeriodInfo(uiContext));

    }

    void onAlarmSync() {
        // Sends only when the store flags an update. The payload is the full stored list, not just
        // the changed alarm.
        if (SpApi.isAlarmUpdated()) {
            Gson gson = new Gson();
            AlarmInfo alarmInfo = SpApi.getAlarmInfo();
            Logger.d("Alarm", "json: " + gson.toJson(alarmInfo));
            vm.setBleEvent(new BleEvent(103, gson.toJson(alarmInfo)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancel, leaves the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            onAlarmSync();
            uiContext.runOnUiThread(this::onDataChanged);
        }
    }

    @Override
    public void onAction(int actionId) {
        if (R.id.toolbar_title == actionId) return;
        // The limit of eight matches the row cap in onDataChanged. At the limit, a toast is shown
        // and the add screen does not open.
        if (size() >= 8) {
            Toast.makeText(uiContext, R.string.toast_alarm_max, Toast.LENGTH_LONG).show();
            return;
        }
        clickIndex = -1;
        asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.alarm.add"));
    }

    @Override
    public void onDestroy() {
        // The activity passed here is the same owner the constructor used to observe BLE events.
        vm.clear((LifecycleOwner) uiContext);
        super.onDestroy();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_alarm);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
        if (childViewUnder == null) return false;
        try {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    View view = rv.findChildViewUnder(e.getX(), e.getY());
                    currentHolder = (AlarmViewHolder) rv.getChildViewHolder(currentChild = view);
                    maxWidth = currentHolder.deleteView.getWidth() + currentHolder.deleteView.getWidth() / 2;
                    downX = e.getX();
                    downY = e.getY();
                    moving = false;
                    orientation = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dX = e.getX() - downX;
                    float dY = e.getY() - downY;
                    // A vertical or zero horizontal move resets the direction so that the release
                    // closes the row, and scrolling is left to RecyclerView.
                    if (dX == 0 || Math.abs(dX) < Math.abs(dY)) {
                        orientation = 0;
                        break;
                    }

                    // Only steps larger than 10 px since the last handled move update the
                    // direction, so small jitter does not flip it.
                    if (Math.abs(e.getX() - tmpX) > 10.0f) {
                        orientation = e.getX() - tmpX;
                    }
                    View view = childViewUnder;
                    if (view == currentChild) {
                        if (Math.abs(dX) > 10f) {
                            moving = true;
                        }
                        // A right drag follows the finger until the offset reaches maxWidth and
                        // then pins there. With a delete width of 100, maxWidth is 150 and a dX of
                        // 80 gives an offset of 80.
                        if (dX > 0) {
                            if (currentHolder.floatLayout.getTranslationX() < maxWidth)
                                currentHolder.floatLayout.setTranslationX(dX);
                            else
                                currentHolder.floatLayout.setTranslationX(maxWidth);
                        } else if (dX < 0 && currentHolder.floatLayout.getTranslationX() > 0) {
                            // A left drag on an open row measures from fully open. With a maxWidth
                            // of 150, a dX of -60 gives 90, and a dX of -200 clamps to 0.
                            float value = maxWidth + dX;
                            if (value > 0)
                                currentHolder.floatLayout.setTranslationX(value);
                            else
                                currentHolder.floatLayout.setTranslationX(0);
                        }
                        tmpX = e.getX();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Release snaps the row fully closed or fully open at maxWidth, depending on
                    // the last drag direction.
                    if (orientation <= 0) {
                        currentHolder.floatLayout.setTranslationX(0);
                    } else {
                        currentHolder.floatLayout.setTranslationX(maxWidth);
                    }
                    return moving;
                default: {
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
