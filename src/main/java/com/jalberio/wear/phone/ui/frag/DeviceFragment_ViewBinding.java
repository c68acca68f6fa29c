/*
 * Binds DeviceFragment's view fields to views found by id in an inflated layout, and clears them
 * again on unbind. The constructor fills each field from the source view; ButterKnife's
 * Utils.findRequired* calls throw if an id is missing or the view has the wrong class. unbind may
 * be called only once, after the fragment's view is gone.
 */
package com.jalberio.wear.phone.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

@SuppressWarnings("unchecked")
public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and serves as the marker for whether unbinding has
     * already happened.
     */
    private DeviceFragment target;

    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swf_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // deviceTop is taken as a plain View, so no type check is made for it.
        target.deviceTop = Utils.findRequiredView(source, R.id.device_top, "field 'deviceTop'");
        target.iconWatch = Utils.findRequiredViewAsType(source, R.id.icon_watch, "field 'iconWatch'", AppCompatImageView.class);
        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mCardListView'", RecyclerView.class);
        target.mBluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth, "field 'mBluetooth'", TextView.class);
        target.mButtonReconnect = Utils.findRequiredViewAsType(source, R.id.btn_reconnect, "field 'mButtonReconnect'", TextView.class);
        target.mBattery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'mBattery'", TextView.class);
        target.mDevice = Utils.findRequiredViewAsType(source, R.id.device, "field 'mDevice'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binding no longer keeps the fragment reachable.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.deviceTop = null;
        target.iconWatch = null;
        target.mCardListView = null;
        target.mBluetooth = null;
        target.mButtonReconnect = null;
        target.mBattery = null;
        target.mDevice = null;
    }
}
