/*
 * Splits one outgoing byte buffer into the frames a BLE request is sent as, tagging them with a
 * module id and a sub id. A caller loops on hasNext and getNext. If the whole buffer fits under
 * mtu, one combined frame is returned. Otherwise a post header carrying the ids and the length
 * goes first, then data chunks each led by SYMBOL_DATA, then a SYMBOL_END frame. txSize and the
 * two flags hold progress across calls, and both getTxSize and getSendSize report txSize.
 * Responses reach the callback through onResponse, and events go to the view model.
 */
package com.api.btsdk.spec;

import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.vm.DeviceViewModel;

import java.util.Arrays;

/**
 * 数据发送
 */
public class DataBytes implements BleRequest {
    private static final String TAG = "DataBytes ble";
    /**
     * Shared zero-length buffer used when no data is given, so every buf.length check reads 0
     * instead of failing on null.
     */
    static final byte[] emptyBuf = new byte[0];

    final BleRequestCallback callback;
    final DeviceViewModel vm;

    final byte[] buf;
    final int mtu;
    final byte moduleID;
    final byte subID;

    public DataBytes(BleRequestCallback c, DeviceViewModel vm, byte[] buf, int mtu, byte moduleID, byte subID) {
        // A null buffer becomes emptyBuf, so getTotalSize returns 0 and the transfer reduces to a
        // single header frame.
        this.buf = (buf == null ? emptyBuf : buf);
        this.mtu = mtu;
        this.vm = vm;
        this.callback = c;
        // dataInfo is declared further down, but field initializers run before the constructor
        // body, so the array already exists here.
        dataInfo[0] = moduleID;
        dataInfo[1] = subID;
        this.moduleID = moduleID;
        this.subID = subID;
    }

    final byte[] dataInfo = new byte[]{0, 0};

    //发送索引，但不代表已经完全发送成功，如mtu较大的时候
    int txSize = 0;

    @Override
    public int getTxSize() {
        return txSize;
    }

    @Override
    public int getTotalSize() {
        return buf.length;
    }

    @Override
    public byte getEventId() {
        return (byte) dataInfo[1];
    }

    @Override
    public byte getModuleId() {
        return (byte) dataInfo[0];
    }

    String key;

    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean enableRetry() {
        // Retry is off only for module 11 with sub id 0; every other pair returns true.
        return 11 != moduleID || subID != 0;
    }

    @Override
    public byte[] getDataInfo() {
        return dataInfo;
    }

    boolean hasPostHeader = false; //从头部开始发送
    boolean hasPostEndMark = false;  //发送结尾包

    @Override
    public boolean hasNext() {
        // Stays true after every byte is counted until the end mark is sent, so the end frame is
        // one more step; the single-packet path sets both flags at once.
        return buf.length > txSize || !hasPostEndMark;
    }

    byte[] getPostHeader() {
        // The template is copied so setModuleId writes into a private array and not into the
        // shared BleUtils constant.
        byte[] head2 = (buf.length == 0 ? BleUtils.MODULE_SINGLE_HEADER : BleUtils.MODULE_WITH_SIZE);
        byte[] head = Arrays.copyOf(head2, head2.length);
        BleUtils.setModuleId(head, moduleID, subID);
        if (buf.length == 0) {
            return head;
        }
        // A non-empty buffer gets its total length appended as 4 bytes after the header.
        byte[] b = ByteUtil.get4BytesByLong(buf.length);
        byte[] a = new byte[head.length + b.length];
        System.arraycopy(head, 0, a, 0, head.length);
        System.arraycopy(b, 0, a, head.length, b.length);
        return a;
    }

    boolean isSinglePacket() {
        byte[] head0 = getPostHeader();
        byte[] head1 = getHeader();
        byte[] tailBt = BleUtils.SYMBOL_END.getBytes();
        // The inequality is strict, so a frame of exactly mtu bytes goes down the multi-frame
        // path.
        return buf.length + head0.length + head1.length + tailBt.length < mtu;
    }

    byte[] getSinglePacket() {
        // An empty buffer is sent as the bare post header, with no data symbol and no end symbol.
        if (buf.length == 0) {
            return getPostHeader();
        }
        byte[] head0 = getPostHeader();
        byte[] head1 = BleUtils.SYMBOL_DATA.getBytes();
        byte[] tailBt = BleUtils.SYMBOL_END.getBytes();

        byte[] pkt = new byte[head0.length + head1.length + buf.length + tailBt.length];
        System.arraycopy(head0, 0, pkt, 0, head0.length);
        System.arraycopy(head1, 0, pkt, head0.length, head1.length);
        System.arraycopy(buf, 0, pkt, head0.length + head1.length, buf.length);
        System.arraycopy(tailBt, 0, pkt, head0.length + head1.length + buf.length, tailBt.length);
        return pkt;
    }

    @Override
    public byte[] getNext() {
        if (hasNext()) {
            if (isSinglePacket()) {
                com.api.btsdk.logger.Logger.d(TAG, "=========getNext =========isSinglePacket length=" + buf.length);
                hasPostHeader = true;
                hasPostEndMark = true;
                txSize += buf.length;
                return getSinglePacket();
            }
            if (!hasPostHeader) {
                hasPostHeader = true;
                return getPostHeader();
            }
            //结尾包
            if ((buf.length == txSize) && !hasPostEndMark) {
                Logger.d(TAG, "send end txSize: " + txSize);
                hasPostEndMark = true;
                return BleUtils.SYMBOL_END.getBytes();
            }

            // Example with mtu 100 and a 250-byte buffer: the calls return the header, then chunks
            // of 100, 100 and 50 bytes (txSize 100, 200, 250), then the end mark, then an empty
            // array. Each chunk carries up to mtu payload bytes plus the SYMBOL_DATA prefix.
            int modLen = mtu;
            byte[] head = getHeader();
            if ((txSize + modLen) <= buf.length) {
            } else {
                modLen = buf.length - txSize;  //剩余字节
            }
            byte[] packet = new byte[head.length + modLen];
            System.arraycopy(head, 0, packet, 0, head.length);
            System.arraycopy(buf, txSize, packet, head.length, modLen);
            txSize += modLen;
            return packet;
        }
        return new byte[0];
    }

    @Override
    public byte[] getHeader() {
        return BleUtils.SYMBOL_DATA.getBytes();
    }

    @Override
    public void onResponse(BleResponse resp) {
        // A response is dropped if there is no callback or if isSameReqResp is false.
        if (callback != null) {
            if (resp.isSameReqResp()) {
                callback.onRequestEnd(resp);
            }
        }
    }

    @Override
    public boolean isSupportTransmission() {
        return false;
    }

    @Override
    public int getSendSize() {
        return txSize;
    }

    @Override
    public void onClose() {
    }

    @Override
    public int seek(int index) {
        return 0;
    }

    @Override
    public void sendEvent(BleEvent event) {
        // Events are not handled here; they are pushed into the view model.
        getVm().setBleEvent(event);
    }

    @Override
    public DeviceViewModel getVm() {
        return vm;
    }
}
