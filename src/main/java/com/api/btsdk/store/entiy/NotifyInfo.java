package com.api.btsdk.store.entiy;

/**
 * A phone notification forwarded to the watch with event 100.
 */
public class NotifyInfo {
    final String title;
    final String content;

    public NotifyInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
