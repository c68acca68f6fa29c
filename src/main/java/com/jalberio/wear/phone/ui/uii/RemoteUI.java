/*
 * Builds a one-row test screen whose buttons each send one fixed sample request through the shared
 * OkRemoteUtil instance. load puts a single REMOTE_TEST item in the list, and onBind attaches one
 * shared click listener to every button in that row. The listener runs the chosen request on
 * JobExecutor, away from the UI thread. Each request returns a JSON string, and the code only
 * writes that string to the log under the Remote tag; nothing about the result appears on screen.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.FenceGpsItem;
import com.api.btsdk.obox.FenceItem;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkRemoteUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

public class RemoteUI extends BaseUI<RemoteUI, AppInfoEntity> {

    DeviceViewModel vm;

    public RemoteUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext.getApplicationContext());
    }

    @Override
    public RemoteUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void load() {
        // Clearing before adding keeps a repeated load from stacking a second test row.
        clear();
        add(ViewItem.Type.REMOTE_TEST);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View item, ViewItem<AppInfoEntity> viewItem, int position) {
        // Only REMOTE_TEST rows carry these buttons, so any other view type is left unbound.
        if (viewItem.viewType == ViewItem.Type.REMOTE_TEST) {
            // All eleven buttons get the same listener, and it tells them apart by view id.
            item.findViewById(R.id.item_device).setOnClickListener(onClick);
            item.findViewById(R.id.item_device_query).setOnClickListener(onClick);
            item.findViewById(R.id.item_device_query2).setOnClickListener(onClick);
            item.findViewById(R.id.item_device_query_all).setOnClickListener(onClick);
            item.findViewById(R.id.item_device_bind).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_create).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_list).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_remove).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_update).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_gps).setOnClickListener(onClick);
            item.findViewById(R.id.item_fence_gps_list).setOnClickListener(onClick);
        }

    }

    @Override
    public CharSequence getTitle() {
        return "测试";
    }

    /**
     * A single instance serves every button, and the switch on the clicked view's id picks which
     * request to send.
     */
    final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // OkRemoteUtil hands back the response string directly, so the request blocks its
            // thread; running it on JobExecutor lets the click return at once.
            JobExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // If the id matches no case, this stays empty and the log line shows an empty
                    // body.
                    String json = "";
                    switch (v.getId()) {
                        case R.id.item_device:
                            json = OkRemoteUtil.single().createDevice("AYTA0YKIPCX00007", "13800000000", "测试用户");
                            break;
                        case R.id.item_device_query:
                            json = OkRemoteUtil.single().queryDeviceByMobile("13800000000");
                            break;
                        case R.id.item_device_query2:
                            json = OkRemoteUtil.single().queryDeviceBySn("AYTA0YKIPCX00007");
                            break;
                        case R.id.item_device_query_all:
                            json = OkRemoteUtil.single().queryDevices();
                            break;
                        case R.id.item_device_bind:
                            json = OkRemoteUtil.single().bindDevice("AYTA0YKIPCX00007");
                            break;
                        case R.id.item_fence_create:
                            // A type-1 fence is built with a title and one point from
                            // FenceItem.build; the update case below passes 1000 and a nearby pair
                            // in the same form.
                            FenceItem fenceItem = new FenceItem();
                            fenceItem.setTitle("学校");
                            fenceItem.setFence_type(1);
                            fenceItem.getPoints().add(FenceItem.build(100, 22.533013,113.930476));
                            json = OkRemoteUtil.single().setFence(fenceItem);
                            break;
                        case R.id.item_fence_update:
                            FenceItem fenceItem2 = new FenceItem();
                            fenceItem2.setTitle("初中学校");
                            // This targets the fence with id 1. The remove button below also
                            // deletes id 1.
                            fenceItem2.setId(1);
                            fenceItem2.setFence_type(1);
                            fenceItem2.getPoints().add(FenceItem.build(1000, 22.535013,113.933476));
                            json = OkRemoteUtil.single().updateFence(fenceItem2);
                            break;
                        case R.id.item_fence_list:
                            json = OkRemoteUtil.single().getFenceList("AYTA0YKIPCX00007");
                            break;
                        case R.id.item_fence_remove:
                            json = OkRemoteUtil.single().deleteFenceInfo(1);
                            break;
                        case R.id.item_fence_gps:
                            // This upload sends a fixed timestamp given in the same seconds unit
                            // that the list query below uses for its range.
                            json = OkRemoteUtil.single().upFenceGps(FenceGpsItem.build("AYTA0YKIPCX00007",1726217150L, 114.058007,22.542809));
                            break;
                        case R.id.item_fence_gps_list:
                            // The query asks for everything from 0 up to now in seconds, so any
                            // point uploaded before the call falls in range; for example 12,345 ms
                            // since the epoch becomes 12.
                            json = OkRemoteUtil.single().listFenceGps("AYTA0YKIPCX00007",0L,System.currentTimeMillis() / 1000L);
                            break;

                    }

                    // Logging at error level happens for every button, whether the call succeeded
                    // or not, and is the only place the result goes.
                    Logger.e("Remote", "remote json > " + json);
                }
            });

        }
    };
}
