package com.api.btsdk.store.chat;

/**
 * Stored entity: the bytes of one voice message.
 */
public class AudioEntity {
    long id;
    byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
