/*
 * Callback base for list rows: subclasses must implement onAction and onBind, and call does
 * nothing unless overridden.
 */
package com.jalberio.wear.phone.adapter;

import android.view.View;

public abstract class IUiHandler<T> {

    public void call(int cmd, Object result) {

    }

    public abstract void onAction(int type);
    public abstract void onBind(BaseViewHolder<?> holder, View item, ViewItem<T> dataItem, int position);

}
