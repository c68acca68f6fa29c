/*
 * Pairs an integer code with a single dial item through plain getters and setters, with no checks.
 */
package com.api.btsdk.store.dial;

public class DialItemEntity {

    DialEntity.DialItem data;

    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DialEntity.DialItem getData() {
        return data;
    }

    public void setData(DialEntity.DialItem data) {
        this.data = data;
    }
}
