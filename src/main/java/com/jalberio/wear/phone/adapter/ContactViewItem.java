/*
 * List item that pairs a view type with a single contact entry.
 */
package com.jalberio.wear.phone.adapter;

import com.api.btsdk.store.entiy.ContactInfo;

public class ContactViewItem extends ViewItem<ContactInfo.Item> {
    public ContactViewItem(Type viewType, ContactInfo.Item appInfo) {
        super(viewType, appInfo);
    }
}
