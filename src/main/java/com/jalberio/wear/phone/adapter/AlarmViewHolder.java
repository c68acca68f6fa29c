/*
 * Holder for ALARM rows that keeps references to the floating layout and the delete view, looked
 * up once when the row is created.
 */
package com.jalberio.wear.phone.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.jalberio.wear.phone.R;

public class AlarmViewHolder extends BaseViewHolder {
    public View deleteView;
    public FrameLayout floatLayout;

    public AlarmViewHolder(View itemView, ViewItem.Type type) {
        super(itemView, type);
        floatLayout = itemView.findViewById(R.id.layout_float);
        deleteView = itemView.findViewById(R.id.item_delete);
    }

}
