package com.api.btsdk.slave;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;
import com.api.btsdk.executor.JobExecutorBleSync;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.proxy.DataTransfer;
import com.api.btsdk.spec.BleRequest;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.ByteUtil;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataStream;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BleConnector {

    private static final String TAG = BleConnector.class.getSimpleName();

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;
    private DeviceViewModel vm;
    private static BleResponse mBleResponse;

    private final BlePairProxy pairProxy;
    private final DataEmitter dataEmitter;

    BleHandler mBleHandler;
    Handler mTransferHandler;

    private static volatile boolean isInSyncTask;

    int otaDelay = 9;

    int bleInterval = 12;

    long connectStartTime = 0;
    boolean isStop = false;
    long bleLastCtrlTime = 0l;//上一次置控制位的时间

    /**
     * Queue, delay and size counters are static, so they are shared by every BleConnector
     * instance.
     */
    static final List<RequestItem> mRequestQueue = new LinkedList<>();
    static int mDelay = 0;
    static long mSendSize = 0;

    private final static int MSG_INIT = 1;
    private final static int MSG_TX_CRC_ACK = 12;
    private final static int MSG_CHECK_STATE = 11;
    private final static int MSG_REQUEST_MTU = 2;
    private final static int MSG_CREATE_REQ = 20;
    private final static int MSG_TX_DO_NEXT = 10;
    private final static int MSG_ON_DEVICE_ACK = 4;
    private static final int MSG_ON_BLE_ACK = 72;
    private static final int MSG_ON_MTU_ACK = 5;
    private static final int MSG_TX_FILES = 16;
    private static final int MSG_REQUEST_END = 24;
    private static final int MSG_TIME_DELAY = 30;
    private static final int MSG_CONFIRM_CONNECTION = 31;
    private static final int MSG_HIGH_CONNECTION_PRIORITY = 21;
    private static final int MSG_LOW_CONNECTION_PRIORITY = 22;
    private static final int MSG_MEDIUM_CONNECTION_PRIORITY = 23;
    private static final int MSG_CONNECT_MONITOR = 29;

    private static final int MSG_NOTIFY_SUCCESS = 32;

    private static final int MSG_REQ_FIRST_PAIR_STEP_1 = 33;
    private static final int MSG_REQ_FIRST_PAIR_STEP_2 = 34;
    private static final int MSG_REQ_BIND = 35;
    private static final int MSG_ON_BIND_SUCCESS = 36;
    private static final int MSG_FIRST_PAIR_TIMEOUT = 37;
    private static final int MSG_CHECK_WATCH_OTA_VER = 38;
    private static final int MSG_CHECK_REQUEST_FINISH = 39;
    private static final int MSG_DO_OLD_SYNC = 40;
    private static int monitor_reconnect_times = 0;
    private static long lastLoginTimestamp = 0;
    /**
     * Shared with the sync jobs on other threads, hence volatile. All three are reset to 0 before
     * each login/bind run.
     */
    static volatile int old_sync_request_start_flag = 0;
    static volatile int new_sync_request_finish_flag = 0;
    static volatile int new_sync_request_succ_flag = 0;

    /**
     * Each value is 2^n - 1 and holds every bit of the ones before it. For example, TYPE_LOGIN 31
     * is 0b11111 and contains TYPE_CROSS_DAY 15 (0b01111).
     */
    public enum SyncBleType {
        TYPE_WATCH_REPORT(1),
        TYPE_USER_REFRESH(3),
        TYPE_BG_TO_FRONT(7),
        TYPE_CROSS_DAY(15),
        TYPE_LOGIN(31),
        TYPE_BIND(63);

        private final int value;

        SyncBleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Serial state machine for the connection. One message is handled at a time, and the current
     * request, packet buffer and write-retry count live here.
     */
    public final class BleHandler extends Handler {
        BleRequest mBleRequest;
        byte[] dataBuf;
        int times = 0;
        int readyDataSize = 0;

        @Override
        public void handleMessage(Message msg) {
            // Dropping every message here also ends the self-rescheduling loops (request-finish
            // check, connect monitor, pair step 1).
            if (isStop) {
                Logger.e(TAG, "handle is stop...");
                return;
            }

            switch (msg.what) {
                case MSG_INIT: {
                    // Init raises otaDelay from its field default of 9 to 10.
                    otaDelay = 10;

                    mBleRequest = null;
                    Logger.e(TAG, "MSG_INIT -- CONNECT_SUCCESS time:" + (System.currentTimeMillis() - connectStartTime));
                    // Each new connection resets the packet gap to bleInterval, 12 ms by default.
                    mDelay = bleInterval;

                    mSendSize = 0;
                    try {
                        if (mBleHandler != null) {
                            mBleHandler.onOTARest();
                        }
                        // Asks for the LE 2M PHY in both directions. Any Throwable, including a
                        // missing method on older platform levels or a null GATT handle, is
                        // swallowed so the init steps below still run.
                        mBluetoothGatt.setPreferredPhy(2, 2, 2);
                        // High priority is requested only when not already in high power mode.
                        if (!isHighPowerMode()) {
                            mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                //fall-through

                case MSG_ON_DEVICE_ACK: {
                    Logger.i(TAG, "MSG_ON_DEVICE_ACK and to do EVENT_BLE_ON_DEVICE_BIND");
                    mRequestQueue.clear();
                    if (mBleResponse != null) {
                        mBleResponse.close();
                        mBleResponse = null;
                    }
                    dataEmitter.onSetTime(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            Logger.d(TAG, "EVENT_BLE_SET_TIME doBleEvent: " + response.getResponseState());
                        }
                    }, new Gson().toJson(new TimeInfo()));

                    // Login/bind starts 120 ms after this in high power mode, otherwise 300 ms
                    // after.
                    int delay = isHighPowerMode() ? 120 : 300;
                    postDelayed(() -> JobExecutorBleSync.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The shared sync flags are reset before each login/bind run so values
                            // from an earlier connection are not read as results.
                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;

                            // at most two login/bind attempts
                            int tryTimes = 3;
                            // Pre-decrement from 3 gives attempts at 2 and 1 only.
                            while (--tryTimes > 0) {
                                if (doLoginBindTask()) {
                                    break;
                                } else {
                                    boolean needPairAck = (boolean) SpApi.getObj("need_pair_ack", false);
                                    boolean bindFirst = (boolean) SpApi.getObj("is_first_bind", false);
                                    Logger.w(TAG, "doLoginBindTask timeout need_pair_ack=" + needPairAck + " is_first_bind=" + bindFirst);

                                    // A failed attempt during a first bind or a pending pair ack
                                    // ends the job without a second try.
                                    if (bindFirst || needPairAck) {
                                        return;
                                    }
                                }
                            }
                        }
                    }), delay);
                    break;
                }
                case MSG_TX_FILES: {
                    try {
                        // msg.obj must be a String accepted by FileEntityInfo.get. Any failure is
                        // logged and the file is not queued.
                        FileEntityInfo entityInfo = FileEntityInfo.get((String) msg.obj);
                        Logger.i(TAG, "MSG_TX_FILES START mid=" + entityInfo.getModule() + " key=" + entityInfo.getName() + " path=" + entityInfo.getPath());
                        File file = new File(entityInfo.getPath());
                        RequestItem item = new RequestItem(entityInfo.getEventId(), entityInfo.getModule(), file, null);
                        item.setKey(entityInfo.getName());
                        vm.setBleRequest(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case MSG_ON_BLE_ACK: {
                    BleEvent event = (BleEvent) msg.obj;
                    int[] parameters = (int[]) event.getValue();
                    if (parameters != null) {
                        int key = ByteUtil.byte2Int(parameters[0], parameters[1]);
                        Logger.i(TAG, "MSG_ON_BLE_ACK finish - module=" + parameters[0] + " event=" + parameters[1] + " key=0x" + Integer.toHexString(key)
                                + " isInSyncTask=" + isInSyncTask);
                    } else {
                        Logger.i(TAG, "MSG_ON_BLE_ACK event=" + event.event);
                    }
                    break;
                }
                case MSG_CHECK_STATE: {
                    // Clears duplicate checks so the queue is walked once per wake-up.
                    removeMessages(MSG_CHECK_STATE);
                    handlerBleReqQueue();
                    break;
                }
                case MSG_ON_MTU_ACK:
                    Logger.d(TAG, "MSG_ON_MTU_ACK ");
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(TAG, "MSG_ON_MTU_ACK to do discoverServices");
                            BluetoothGatt gatt = mBluetoothGatt;
                            if (gatt == null) return;

                            boolean success = gatt.discoverServices();
                            Logger.i(TAG, "Attempting to start service discovery:" + success);

                            int retry_max_times = 10;//try to again 10 times
                            // This runnable runs on this handler's thread, so the sleeps hold back
                            // every other message for up to about 1 s.
                            while (!success && (retry_max_times-- > 0) && isConnected()) {//不成功10次，就是1s
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                success = gatt.discoverServices();
                                Logger.i(TAG, "reAttempting to discovery service ret=" + success + " retry_max_times=" + retry_max_times);
                            }
                        }
                    }, 100);
                    break;
                case MSG_REQUEST_MTU:
                    mBluetoothGatt.requestMtu(512);
                    break;
                case MSG_CHECK_REQUEST_FINISH: {
                    if (mRequestQueue.size() == 0) {
                        setBleEvent(new BleEvent(115));
                    }
                    // Re-posts itself every 3000 ms (100 * 30) whether or not the queue is empty.
                    // Only isStop ends the loop.
                    send(MSG_CHECK_REQUEST_FINISH, 100 * 30);
                    break;
                }
                case MSG_DO_OLD_SYNC:
                    try {
                        new DataTransfer().doSync();
                    } catch (Exception ee) {
                        Logger.e(ee, TAG, ee.getMessage());
                    }
                    break;
                case MSG_TIME_DELAY:
                    if (!isConnected()) {
                        // Posted to mTransferHandler, not to this handler, and only when still
                        // disconnected at the time of this message.
                        mTransferHandler.sendEmptyMessageDelayed(MSG_CONFIRM_CONNECTION, 50000);//超过50s没连接
                    }
                    break;
                case MSG_CONFIRM_CONNECTION:
                    // State 4 is set only when neither this connector nor the view model reports a
                    // connection.
                    if (!isConnected() && !vm.isConnected()) {
                        vm.setDeviceState(4);
                    }
                    break;
                case MSG_HIGH_CONNECTION_PRIORITY:
                    // The message code itself (21, 22 or 23) is passed to
                    // requestConnectionPriority.
                    requestConnectionPriority(21);
                    break;
                case MSG_MEDIUM_CONNECTION_PRIORITY:
                    requestConnectionPriority(22);
                    break;
                case MSG_LOW_CONNECTION_PRIORITY:
                    requestConnectionPriority(23);
                    break;
                case MSG_REQUEST_END:
                    doRequestEnd();
                    break;
                case MSG_CREATE_REQ: {
                    if (!isConnected()) {
                        Logger.e(TAG, "MSG_CREATE_REQ Not connected yet!");
                        // A request made while disconnected is dropped, not queued. The connect
                        // monitor is restarted 8 s later.
                        removeMessages(MSG_CONNECT_MONITOR);
                        send(MSG_CONNECT_MONITOR, 8000L);
                        return;
                    }
                    RequestItem item = (RequestItem) msg.obj;
                    if (item == null) {
                        Logger.e(TAG, "MSG_CREATE_REQ item is null");
                        return;
                    }
                    Logger.d(TAG, "MSG_CREATE_REQ bleInterval=" + bleInterval
                            + " isInSyncTask=" + isInSyncTask()
                            + " mRequestQueue=" + mRequestQueue.size()
                            + " mId=" + item.getModuleID()
                            + " eId=" + item.getFuncID());
                    if (mBluetoothGattCharacteristic == null) {
                        Logger.e(TAG, "MSG_CREATE_REQ Not connected yet char is null !!!>>");
                        mBleRequest = null;
                        return;
                    }
                    // On overflow the whole queue is dropped together with the incoming item, and
                    // event 13 is raised instead.
                    if (mRequestQueue.size() > 1000) {
                        Logger.e(TAG, "MSG_CREATE_REQ msg request ====>>>> clear");
                        mRequestQueue.clear();
                        vm.setBleEvent(new BleEvent(13));//断开连接事件
                        return;
                    }
                    if (mRequestQueue != null) {
                        mRequestQueue.add((RequestItem) msg.obj);
                    }
                    // Remove-then-send collapses many queued requests into a single pending queue
                    // check.
                    removeMessages(MSG_CHECK_STATE);
                    sendEmptyMessage(MSG_CHECK_STATE);
                    break;
                }
                case MSG_TX_CRC_ACK:
                case MSG_TX_DO_NEXT: {
                    removeMessages(MSG_MEDIUM_CONNECTION_PRIORITY);
                    bleLastCtrlTime = System.currentTimeMillis();
                    if (mBleResponse != null) {
                        mBleResponse.onWorking();
                    }

                    // Without a characteristic, a GATT handle or remaining data, nothing is
                    // written and the message only logs.
                    if (mBluetoothGattCharacteristic != null && mBluetoothGatt != null
                            && mBleRequest != null && mBleRequest.hasNext()) {
                        // No-response writes do not wait for an ATT reply. Pacing comes only from
                        // the delays before the next message.
                        mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                        if (msg.what == MSG_TX_DO_NEXT) {//正常数据包
                            dataBuf = mBleRequest.getNext();//获取每一包数据
                            readyDataSize = dataBuf.length;
                            mBluetoothGattCharacteristic.setValue(dataBuf);
                            if (readyDataSize < 30) {
                                Logger.d(TAG, ">>> " + ByteUtil.bytes2HexString(dataBuf, Math.min(readyDataSize, 50)));
                            }
                        } else {//download 重传包
                            // The CRC-ack resend reuses the value already on the characteristic
                            // and never calls getNext, so the request's position does not advance.
                            byte[] value = mBluetoothGattCharacteristic.getValue();
                            readyDataSize = value.length;
                            if (readyDataSize < 30) {
                                Logger.d(TAG, "++> " + ByteUtil.bytes2HexString(value, Math.min(readyDataSize, 50)));
                            }
                        }
                        boolean status = doWrite(true, msg.what == MSG_TX_CRC_ACK);
                        if (!status) {//返回写入失败
                            Logger.w(TAG, "writeCharacteristic failed mDelay=" + mDelay);
                            // Post-increment, so the 17th consecutive write failure gives up and
                            // raises event 13. The count is shared by data and CRC-ack writes and
                            // is reset only by a successful write.
                            if (times++ > 15) {//retry too many times
                                times = 0;
                                Logger.e(TAG, "send failed retry timeout! so do dis and reconnect");
                                mBleRequest = null;
                                vm.setBleEvent(new BleEvent(13));//断开连接事件
                            } else {
                                if (msg.what == MSG_TX_CRC_ACK) {//download
                                    Logger.e(TAG, "send failed packet loss! - MSG_TX_CRC_ACK!");
                                    sendEmptyMessageDelayed(MSG_TX_CRC_ACK, 200);//download, retry crc ack pack
                                } else if (mBleRequest instanceof DataStream) {
                                    Logger.e(TAG, "send DataStream failed wait 100ms retry");
                                    sendEmptyMessageDelayed(MSG_TX_DO_NEXT, 100);
                                } else {//数据包
                                    Logger.e(TAG, "send DataBytes failed wait 200ms retry");
                                    if (onRewrite()) {
                                        sendEmptyMessageDelayed(MSG_TX_DO_NEXT, mDelay);
                                    } else {//需要断开连接重连
                                        times = 0;
                                        Logger.e(TAG, "send failed retry failed so do dis and reconnect");
                                        mBleRequest = null;
                                        vm.setBleEvent(new BleEvent(13));//断开连接事件
                                    }
                                }
                            }
                        } else {
                            times = 0;
                            if (mBluetoothGattCharacteristic != null && mBluetoothGattCharacteristic.getValue() != null) {
                                // Two bytes of each written packet are left out of the total. For
                                // example, a 244-byte packet adds 242.
                                mSendSize += (mBluetoothGattCharacteristic.getValue().length - 2);
                            }
                            if (msg.what == MSG_TX_DO_NEXT) {//原始包成功
                                onDoNext();
                            } else if (msg.what == MSG_TX_CRC_ACK) {
                                Logger.d(TAG, "send MSG_TX_CRC_ACK success");
                            }
                        }

                        if (mBleRequest != null) {
                            Logger.w(TAG, "BLE TX finish tx_type=" + msg.what + " [" + mBleRequest.getSendSize() + "," + mBleRequest.getTotalSize() + "]" + " dataSize=" + readyDataSize + " mSendAllSize=" + mSendSize);
                        } else {
                            Logger.e(TAG, "BLE TX finish tx_type=" + msg.what + " mBleRequest is null");
                        }
                    } else {
                        Logger.w(TAG, "BLE TX finish BleRequest.hasNext()=" + (mBleRequest == null ? false : mBleRequest.hasNext()));
                    }
                    break;
                }
                case MSG_CONNECT_MONITOR:
                    Logger.e(TAG, "MSG_CONNECT_MONITOR reconnect_times=" + msg.arg1 + " isBleBound=" + SpApi.isBleBound());

                    if (SpApi.isBleBound() && !isConnected()) {
                        // This local times shadows the handler's write-retry counter and is taken
                        // from arg1. Schedule by arg1: 0 waits 8 s, 1-2 wait 15 s, 3-9 wait 20 s,
                        // 10-14 wait 30 s, 15-19 wait 60 s, 20-24 wait 120 s, 25-34 wait 300 s.
                        // From 35 on nothing is rescheduled, so the monitor stops.
                        int times = msg.arg1;
                        if (times < 1) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 8000);
                            startConnect(SpApi.getBtAddress(), false, true);
                        } else if (times < 3) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 15000);
                            startConnect(SpApi.getBtAddress(), false, true);
                        } else if (times < 10) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 20000);
                            startConnect(SpApi.getBtAddress(), false, true);
                        } else if (times < 15) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 30000);
                            startConnect(SpApi.getBtAddress(), true, true);
                        } else if (times < 20) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 60000);
                            startConnect(SpApi.getBtAddress(), true, true);
                        } else if (times < 25) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 120000);
                            startConnect(SpApi.getBtAddress(), true, true);
                        } else if (times < 35) {
                            sendMessageDelayed(obtainMessage(MSG_CONNECT_MONITOR, ++times, 0), 300000);
                            startConnect(SpApi.getBtAddress(), true, true);
                        }

                        // times is already incremented here. For example, arg1 9 gives 10 and
                        // reports state 4, arg1 12 gives 13 and does not report, and every count
                        // from 25 on reports.
                        if (times > 5 && (times % 10 == 0 || times >= 25)) {
                            vm.setDeviceState(4);
                        }
                        monitor_reconnect_times = times;
                    }
                    break;
                case MSG_NOTIFY_SUCCESS: {
                    vm.setDeviceState(4);
                    vm.setBleEvent(new BleEvent(14));
                    break;
                }
                case MSG_REQ_FIRST_PAIR_STEP_1: {
                    // Stops the pairing chain once the user has paired or cancelled, or the device
                    // is already bonded.
                    if (SpApi.isUserPair() || SpApi.isUserCancelPair() || isDeviceBonded(SpApi.getBtAddress())) {
                        return;
                    }
                    Logger.e(TAG, "device pairing - createBond ----++++--->>+" + msg.arg1);

                    try {
                        int retry = msg.arg1;

                        final boolean isInSyncTask = BleConnector.isInSyncTask();
                        // createBond is skipped while a sync runs, and retry then stays the same,
                        // so sync time costs no attempt. The stop test below reads arg1, not
                        // retry, so during a long sync this step is re-posted every 12 s without
                        // limit.
                        if (!isInSyncTask) {
                            pairProxy.createBond(mBluetoothAdapter.getRemoteDevice(SpApi.getBtAddress()));
                            retry++;
                        }
                        // With arg1 at 8 the last createBond still runs (unless a sync is active)
                        // before the pair finishes, so at most 9 bond attempts are made.
                        if (msg.arg1 < 8) {
                            sendMessageDelayed(obtainMessage(MSG_REQ_FIRST_PAIR_STEP_1, retry, 0), 12000);
                        } else {
                            pairProxy.onFinishPair();
                        }
                    } catch (Throwable tr) {
                        Logger.e(TAG, tr.getMessage());
                    }
                    break;
                }
                case MSG_REQ_FIRST_PAIR_STEP_2: {
                    vm.setBleEvent(new BleEvent(31));
                    break;
                }
                case MSG_REQ_BIND: {
                    mBleRequest = null;
                    vm.setBleEvent(new BleEvent(13));
                    break;
                }
                case MSG_ON_BIND_SUCCESS: {
                    Logger.w(TAG, "MSG_ON_BIND_SUCCESS to do sync data >>>isInSyncTask=" + isInSyncTask());
                    lastLoginTimestamp = System.currentTimeMillis();
                    // The in-sync flag is set only inside the job, and this check only keeps a new
                    // sync from being queued while one is already marked running.
                    if (!isInSyncTask()) {
                        JobExecutorBleSync.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                setInSyncTask(true);
                                boolean isBind = (boolean) SpApi.getObj("is_first_bind", false);
                                boolean isBindSyncSucc = (boolean) SpApi.getObj("is_first_bind_sync_succ", false);
                                // Bind sync runs on a first bind or while no bind sync has ever
                                // succeeded. is_first_bind is cleared whatever the outcome, but
                                // the success flag is set only on success, so a failed bind sync
                                // is tried again on the next bind success.
                                if (isBind || !isBindSyncSucc) {
                                    Logger.i(TAG, "MSG_ON_BIND_SUCCESS do TYPE_BIND isBind=" + isBind + " isBindSyncSucc=" + isBindSyncSucc);
                                    boolean isDoBindSyncSucc = doSyncBleData(SyncBleType.TYPE_BIND);
                                    if (isDoBindSyncSucc) {
                                        SpApi.setObj("is_first_bind_sync_succ", true);
                                    }
                                    SpApi.setObj("is_first_bind", false);
                                    Logger.i(TAG, "MSG_ON_BIND_SUCCESS do TYPE_BIND finish isBind=" + isBind + " isBindSyncSucc=" + isBindSyncSucc + " isDoBindSyncSucc=" + isDoBindSyncSucc);
                                } else {
                                    Logger.i(TAG, "MSG_ON_BIND_SUCCESS do TYPE_LOGIN");
                                    doSyncBleData(SyncBleType.TYPE_LOGIN);
                                }
                                setInSyncTask(false);
                            }

                        });
                    }

                    break;
                }
                case MSG_FIRST_PAIR_TIMEOUT: {
                    mBleRequest = null;
                    vm.setBleEvent(new BleEvent(13));
                    break;
                }
                case MSG_CHECK_WATCH_OTA_VER: {
                    Logger.d(TAG, "MSG_CHECK_WATCH_OTA_VER");
                    try {
                        // Both OTA requests run synchronously inside handleMessage, so this
                        // handler processes nothing else until they return.
                        DownloadInfo.OTAResponse rep_hs = OkHttpUtil.single().requestHiOta();
                        boolean need_ota_hs = rep_hs != null && rep_hs.getCode() == 0 && rep_hs.getData() != null;
                        DownloadInfo.OTAResponse rep_jr = OkHttpUtil.single().requestGxOta();
                        boolean need_ota_jr = rep_jr != null && rep_jr.getCode() == 0 && rep_jr.getData() != null;

                        // Non-short-circuit OR. Both results are already computed, and either one
                        // alone is enough to offer an update.
                        boolean needOta = need_ota_hs | need_ota_jr;
                        Logger.i(TAG, "hs response: " + " need ota=" + need_ota_hs + " gx response: " + "need ota=" + need_ota_jr);
                        // Cleared before each check so tasks from an earlier check never carry
                        // over.
                        DownloadInfo.getTasks().clear();

                        StringBuilder builder = new StringBuilder();

                        // The gx task and text are added before the hs ones, so both the task list
                        // and the message show gx first.
                        if (need_ota_jr) {
                            builder.append(rep_jr.getData().getMsg().replaceAll("#br", "\n"));
                            builder.append("\n");

                            DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(rep_jr, 2, (byte) 101, "gx.bin"));
                        }
                        if (need_ota_hs) {
                            DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(rep_hs, 1, (byte) 100, "ota.bin"));
                            builder.append(rep_hs.getData().getMsg().replaceAll("#br", "\n"));
                        }

                        SpApi.setObj("ota_version", needOta);

                        vm.setBleEvent(new BleEvent(26, needOta));

                        if (needOta) {
                            vm.setBleEvent(new BleEvent(27, builder.toString()));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
