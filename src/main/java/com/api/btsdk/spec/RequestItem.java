/*
 * Describes one request to be queued. It holds either an in-memory byte array (TYPE_BYTES) or a
 * file to stream (TYPE_STREAM), along with module and function ids, a key defaulting to "stream"
 * and an optional DataCallback. Each construction advances a counter that all instances share.
 */
package com.api.btsdk.spec;

import java.io.File;

public class RequestItem {
    public static final int TYPE_BYTES = 1;
    public static final int TYPE_STREAM = 2;

    byte[] data;
    File stream;
    byte funcID;
    byte moduleID;
    int type;
    DataCallback dataCallback;
    String key = "stream";
    /**
     * A class-wide counter: both constructors advance it, so getRequestID reports the value left
     * by the most recent construction of any item.
     */
    static int requestID = 0;

    public RequestItem(byte funcID, byte moduleID, byte[] data, DataCallback dataCallback) {
        type = TYPE_BYTES;
        this.funcID = funcID;
        this.moduleID = moduleID;
        this.data = data;
        ByteUtil.printRequestHex(funcID, moduleID, data);
        // After 0x7FFFFFF the counter wraps to 0 instead of growing further.
        if (requestID == 0x7ff_ffff) {
            requestID = 0;
        } else {
            requestID++;
        }
        // A null callback leaves the field null, and setmBb can assign one later.
        if (dataCallback != null) {
            this.dataCallback = dataCallback;
        }
    }

    public RequestItem(byte funcID, byte moduleID, File data, DataCallback dataCallback) {
        type = TYPE_STREAM;
        this.funcID = funcID;
        this.moduleID = moduleID;
        this.stream = data;
        ByteUtil.printRequestHex(funcID, moduleID, data);
        if (requestID == 0x7ff_ffff) {
            requestID = 0;
        } else {
            requestID++;
        }
        if (dataCallback != null) {
            this.dataCallback = dataCallback;
        }
    }


    public DataCallback getmBb() {
        return dataCallback;
    }

    public void setmBb(DataCallback mBb) {
        this.dataCallback = mBb;
    }

    public String getKey() {
        return key;
    }

    public int getRequestItemId() {
        // Puts the module id in the high byte and the function id in the low byte, so module 0x0B
        // with function 0x1B gives 0x0B1B.
        return moduleID << 8 | funcID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getData() {
        return data;
    }

    public File getStream() {
        return stream;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte getFuncID() {
        return funcID;
    }

    public void setFuncID(byte funcID) {
        this.funcID = funcID;
    }

    public byte getModuleID() {
        return moduleID;
    }

    public void setModuleID(byte moduleID) {
        this.moduleID = moduleID;
    }

    public final int getRequestID() {
        return requestID;
    }

}
