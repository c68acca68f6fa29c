/*
 * Feeds a fixed list of six health cards to a RecyclerView, inflating one layout per card type and
 * giving each holder its part of the latest BleJson plus the shared BleMotion. The card list is
 * built once in the constructor. The setters only swap data references and ask the list to rebind
 * cards. View types are enum ordinals, which onCreateViewHolder and onBindViewHolder turn back
 * into HealthViewItem.Type through values().
 */
package com.jalberio.wear.phone.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.json.BleItemJson;
import com.api.btsdk.store.json.BleJson;
import com.api.btsdk.store.json.BleMotion;
import com.jalberio.wear.phone.R;

public class HealthAdapter extends RecyclerView.Adapter<HealthViewHolder> {
    /**
     * Keys are appended as 0, 1, 2 and so on, so each key equals its position, which lets
     * valueAt(position) act as a position lookup.
     */
    final SparseArray<HealthViewItem> data = new SparseArray<>();
    /**
     * Both stay null until a setter is called; with no BleJson every card is bound with null item
     * data.
     */
    private BleJson mBleJson;
    private BleMotion mBleMotion;

    public HealthAdapter() {
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.ACTIVITY));
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.EXERCISE));
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.HEARD_RATE));
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.SPO2));
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.PRESSURE));
        data.append(data.size(), new HealthViewItem(HealthViewItem.Type.SLEEP));
    }

    public void setData(BleJson bleJson,BleMotion bleMotion) {
        mBleJson = bleJson;
        mBleMotion = bleMotion;
        // Six matches the number of cards the constructor adds, so adding a card means raising
        // this count as well.
        notifyItemRangeChanged(0, 6);
    }
    public void setBleJson(BleJson bleJson) {
        mBleJson = bleJson;
        notifyItemRangeChanged(0, 6);
    }
    public void setData(BleMotion bleMotion) {
        mBleMotion = bleMotion;
        // Only position 0, the ACTIVITY card, is rebound for new motion data, although every card
        // receives mBleMotion the next time it is bound.
        notifyItemRangeChanged(0, 1);
    }

    @NonNull
    @Override
    public HealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The TIME, CALORIE and STEPS layouts are used only if cards of those types are added to
        // data.
        switch (HealthViewItem.Type.values()[viewType]){
            case ACTIVITY:
                return new HealthViewHolder(inflater.inflate(R.layout.health_act,parent,false));
            case EXERCISE:
                return new HealthViewHolder(inflater.inflate(R.layout.health_exercise,parent,false));
            case SLEEP:
                return new HealthViewHolder(inflater.inflate(R.layout.health_sleep,parent,false));
            case TIME:
                return new HealthViewHolder(inflater.inflate(R.layout.health_time,parent,false));
            case CALORIE:
                return new HealthViewHolder(inflater.inflate(R.layout.health_calorie,parent,false));
            case HEARD_RATE:
                return new HealthViewHolder(inflater.inflate(R.layout.health_hr,parent,false));
            case SPO2:
                return new HealthViewHolder(inflater.inflate(R.layout.health_spo,parent,false));
            case PRESSURE:
                return new HealthViewHolder(inflater.inflate(R.layout.health_pressure,parent,false));
            case STEPS:
                return new HealthViewHolder(inflater.inflate(R.layout.health_steps,parent,false));
        }
        // Every Type has a case above, so no current type reaches this return.
        return new HealthViewHolder(inflater.inflate(R.layout.health_pressure,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HealthViewHolder holder, int position) {
        // SLEEP and STEPS have no case below, so their cards always get null item data alongside
        // mBleMotion.
        BleItemJson bleItemJson = null;
        if (mBleJson!=null) {
            switch (HealthViewItem.Type.values()[getItemViewType(position)]) {
                case ACTIVITY:
                    bleItemJson = mBleJson.getSteps();
                    break;
                case EXERCISE:
                    bleItemJson = mBleJson.getDistance();
                    break;
                case TIME:
                    bleItemJson = mBleJson.getTime();
                    break;
                case CALORIE:
                    bleItemJson = mBleJson.getCalorie();
                    break;
                case HEARD_RATE:
                    bleItemJson = mBleJson.getHr();
                    break;
                case SPO2:
                    bleItemJson = mBleJson.getSpo2();
                    break;
                case PRESSURE:
                    bleItemJson = mBleJson.getPressure();
                    break;
            }
        }
        holder.onBind(data.valueAt(position) ,bleItemJson,mBleMotion);
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal follows the enum's declaration order, and onCreateViewHolder maps it back
        // with values().
        return data.valueAt(position).viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
