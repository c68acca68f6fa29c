package com.api.btsdk.slave;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleRequest;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.ByteUtil;
import com.api.btsdk.spec.DataBytes;
import com.api.btsdk.spec.DataStream;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.DeviceViewModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Requests wait in the static mRequestQueue and leave it only when BleHandler starts them.
 * BleHandler does the pacing, the per-block CRC checks and the power-mode switches.
 */
public class BleConnector  {
    private static final String TAG;

    /**
     * BLE 请求队列
     */
    static final List<RequestItem> mRequestQueue;

    static int mDelay;

    static long mSendSize;

    int otaDelay = 9;
    int errorTime = 0;

    int ioTxDelayFactor = 0;

    int bleInterval = 12;

    /**
     * BLE MTU
     */
    int bleMtu = 20;

    /**
     * 最后一次写入时间
     */
    long bleLastCtrlTime = 0L;

    boolean isAppResume = true;

    private static BleResponse mBleResponse;
    private static BleResponse mBleResponseStatic;
    BLeGattService service;
    private DeviceViewModel vm;

    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;
    private BluetoothGatt mBluetoothGatt;
    private static volatile boolean isInSyncTask = false;


    /**
     * 同步业务类型定义
     */
    public enum SyncBleType {
        /**
         * 手表上报类型
         */
        TYPE_WATCH_REPORT(1),
        /**
         * App用户主动刷新逻辑
         */
        TYPE_USER_REFRESH(3),
        /**
         * 后台切前台逻辑
         */
        TYPE_BG_TO_FRONT(7),
        /**
         * 跨天逻辑
         */
        TYPE_CROSS_DAY(15),
        /**
         * 登录逻辑
         */
        TYPE_LOGIN(31),
        /**
         * 重绑定逻辑
         */
        TYPE_BIND(63);

        private final int value;

        SyncBleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    boolean isStop = false;

    public final class BleHandler extends Handler {

        public BleHandler(Looper looper) {
            super(looper);
        }

        /**
         * 需要发送的数据组合的流
         */
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        /**
         * 记录的已发送大小
         */
        int remTxSize;
        /**
         * 实际已经发出大小
         */
        int realTxSize;

        byte[] dataBuf;

        int times = 0;

        /**
         * 写数据已经完成的大小
         */
        int writeDataSize = 0;

        int readyDataSize = 0;

        BleRequest mBleRequest;

        void onOtaACK() {
            errorTime = 0;
            // The size remembered when the check was sent becomes the confirmed resume point for
            // onOTARest.
            realTxSize = remTxSize;
            Logger.e(TAG, "remember seek index : " + realTxSize + " use time = " + (System.currentTimeMillis() - ackTime));
            dataBuf = null;
            bos.reset();
            writeDataSize = 0;
        }

        long ackTime = 0;
        /**
         * 记录当前需要发送的数据长度
         * @param value 发送的数据大小
         */
        void onRememberTxSize(int value) {
            ackTime = System.currentTimeMillis();
            remTxSize = value;
            Logger.e(TAG, "do remember size : " + remTxSize);
        }

        void onResetTxSize(int value) {
            realTxSize = value;
        }

        /**
         * Resumes from the last acknowledged size. With no request, or a negative size, the stored
         * OTA cache size is used instead. The unacknowledged block's bytes are dropped.
         */
        void onOTARest() {
            if(realTxSize < 0 || mBleRequest == null) {
                realTxSize = SpApi.getDeviceOtaInfo().getCache_size();
            } else {
                mBleRequest.seek(realTxSize);
            }
            dataBuf = null;
            writeDataSize = 0;
            bos.reset();
            // The post-increment compares the old count, so otaDelay first rises on the 11th
            // consecutive error. It then rises one step per error, up to 15. For example, with
            // otaDelay 9 it reaches 15 after six more errors. The count is cleared only once
            // otaDelay has stopped rising and errorTime is above 20.
            if(errorTime ++ > 9 && otaDelay < 15) {
                otaDelay ++;
            } else if(errorTime > 20) {
                errorTime = 0;
            }
        }

        /**
         * 执行数据发送完成后的CRC校验发送
         */
        void onDoNext() {
            int sendDelay = mDelay;
            // Below Android 10, pacing is fixed at 50 ms whatever mDelay holds.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                sendDelay = 50;
            }
            if(mBleRequest != null && mBleRequest.isSupportTransmission()) {

                int txSize = mBleRequest.getTxSize();

                // A block ends after 30000 payload bytes or when the whole request is sent. Before
                // that, the next frame goes out after 5 + max(ioTxDelayFactor, 0) ms on Android
                // 10+ (a factor of 3 gives 8 ms), or 50 ms below it.
                if (writeDataSize < 30000 && txSize != mBleRequest.getTotalSize()) {
                    //下一次继续发送，内部会自动执行发送
                    sendEmptyMessageDelayed(10, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (5 + Math.max(ioTxDelayFactor, 0)) : sendDelay);
                    return;
                }
                //计算校验

                int bufferSize = bos.size();
                int crc = ByteUtil.getCRC(bos.toByteArray());
                // This must happen before the check is written so that the ACK can commit txSize.
                onRememberTxSize(txSize);
                byte[] checkHeader;
                if(SpApi.getDeviceInfo().getBleVer() == 0) {
                    checkHeader = BleUtils.getOTACheckHeader(txSize, crc);
                } else {
                    checkHeader = BleUtils.getCrcCheckHeader(txSize, crc);
                }
                Logger.e(TAG, "send block check crc=" + crc + " txSize=" + txSize + " buffer size=" + bufferSize);
                mBluetoothGattCharacteristic.setValue(checkHeader);
                // bos is kept here; only an ACK or a reset clears it. The CRC therefore covers
                // every payload byte since the last one of those.
                writeDataSize = 0;
                sendEmptyMessageDelayed(12, sendDelay);
                errorTime = 0;
            } else {
                // On Android 10+ this uses 1 + mDelay / 2; for example, an mDelay of 20 gives 11
                // ms.
                sendEmptyMessageDelayed(10,  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (1  + sendDelay / 2) : sendDelay);
            }
        }

        /**
         * 重试次数
         */
        int retryTimes = 0;

        /**
         * 重试写入当前特征值，最多约2秒
         */
        boolean onRewrite() {
            if (mBluetoothGatt == null || mBluetoothGattCharacteristic == null) {
                return false;
            }
            boolean ret = false;
            long reWriteStartTime = System.currentTimeMillis();
            // Each attempt is made only after a 200 ms sleep, which blocks this thread. It gives
            // up after 2000 ms, on isStop, or on any exception, so there are at most about ten
            // attempts.
            while (!ret) {
                try {
                    Thread.sleep(200);
                    if (System.currentTimeMillis() - reWriteStartTime > 2000 || isStop) {
                        return ret;
                    }
                    ret = mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return ret;
                }
            }
            return ret;
        }

        /**
         * 执行数据发送
         */
        boolean doWrite(boolean expand, boolean isCrc) {
            if (mBluetoothGattCharacteristic != null && mBluetoothGatt != null) {
                boolean isSuccess = mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                byte[] value = mBluetoothGattCharacteristic.getValue();
                // This is set on every attempt, failed or not, and it drives checkRespTimeout.
                bleLastCtrlTime = System.currentTimeMillis();
                boolean isDataType = mBleRequest != null && mBleRequest.isSupportTransmission();
                // Only successful, non-CRC data frames that start with the two bytes 64, 64 count
                // toward the block. Their payload, without those two bytes, feeds the CRC, and the
                // method returns true. Any other write returns its own result, and a failure adds
                // to retryTimes.
                if (expand && isSuccess && isDataType && value.length > 2 && value[0] == 64 && value[1] == 64 && !isCrc) {
                    writeDataSize += mBluetoothGattCharacteristic.getValue().length - 2;
                    try {
                        // 去掉固定头的两个字节才可以去计算的包的CRC值
                        bos.write(value, 2, value.length - 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.d(TAG, "doWrite result=" + isSuccess + " expand=" + expand + " supportTrans=" + isDataType + " isCrc=" + isCrc + " len=" + value.length);
                    if(!isSuccess) {
                        retryTimes ++;
                    }
                    return isSuccess;
                }
                return true;
            }
            return false;
        }

        /**
         * 当前回调是否繁忙，当前已经有回调在处理
         *
         * @return true 繁忙 false 可调用
         */
        boolean isBusy() {
            // Either response being busy counts as busy.
            return mBleResponse != null && mBleResponse.isBusy() || mBleResponseStatic != null && mBleResponseStatic.isBusy();
        }

        /**
         * 完成请求处理
         */
        void doRequestEnd() {
            if (mBleResponse != null) {
                Logger.d(TAG, "doRequestEnd----->>> QueueSize=" + mRequestQueue.size() + " bleInterval=" + bleInterval
                        + " getCallbackID=0x" + Integer.toHexString(mBleResponse.getCallbackID()));
                mBleResponse.close();
                mBleResponse = null;
            } else {
                Logger.d(TAG, "doRequestEnd----->>> mRequestQueueSize=" + mRequestQueue.size() + " bleInterval=" + bleInterval);
            }
            // Removing first leaves a single pending message 11.
            removeMessages(11);
            sendEmptyMessageDelayed(11, 5);
        }

        /**
         * 返回下一个需要发送的请求
         * 优先级：高优先级控制指令 > 控制指令 > 数据同步指令 > 文件IO指令 > 队首
         */
        RequestItem getRightRequestItem() {
            // An empty queue gives null.
            if (mRequestQueue.size() <= 0) return null;

            int cmdIndex = -1;
            int ctrlIndex = -1;
            int syncTaskIndex = -1;
            int fileIndex = -1;

            for (int i = 0; i < mRequestQueue.size(); i++) {
                RequestItem item = mRequestQueue.get(i);
                // The first high-priority command wins at once. Other classes keep only their
                // first index, and with no match the head of the queue is used.
                if(isDeviceHighCtrlCmd(item.getModuleID(), item.getFuncID())) {
                    cmdIndex = i;
                    break;
                }
                if(ctrlIndex == -1 && isDeviceCtrlCmd(item.getModuleID(), item.getFuncID())) {
                    ctrlIndex = i;
                }
                if(syncTaskIndex == -1 && isDeviceDataSyncCmd(item.getModuleID(), item.getFuncID())) {
                    syncTaskIndex = i;
                }
                if(fileIndex == -1 && isDeviceFileIOCmd(item.getModuleID(), item.getFuncID())) {
                    fileIndex = i;
                }
            }
            if(cmdIndex < 0) {
                if(ctrlIndex >= 0) {
                    cmdIndex = ctrlIndex;
                } else if(syncTaskIndex >= 0) {
                    cmdIndex = syncTaskIndex;
                } else if(fileIndex >= 0) {
                    cmdIndex = fileIndex;
                } else {
                    cmdIndex = 0;
                }
            }
            RequestItem request = mRequestQueue.get(cmdIndex);
            Logger.d(TAG, "getRightRequestItem size=" + mRequestQueue.size() + " cmdIndex=" + cmdIndex + " eventId=" + (int) request.getFuncID() + " reqId=" + request.getRequestID());
            return request;
        }

        static final long BLE_RESP_TIMEOUT = 6000L;

        /**
         * 检查当前业务的返回超时
         */
        void checkRespTimeout() {
            // 超过阈值时间未收到任何回复，则不等待
            long bleGap = System.currentTimeMillis() - bleLastCtrlTime;
            // After 6000 ms with no write, the request ends regardless. Between 3000 and 6000 ms
            // it ends only if the response has finished.
            if (bleGap > BLE_RESP_TIMEOUT) {
                Logger.w(TAG, "checkRespTimeout bleGap=" + bleGap);
                doRequestEnd();
            } else if (bleGap > (BLE_RESP_TIMEOUT / 2)) {
                Logger.w(TAG, "checkRespTimeout bleGap=" + bleGap + " isFinish=" + mBleResponse.isFinish());
                if (mBleResponse != null && mBleResponse.isFinish()) {
                    doRequestEnd();
                }
            }
        }

        /**
         * 处理当前的业务队列
         */
        void handlerBleReqQueue() {
            if (mBleResponse != null) {
                Logger.d(TAG, "handlerBleReqQueue size=" + mRequestQueue.size() + " respState=" + mBleResponse.getResponseState());
                checkRespTimeout();
                // 连接中则稍后再次处理队列
                if (isConnected()) {
                    removeMessages(11);
                    sendEmptyMessageDelayed(11, 200);
                }
            } else {
                Logger.d(TAG, "handlerBleReqQueue size=" + mRequestQueue.size());
                //重置超时重试次数
                retryTimes = 0;
                //重置发送大小
                mSendSize = 0;
                //非省电模式时，根据前后台状态重新定时
                if (!isLowPowerMode()) {
                    // Both are removed so only the one matching the foreground state stays
                    // pending, 7000 ms ahead.
                    removeMessages(23);
                    removeMessages(21);
                    if(isAppResume) {
                        sendEmptyMessageDelayed(21, 7000);
                    } else {
                        sendEmptyMessageDelayed(23, 7000);
                    }
                }
                if (!mRequestQueue.isEmpty()) {
                    RequestItem bleReq = getRightRequestItem();
                    if (bleReq != null) {
                        bleReq.getRequestID();
                        if (bleReq.getType() == 2) {
                            // The chunk size is the MTU, capped at 500.
                            mBleRequest = new DataStream(service, vm, bleReq.getStream(), Math.min(bleMtu, 500),
                                    bleReq.getModuleID(), bleReq.getFuncID());
                            mBleRequest.setKey(bleReq.getKey());
                        } else {
                            mBleRequest = new DataBytes(service, vm, bleReq.getData(),
                                    Math.min(bleMtu, 500), bleReq.getModuleID(), bleReq.getFuncID());
                        }

                        //如果是省电模式，就切换成正常模式
                        if(isLowPowerMode() && (isInSyncTask() || mRequestQueue.size() > 0 || isDeviceFileIOCmd(bleReq.getModuleID(), bleReq.getFuncID()) || bleReq.getType() == 2)) {
                            Logger.i(TAG, "low power mode wait ble to high power mode...");
                            this.removeMessages(22);
                            this.sendEmptyMessage(22);
                        } else if(!isHighPowerMode() && (isInSyncTask() || mRequestQueue.size() > 1 || isDeviceFileIOCmd(bleReq.getModuleID(), bleReq.getFuncID()) || bleReq.getType() == 2)) {
                            Logger.i(TAG, "balance mode wait ble to high power mode...");
                            this.removeMessages(22);
                            this.sendEmptyMessage(22);
                        } else {
                            // Only a request that actually starts leaves the queue; otherwise it
                            // is picked again on a later pass.
                            mRequestQueue.remove(bleReq);

                            // 开始执行
                            mBleResponse = new BleResponse(mBleRequest, service, bleReq);
                            sendEmptyMessageDelayed(10, 0L);
                        }
                    }
                    if (isConnected()) {
                        removeMessages(11);
                        sendEmptyMessageDelayed(11, 500);
                    }
                }
            }
        }
    }

}
