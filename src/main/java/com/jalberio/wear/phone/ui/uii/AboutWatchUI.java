/*
 * Displays details of the connected watch in a single ABOUT_WATCH row, read from the stored
 * DeviceInfo. When the row binds, it fills the text fields at once and sends BLE event 113 through
 * the view model. When the view model later delivers event 121, the stored info is read again and
 * the fields are refreshed through a post on the bound view. mHolderView is the state that the
 * observer, onBind and onViewBind share.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;

public class AboutWatchUI extends BaseUI<AboutWatchUI, AppInfoEntity> {
    /**
     * Stays null until onBind runs, and while it is null the observer and onViewBind make no
     * changes.
     */
    View mHolderView;
    DeviceViewModel vm;
    DataEmitter mDataEmitter;

    public AboutWatchUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
        mDataEmitter = new DataEmitter(vm, "about");
        // The observer is tied to the activity's lifecycle, so the cast requires the host to be an
        // SSActivity. Events other than 121 are ignored.
        vm.getBleEvent().observe((SSActivity) uiContext, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent bleEvent) {
                if (bleEvent.getEvent() != 121) return;
                if (mHolderView != null) {
                    DeviceInfo info = SpApi.getDeviceInfo();
                    // Posting to the view queues the refresh on the main thread, whichever thread
                    // delivered the event.
                    mHolderView.post(() -> onViewBind(info));
                }

            }
        });

    }

    @Override
    public AboutWatchUI build(Activity uiContext, RecyclerView uiView) {

        return super.build(uiContext, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> smartViewHolder, View view, ViewItem<AppInfoEntity> bean, int pos) {
        if (bean.viewType != ViewItem.Type.ABOUT_WATCH) return;
        mHolderView = view;
        DeviceInfo info = SpApi.getDeviceInfo();
        onViewBind(info);
        // Sent after the cached values are shown. The fields change again only when an event 121
        // arrives.
        vm.setBleEvent(new BleEvent(113));
    }

    void onViewBind(DeviceInfo info) {
        // Leaves the fields as they are when no row is bound or when the stored info has no
        // version or MAC. info itself must be non-null.
        if (mHolderView == null || info.getVer() == null || info.getMac() == null) return;
        TextView hsVer = mHolderView.findViewById(R.id.txt_device_version);
        TextView gxVer = mHolderView.findViewById(R.id.txt_device_provider);
        TextView bMac = mHolderView.findViewById(R.id.txt_device_bt_mac);
        TextView src = mHolderView.findViewById(R.id.txt_device_hsver);
        TextView gxSrc = mHolderView.findViewById(R.id.txt_device_gxver);
        info.getMac().split(":");
        // The ids and getters do not pair by name: the version field shows the device name, and
        // the provider field shows the serial number.
        hsVer.setText(info.getDevice());
        bMac.setText(info.getMac());
        src.setText(info.getVer());
        gxVer.setText(info.getSn());
        gxSrc.setText(info.getGxVer());
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.ABOUT_WATCH);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_watch_about);
    }

}
