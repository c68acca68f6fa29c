/*
 * List item that pairs a row Type with one dial data entry and passes both to ViewItem.
 */
package com.jalberio.wear.phone.adapter;

import com.api.btsdk.store.dial.DialEntity;

public class DialViewItem extends ViewItem<DialEntity.DataItem>{


    public DialViewItem(Type viewType, DialEntity.DataItem appInfo) {
        super(viewType, appInfo);
    }
}
