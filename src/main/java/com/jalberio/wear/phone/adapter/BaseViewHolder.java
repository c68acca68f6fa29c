/*
 * View holder base whose binding is wholly delegated to a UI handler, plus a factory that inflates
 * the layout for a view-type ordinal and picks the holder class.
 */
package com.jalberio.wear.phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<CB extends IUiHandler> extends RecyclerView.ViewHolder {

    final ViewItem.Type mType;

    public BaseViewHolder(@NonNull View itemView, ViewItem.Type type) {
        super(itemView);
        mType = type;
    }

    public final <T extends View> T findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void onBind(ViewItem<?> item, CB call, int position) {
        // The handler receives the holder, its root view, the item and the position, so all
        // per-row drawing lives in the handler.
        call.onBind(this, itemView, item, position);
    }


    public static BaseViewHolder<?> createVH(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType must be a valid ordinal of ViewItem.Type; ALARM gets AlarmViewHolder, both dial
        // types get DialViewHolder, and every other type falls through to UIViewHolder.
        switch (ViewItem.Type.values()[viewType]) {
            case ALARM:
                return new AlarmViewHolder(inflater.inflate(BaseViewItem.getLayout(ViewItem.Type.values()[viewType]), parent, false), ViewItem.Type.values()[viewType]);
            case DIAL_ITEM:
            case DIAL_CATEGORY:
                return new DialViewHolder(inflater.inflate(BaseViewItem.getLayout(ViewItem.Type.values()[viewType]), parent, false), ViewItem.Type.values()[viewType]);
        }
        return new UIViewHolder(inflater.inflate(BaseViewItem.getLayout(ViewItem.Type.values()[viewType]), parent, false), ViewItem.Type.values()[viewType]);
    }

}
