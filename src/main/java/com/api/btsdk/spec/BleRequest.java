/*
 * Contract for an outgoing request to the device: module and event ids, a header, a payload sent
 * in pieces through hasNext, getNext and seek with size counters, and hooks for the response,
 * closing and events.
 */
package com.api.btsdk.spec;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.vm.DeviceViewModel;

public interface BleRequest {
    public byte getModuleId();
    public byte getEventId();
    public byte[] getHeader();
    public int   getSendSize();
    public int   getTxSize();
    public boolean hasNext();
    public byte[] getDataInfo();
    public byte[] getNext();
    public void onResponse(BleResponse response);
    public int getTotalSize();
    public int seek(int seek);
    public DeviceViewModel getVm();
    public void onClose();
    public void sendEvent(BleEvent bleEvent);
    public void setKey(String key);
    public boolean isSupportTransmission();
    public boolean enableRetry();
}
