/*
 * Adapter for the device screen that shows either a single add-device card or a fixed six-section
 * detail list, each section inflated from its own layout by type. Row actions and list-size
 * changes are reported through the IDeviceEvent callback, which is also passed to every holder on
 * bind. The holder bound to the dial section is remembered so dial content can be rebuilt later
 * without a full refresh.
 */
package com.jalberio.wear.phone.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.R;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    /**
     * Keys run 0 to size-1 because each append uses the current size as its key, so
     * valueAt(position) matches the adapter position.
     */
    final SparseArray<DeviceViewItem> data = new SparseArray<>();
    final IDeviceEvent mChangedCallback;
    AppCompatImageView iconWatch;

    public void setIconWatch(AppCompatImageView iconWatch) {
        this.iconWatch = iconWatch;
    }

    /**
     * Last holder bound to a DIAL item; null until that row is first bound.
     */
    DeviceViewHolder mDialHolder;

    public DeviceAdapter(IDeviceEvent changed) {
        this.mChangedCallback = changed;
    }

    public void onBindAddDevice() {
        // Clearing first means the new key is 0 and the callback reports a count of 1.
        data.clear();
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.ADD));
        mChangedCallback.onChanged(data.size());
        notifyDataSetChanged();
    }

    public void onBindDetail() {
        data.clear();
        // This order fixes the positions: TOP 0, DIAL 1, SETTINGS_MODULE 2, SETTINGS 3,
        // SETTINGS_OTHER 4, OTHER 5; the callback then gets 6.
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.TOP));
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.DIAL));
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.SETTINGS_MODULE));
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.SETTINGS));
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.SETTINGS_OTHER));
        data.append(data.size(), new DeviceViewItem(DeviceViewItem.Type.OTHER));

        mChangedCallback.onChanged(data.size());
        notifyDataSetChanged();
    }

    public void onUpdateOther() {
        // Refreshes only the final row, position 5 in the detail list or 0 for the add card.
        notifyItemChanged(data.size() - 1);
    }

    public void onNotifyOtaVersion() {
        // Fixed index 5 is the OTHER row in the detail order above.
        notifyItemChanged(5);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the enum ordinal from getItemViewType, decoded here to pick the layout.
        switch (DeviceViewItem.Type.values()[viewType]) {
            case ADD:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_add_device, parent, false));
            case TOP:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_top_holder, parent, false));
            case DIAL:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_dial, parent, false));
            case NOTIFY:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_notify, parent, false));
            case CALL:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_call, parent, false));
            case ALARM:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_alarm, parent, false));
            case FIND:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_find, parent, false));
            case SETTINGS_MODULE:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_classify_module, parent, false));
            case SETTINGS_OTHER:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_classify_other, parent, false));
            case SETTINGS:
                // The settings layout depends on the stored device info flags, checking TDUN
                // before CMMC and falling back to the default layout.
                if (SpApi.getDeviceInfo().isTDUN()) {
                    return new DeviceViewHolder((inflater.inflate(R.layout.device_settings_tdun, parent, false)));
                } else if (SpApi.getDeviceInfo().isCMMC()) {
                    return new DeviceViewHolder((inflater.inflate(R.layout.device_settings_cmmc, parent, false)));
                }
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_settings, parent, false));
            case OTHER:
                return new DeviceViewHolder(inflater
                        .inflate(R.layout.device_other, parent, false));
        }

        // Any type without a case above ends here.
        throw new IllegalStateException("Unexpected value: " + viewType);
    }

    public void onBuildDial(AppCompatImageView iconWatch) {
        // Does nothing until a DIAL row has been bound.
        if (mDialHolder != null) {
            mDialHolder.onBuildDial(iconWatch);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Every holder gets the same event callback so its controls can report actions.
        holder.onBind(data.valueAt(position), mChangedCallback);
        if (data.valueAt(position).viewType.equals(DeviceViewItem.Type.DIAL)) {
            // RecyclerView reuses a holder only for items of the same view type, so this reference
            // keeps pointing at a dial row.
            mDialHolder = holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.valueAt(position).viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Actions a row can raise through IDeviceEvent.onAction.
     */
    public enum Event {
        ADD_DEVICE,
        ADD_DEVICE_HAND,
        FIND_PHONE,
        REMOVE_PAIR,
        APP_NOTIFY,
        CALL_REMINDER,
        MORE_WATCH,
        UPGRADE,
        ABOUT,
        CONTACTS,
        CONTACTS_EMG,
        ALARM,
        FENCE, MARKET,
        CHAT,
    }

    public interface IDeviceEvent {
        void onAction(Event event);

        /**
         * Called with the new item count after each full rebuild of the list.
         */
        void onChanged(int itemCount);

        boolean isConnected();
    }
}
