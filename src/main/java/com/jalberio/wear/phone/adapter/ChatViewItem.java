/*
 * List item that pairs a view type with an audio chat entry.
 */
package com.jalberio.wear.phone.adapter;

import com.api.btsdk.store.chat.AudioItem;

public class ChatViewItem extends ViewItem<AudioItem> {
    public ChatViewItem(Type viewType, AudioItem appInfo) {
        super(viewType, appInfo);
    }
}
