/*
 * Mutable record of a frame's type, module and function bytes, request id, declared size, index
 * and data. reset sets type to FUNC_DATA_NONE, the other numbers to zero and data to null.
 */
package com.api.btsdk.spec;

public class DataItem
{
    /**
     * Values for type; setType accepts any int, and only reset assigns one of these itself.
     */
    static int FUNC_DATA_NONE = 0;
    static int FUNC_DATA_HEADER = 1;  //@头包
    static int FUNC_DATA_PACKET = 2;                       //@Packet包
    static int FUNC_DATA_PATH = 3;                       //@包路径
    static int FUNC_DATA_END = 4;
    int type;
    byte func;
    byte sub_func1;
    int data_size;
    int data_index;
    byte[] data;
    byte requestID;

    public void reset()
    {
        type = FUNC_DATA_NONE;
        func = 0;
        sub_func1 = 0;
        requestID = 0;
        data_size = 0;
        data_index = 0;
        data = null;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public byte getFunc() {
        return (byte) func;
    }
    public void setFunc(byte func) {
        this.func = func;
    }
    public byte getSub_func1() {
        return (byte) sub_func1;
    }
    public void setSub_func1(byte sub_func1) {
        this.sub_func1 = sub_func1;
    }
    public int getData_size() {
        return data_size;
    }
    public void setData_size(int data_size) {
        this.data_size = data_size;
    }
    public int getData_index() {
        return data_index;
    }
    public void setData_index(int data_index) {
        this.data_index = data_index;
    }
    public byte[] getData() {
        return data;
    }
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The module id and func share one field, so setModuleID and setFunc overwrite each other. The
     * same holds for setFuncID and setSub_func1.
     */
    public byte getModuleID() {
        return (byte) func;
    }

    public void setModuleID(byte moduleID) {
        this.func = moduleID;
    }

    public byte getFuncID() {
        return (byte) sub_func1;
    }

    public void setFuncID(byte funcID) {
        this.sub_func1 = funcID;
    }

    public byte getRequestID(){
        return requestID;
    }

    /**
     * The request id is kept as a single byte, so values outside the byte range are cut to their
     * low 8 bits by the caller's cast.
     */
    public void setRequestID(byte mCallbackID) {
        this.requestID = mCallbackID;
    }
}
