package com.api.btsdk.store.entiy;

/**
 * One file queued for transfer to the watch; type 0 is a dial file and -1 the clock.json index.
 */
public class TransInfo {
    final String path;
    final int type;

    public TransInfo(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
