package com.api.btsdk.store.entiy;

/**
 * Connection parameters asked of the watch with event 118; type 3 is the fast interval and 2 the
 * slow one.
 */
public class ConnInfo {
    int type;

    public void setType(int type) {
        this.type = type;
    }
}
