/*
 * Builds the app-notification settings list: a top row whose switch turns notification listening
 * on or off, then one row per installed app whose switch adds or removes that app's package name
 * in the stored "notify_pkg" string set. load() first shows only the top row, then fetches the app
 * list on a background executor once the main message queue is idle. The result is posted back to
 * the UI thread, where updateData rebuilds the rows and refreshes the adapter.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.BaseViewItem;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.util.AppUtils;
import com.jalberio.wear.phone.util.DisplayUtils;

import java.util.List;
import java.util.Set;

public class AppUI extends BaseUI<AppUI, AppInfoEntity> {

    public AppUI(Activity uiContext) {
        super(uiContext);
    }


    @Override
    public CharSequence getString(int res) {
        return uiContext.getString(res);
    }

    @Override
    public AppUI build(final Activity context, RecyclerView uiView) {
        // onBuildAdapter must run before setAdapter; until it has run, the null-guarded clear and
        // add in BaseUI silently do nothing.
        onBuildAdapter();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        uiView.setLayoutManager(gridLayoutManager);
        uiView.setAdapter(adapter);
        return this;
    }

    @Override
    public void onBind(BaseViewHolder<?> baseHolder, View parent, ViewItem<AppInfoEntity> base, int position) {
        switch (base.viewType) {
            case TOP:
            case TOP_ONLY:
                SwitchCompat appNotifySwitch = parent.findViewById(R.id.info_checked);
                appNotifySwitch.setTag(R.id.action_find, base.viewType);
                // The listener is detached before setChecked because setChecked fires any attached
                // listener. Otherwise a recycled row would write the stored value back through its
                // previous listener.
                appNotifySwitch.setOnCheckedChangeListener(null);
                appNotifySwitch.setChecked(SpApi.isNotificationListening());
                appNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SpApi.updateNotificationListening(isChecked));
                break;
            case MIDDLE:
            case BOTTOM:
                // Rows with no app entry are left as inflated.
                if (base.item == null) {
                    break;
                }
                final TextView infoLabel = parent.findViewById(R.id.info_label);
                final SwitchCompat infoSwitch = parent.findViewById(R.id.info_checked);

                // The set is read only to show the initial switch state; the listener below reads
                // it again when the switch is toggled.
                final Set<String> pkgSet = SpApi.decodeStringSet("notify_pkg");
                infoLabel.setText(base.item.getLabel());
                int size = DisplayUtils.dp2px(infoLabel.getContext(), 30);
                base.item.getIcon().setBounds(0, 0, size, size);
                infoLabel.setCompoundDrawables(base.item.getIcon(), null, null, null);
                // The package name is kept on the switch itself, so the listener reads the name
                // from the view that was toggled.
                infoSwitch.setTag(base.item.getPackage_name());
                infoSwitch.setOnCheckedChangeListener(null);
                infoSwitch.setChecked(pkgSet.contains(base.item.getPackage_name()));
                infoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The set is fetched again at toggle time, so changes made through other rows
                    // since this row was bound are kept when it is written back.
                    final Set<String> pkgSet1 = SpApi.decodeStringSet("notify_pkg");
                    final String tag = (String) buttonView.getTag();
                    if (isChecked) {
                        pkgSet1.add(tag);
                    } else {
                        pkgSet1.remove(tag);
                    }
                    SpApi.encodeSet("notify_pkg", pkgSet1);
                });
                break;
        }
    }

    /**
     * Rows are rebuilt as TOP, then MIDDLE for every app except the last, which gets BOTTOM. index
     * counts from 1, so for three apps the rows are TOP, MIDDLE, MIDDLE, BOTTOM. One app gives
     * TOP, BOTTOM, and an empty list leaves only TOP.
     */
    public void updateData(List<AppInfoEntity> list) {
        clear();
        add(ViewItem.Type.TOP);
        int index = 0;
        for (AppInfoEntity info : list) {
            index++;
            if (index == list.size()) {
                add(new BaseViewItem(ViewItem.Type.BOTTOM, info));
            } else {
                add(new BaseViewItem(ViewItem.Type.MIDDLE, info));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.app_notification_title);
    }

    /**
     * The app query runs on the single-thread executor, and only the adapter update is posted back
     * to the UI thread.
     */
    private void onLoad() {
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            final List<AppInfoEntity> list = AppUtils.getAllAppInfo(uiContext, false);
            uiContext.runOnUiThread(() -> updateData(list));
        });

    }

    @Override
    public void onAction(int pos) {

    }

    @Override
    public void load() {
        // A TOP_ONLY row is shown at once, so the screen has content before the app list exists.
        clear();
        add(ViewItem.Type.TOP_ONLY);
        notifyDataSetChanged();
        // The idle handler returns false, so the message queue drops it after its first call and
        // onLoad runs once per load().
        Looper.myLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onLoad();
                return false;
            }
        });
    }
}
