/*
 * Turns a file into a series of BLE request packets that a caller pulls with hasNext and getNext.
 * The first packet is a header with the module id, function id and total file size. Data chunks of
 * at most mtu bytes follow, each prefixed by the data marker, and a single end marker closes the
 * series. txSize, hasPostHeader and hasPostEndMark together decide which packet comes next, and
 * seek moves both the file pointer and txSize. For the OTA module the first chunk may resume from
 * a cached offset kept by SpApi, and progress and the end event are reported to the
 * DeviceViewModel.
 */
package com.api.btsdk.spec;

import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.vm.DeviceViewModel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class DataStream implements BleRequest {

    private static final String TAG = "DataStream ble";
    /**
     * Largest number of file bytes per data packet; the data marker is added on top of this.
     */
    final int mtu;
    /**
     * Counts bytes already read and packaged, and after seek it also equals the file offset; once
     * it reaches totalSize, getNext switches to the end marker.
     */
    int txSize = 0;
    int totalSize = 0;
    /**
     * Index 0 holds the module id and index 1 the function id; getDataInfo returns this same array
     * rather than a copy.
     */
    final byte[] dataInfo = new byte[]{0, 0};
    String key;
    boolean hasPostHeader = false;
    boolean hasPostEndMark = false;
    RandomAccessFile stream;
    final BleRequestCallback callback;
    final DeviceViewModel vm;

    public DataStream(final BleRequestCallback callback, final DeviceViewModel vm,
                      File file, int mtu, byte moduleId, byte funcId) {
        this.mtu = mtu;
        this.vm = vm;
        // 模块id
        dataInfo[0] = moduleId;
        dataInfo[1] = funcId;
        this.callback = callback;
        try {
            Logger.i(TAG, "DataStream file=" + file.getPath());
            // If opening or sizing fails, stream stays null and totalSize stays 0, so hasNext
            // still yields the header (size 0) and the end marker but no data.
            stream = new RandomAccessFile(file, "r");
            // The long file length is cast to int, and all later offsets and chunk sizes are int
            // arithmetic on it.
            totalSize = (int) stream.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTxSize() {
        return txSize;
    }

    @Override
    public int getTotalSize() {
        return totalSize;
    }

    @Override
    public byte getEventId() {
        return dataInfo[1];
    }

    @Override
    public byte getModuleId() {
        return dataInfo[0];
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean isSupportTransmission() {
        byte moduleId = getModuleId();
        return moduleId == RequestDef.MSG_FUNC_DYNAMIC_CLOCK ||
                moduleId == RequestDef.MSG_FUNC_IO_TX_FILES ||
                moduleId == RequestDef.MSG_FUNC_OTA ||
                moduleId == RequestDef.MSG_FUNC_OTA_GX
                || moduleId == RequestDef.MSG_FUNC_JSAPP_PKG;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public byte[] getDataInfo() {
        return dataInfo;
    }

    @Override
    public int seek(int index) {
        Logger.e(TAG, "seek: " + index + " old = " + txSize);
        try {
            if (stream != null) {
                stream.seek(index);
            }
            // txSize changes only if stream.seek did not throw, and getNext relies on this to tell
            // whether a resume seek took effect.
            txSize = index;
            Logger.e(TAG, "txSize: " + txSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean hasNext() {
        // With all data sent, one more call remains for the end marker; after it is posted, the
        // series is exhausted.
        if (totalSize == txSize) {
            return !hasPostEndMark;
        }
        // A null stream, whether closed or never opened, offers no further data packets.
        return stream != null && totalSize > txSize;
    }

    long mStartTime;

    byte[] getPostHeader() {
        Logger.d(TAG, "total size = " + totalSize);
        byte module = dataInfo[0];
        byte function = dataInfo[1];

        byte[] headerByte = Arrays.copyOf(BleUtils.MODULE_WITH_SIZE, BleUtils.MODULE_WITH_SIZE.length);
        BleUtils.setModuleId(headerByte, module, function);
        // The total size follows the copied module header as four bytes, so the receiver learns
        // the length before any data arrives.
        byte[] tSize = ByteUtil.get4BytesByLong(totalSize);

        byte[] retValue = new byte[headerByte.length + tSize.length];
        System.arraycopy(headerByte, 0, retValue, 0, headerByte.length);
        System.arraycopy(tSize, 0, retValue, headerByte.length, tSize.length);
        return retValue;
    }

    @Override
    public byte[] getNext() {
        if (!hasNext()) {
            return new byte[]{};
        }

        // The header is always the first packet, even when seek has already moved txSize.
        if (!hasPostHeader) {
            mStartTime = System.currentTimeMillis();
            hasPostHeader = true;
            return getPostHeader();
        }

        if (totalSize == txSize && !hasPostEndMark) {
            Logger.d(TAG, "send end txSize: " + txSize);
            hasPostEndMark = true;
            // Event 32 carries this request's key to observers just before the end marker is
            // returned.
            vm.setBleEvent(new BleEvent(32, getKey()));
            return BleUtils.SYMBOL_END.getBytes();
        }

        // 断点续传
        if (getModuleId() == RequestDef.MSG_FUNC_OTA && txSize == 0) {
            // Resume runs only for the OTA module and only before the first chunk. A cached size
            // of 4096 on a 10000-byte file seeks to 4096 and sends only the rest, while a cache of
            // 0 or one larger than the file starts from 0.
            DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
            //大于0则需要seek
            if (otaInfo.getCache_size() > 0 && otaInfo.getCache_size() <= totalSize) {
                seek(otaInfo.getCache_size());
                // If the seek threw, txSize is still 0, and an empty packet is returned instead of
                // data from the wrong offset.
                if (txSize != otaInfo.getCache_size()) {
                    return new byte[]{};
                }
            }
        }

        byte[] b = getHeader();

        int nextSize = mtu;
        // The last chunk is shortened: with mtu 200, totalSize 450 and txSize 400, nextSize is 50.
        if (txSize + mtu > totalSize) {
            nextSize = totalSize - txSize;
        }
        byte[] readByte = new byte[nextSize];
        int readCount;
        try {
            readCount = stream.read(readByte);
        } catch (IOException e) {
            return new byte[]{};
        }

        // A short read is only logged; the packet length and txSize both use readCount, the bytes
        // actually read.
        if (nextSize != readCount) {
            Logger.e(TAG, "next size = " + nextSize + " readCount = " + readCount);
        }

        // header + data
        byte[] requestByte = new byte[b.length + readCount];
        System.arraycopy(b, 0, requestByte, 0, b.length);
        System.arraycopy(readByte, 0, requestByte, b.length, readCount);
        txSize += readCount;
        if (totalSize > 0) {
            // Integer percentage, so 200 of 450 bytes reports 44.
            vm.setProgress(txSize * 100 / totalSize);
        }
        return requestByte;
    }

    @Override
    public byte[] getHeader() {
        return BleUtils.SYMBOL_DATA.getBytes();
    }

    @Override
    public void onResponse(BleResponse response) {
        Logger.i(TAG, "onResponse module=" + response.getModuleID() + " func=" + (int) response.getFuncID() + " state=" + response.getResponseState());
        // The callback hears only a response that matches this request, but the file is closed for
        // any response.
        if (callback != null && response.isSameReqResp()) {
            callback.onRequestEnd(response);
        }

        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nulling the stream makes hasNext stop offering data packets after a response
            // arrives.
            stream = null;
        }
    }

    @Override
    public void onClose() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stream = null;
        }
    }

    @Override
    public int getSendSize() {
        return txSize;
    }

    @Override
    public void sendEvent(BleEvent event) {
        vm.setBleEvent(event);
    }

    @Override
    public DeviceViewModel getVm() {
        return vm;
    }

    @Override
    public boolean enableRetry() {
        // Always true for file streams.
        return true;
    }
}
