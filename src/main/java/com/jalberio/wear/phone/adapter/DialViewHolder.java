/*
 * Dial row holder that adds no behaviour of its own; construction and binding are passed straight
 * to BaseViewHolder.
 */
package com.jalberio.wear.phone.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public class DialViewHolder extends BaseViewHolder {

    public DialViewHolder(@NonNull View itemView, ViewItem.Type viewType) {
        super(itemView, viewType);
    }

    @Override
    public void onBind(ViewItem item, IUiHandler handler, int position) {
        super.onBind(item,handler,position);
    }
}
