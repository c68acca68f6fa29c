/*
 * Base for request callbacks; the isNeedResp flag, false unless set, decides which response states
 * DataEmitter delivers to onCallback.
 */
package com.api.btsdk.spec;

/**
 * count resp with request
 */
public abstract class DataCallback {
    private final boolean isNeedResp;

    public boolean isNeedResp() {
        return isNeedResp;
    }

    public DataCallback(boolean isNeedResp) {
        this.isNeedResp = isNeedResp;
    }

    public DataCallback() {
        this(false);
    }

    public abstract void onCallback(BleResponse bleResponse);

}
