package com.api.btsdk.slave;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.widget.Toast;

import com.api.btsdk.R;
import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.serve.AgpsService;
import com.api.btsdk.serve.IAGpsService;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Owns the GATT link to the device and sorts incoming frames. CRC acks adjust send pacing and
 * resume offsets, bind acks finish the connect, and everything else goes to dataReceiver.
 */
public class BleConnector {

    static final int BLE_FILE_PACKET_SIZE = 500;
    public static final int BLE_FILE_SYNC_STATE_FAIL = -1;
    public static final int BLE_FILE_SYNC_STATE_FAIL_FOR_BT = -3;
    public static final int BLE_FILE_SYNC_STATE_IDEL = 0;
    public static final int BLE_FILE_SYNC_STATE_START = 1;
    public static final int BLE_FILE_SYNC_STATE_SUCCESS = 2;
    public static final int BLE_FILE_SYNC_STATE_TIME_OUT = -2;
    static final int BLE_MTU = 512;
    static final int BLE_PACKET_SIZE = 500;
    static final int DEFAULT_REQ_TIMEOUT_1S = 200;
    static final String DIR_A_GPS = "agpsdir";
    static final int INIT_MTU = 516;

    public static final int MSG_CREATE_REQ = 20;

    static final boolean isRXN = false;

    private static final String TAG;
    private static BleResponse mBleResponseStatic;
    private static BleResponse mBleResponse;

    static final int max_data_size = 30000;
    private static int monitor_reconnect_times;

    public static final UUID UUID_SERVER1;
    public static final UUID UUID_CHAR;
    // 监听这个uuid
    public static final UUID UUID_NOTIFY;

    static final int MSG_INIT = 1;
    static final int MSG_MTU = 2;
    static final int MSG_MTU_517 = 3;
    static final int MSG_ON_DEVICE_ACK = 4;
    static final int MSG_ON_MTU_ACK = 5;
    static final int MSG_TX = 10;
    static final int MSG_TX_REQ_QUEUE = 11;
    static final int MSG_TX_CRC_ACK = 12;
    static final int MSG_TX_FILES = 16;
    static final int MSG_ON_CONN_BALANCE = 21;
    static final int MSG_ON_CONN_HIGH = 22;
    static final int MSG_ON_CONN_LOW = 23;
    static final int MSG_ON_REQ_END = 24;
    static final int MSG_CONNECT_MONITOR = 29;
    static final int MSG_CONNECT_TIMEOUT = 30;

    static final int MSG_CONNECT_TIMEOUT2 = 31;
    static final int MSG_DISCONNECT_DELAY = 32;
    static final int MSG_BT_PAIR = 33;
    static final int MSG_OTA_NEXT = 34;
    static final int MSG_CONN_MONITOR = 35;
    static final int MSG_ON_BIND_SUCCESS = 36;
    static final int MSG_ON_REDISCOVERY = 37;
    static final int MSG_CHECK_WATCH_OTA_VER = 38;
    static final int MSG_HEALTH_LOOP = 39;
    static final int MSG_SPORT_SYNC = 40;

    static final int MSG_ON_BLE_ACK = 72;

    static final int MTU_SCALE = 2;
    static final int PACKET_SIZE = 256;
    static final int STREAM_SCALE = 2;

    private static final long ONE_HOUR_MS = 60 * 60 * 1000L; // 60 min

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_LOGIN = 3;

    static int mDelay;
    static long mSendSize;
    private static volatile boolean isInSyncTask;
    static final List<RequestItem> mRequestQueue;
    private static long lastLoginTimestamp;
    private static long lastCrossDaySyncTimestamp;
    static volatile int old_sync_request_start_flag;
    static volatile int new_sync_request_finish_flag;
    static volatile int new_sync_request_succ_flag;
    static int exercise_gps_sync_state;
    static volatile int file_rx_sync_state;
    static volatile int file_tx_sync_state;

    String mAGpsMD5;
    Handler uiHandler;
    final byte[] BLE_BIND_ACK = {64, 43, 11, 64, 43, 0, 64, 35, 35, 13, 10};
    final byte[] NEW_BLE_BIND_ACK = {64, 43, 11, 64, 43, 0, 64, 35, 35, 36, 0, 13, 10};

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            last_change_pri_high_time = 0L;

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;

                connectTimestamp = System.currentTimeMillis();
                lastDisconnectTimestamp = 0L;
                isUpdatedConnectPara = false;

                Logger.i(TAG, "onConnectionStateChange Connected to GATT server.");
                if (gatt != null) {
                    gatt.requestMtu(517);
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }

                // A pending delayed disconnect is cancelled once the link is up.
                removeMessages(MSG_DISCONNECT_DELAY);
                vm.setDeviceState(32);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnectTimestamp = System.currentTimeMillis();
                Logger.i(TAG, "onConnectionStateChange Disconnected from GATT server.");
                // This keeps the first disconnect time after the last connection. A successful
                // connect sets it back to 0.
                if (lastDisconnectTimestamp == 0) {
                    lastDisconnectTimestamp = disconnectTimestamp;
                }

                // A drop within 10 s of connecting counts as a quick failure. The toast shows on
                // the fourth one while the user is paired, and then the count restarts. Longer
                // connections leave the count as it is.
                if (disconnectTimestamp - connectTimestamp < 10 * 1000) {
                    if (disConnectTime++ >= 3 && SpApi.isUserPair()) {
                        disConnectTime = 0;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(service, R.string.toast_ble_connect_fail, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }

                if ((Boolean) SpApi.getObj("need_pair_ack", false)) {
                    Logger.d(TAG, "device cancel pairing. mConnectionState=" + mConnectionState);
                    // unPair(2) runs only on the first disconnect callback, because later ones
                    // find the state already disconnected. This branch neither clears the OTA flag
                    // nor schedules a reconnect.
                    if (mConnectionState != STATE_DISCONNECTED) {
                        mConnectionState = STATE_DISCONNECTED;
                        unPair(2);
                    } else {
                        mConnectionState = STATE_DISCONNECTED;
                    }
                } else {
                    if (vm.isPairing()) {
                        unPair(1);
                    } else {
                        // State 5 is reported only when an established connection is lost, not
                        // when a connect attempt fails.
                        if (mConnectionState == STATE_CONNECTED) {
                            vm.setDeviceState(5);
                        }
                    }
                    mConnectionState = STATE_DISCONNECTED;
                    service.setOtaStart(false);
                    vm.setBleEvent(new BleEvent(77));

                    // The hasMessages check keeps reconnect attempts from stacking when several
                    // disconnect callbacks arrive.
                    if (SpApi.isBleBound() && !hasMessages(MSG_CONNECT_MONITOR)) {
                        send(MSG_CONNECT_MONITOR, 1000L);
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

            Logger.i(TAG, "Mtu changed mtu = " + mtu);
            bleMtu = mtu;
            // Service discovery starts here only for an MTU of exactly 300. onServiceChanged also
            // starts it.
            if (mtu == 300 && mBluetoothGatt != null) {
                boolean discoverServiceState = mBluetoothGatt.discoverServices();
                Logger.i(TAG, "Attempting to start service discovery:" + discoverServiceState);
            }
            // An MTU of 512 or more is acknowledged after 100 ms. Anything smaller raises event 13
            // after 1 s instead.
            if (mtu >= 512) {
                send(MSG_ON_MTU_ACK, 100L);
            }
            if (mtu < 512) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        vm.setBleEvent(new BleEvent(13));
                    }
                }, 1000L);
            }
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            boolean discoverServiceState = gatt.discoverServices();
            Logger.i(TAG, "onServiceChanged  discoverServices = " + discoverServiceState);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            Logger.i(TAG, "onConnectionUpdated  interval = " + interval + " latency = " + latency + " status = " + status);
            // mDelay follows the link parameters. For example, interval 12 and latency 0 give
            // bleInterval 12 and mDelay 13.
            bleInterval = interval + latency;

            mDelay = bleInterval + 1;

            // The interval is in 1.25 ms units, so below 21 means under about 26 ms. Any pending
            // queue run is dropped and replaced by one 5 ms out.
            if (interval < 21) {
                last_change_pri_high_time = 0L;
                removeMessages(MSG_TX_REQ_QUEUE);
                send(MSG_TX_REQ_QUEUE, 5L);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                removeMessages(MSG_DISCONNECT_DELAY);
                List<BluetoothGattService> gattServices = gatt.getServices();
                Logger.d(TAG, "onServicesDiscovered services size = " + gattServices.size());
                // An empty service list retries discovery after 300 ms. A non-empty list cancels a
                // pending retry.
                if (gattServices.size() == 0) {
                    send(MSG_ON_REDISCOVERY, 300L);
                } else {
                    removeMessages(MSG_ON_REDISCOVERY);
                }

                BluetoothGattCharacteristic setChar = null;
                for (final BluetoothGattService gattService : gattServices) {
                    Logger.d(TAG, "service uuid = " + gattService.getUuid());
                    final List<BluetoothGattCharacteristic> characteristics =
                            gattService.getCharacteristics();
                    for (final BluetoothGattCharacteristic characteristic : characteristics) {
                        Logger.d(TAG, "characteristic uuid = " + characteristic.getUuid() + " Permissions = " + characteristic.getPermissions());
                        // Every characteristic of UUID_SERVER1 gets notifications enabled. The
                        // UUID_CHAR one is kept as the write target and skips the descriptor
                        // write.
                        if (UUID_SERVER1.equals(gattService.getUuid())) {
                            boolean setNotify = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                            Logger.d(TAG, "setNotify = " + setNotify);
                            if (UUID_CHAR.equals(characteristic.getUuid())) {
                                setChar = characteristic;
                                continue;
                            }
                            if (setNotify) {
                                try {
                                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                                    for (final BluetoothGattDescriptor descriptor : descriptors) {
                                        Logger.d(TAG, "descriptor uuid = " + descriptor.getUuid());
                                        if (UUID_NOTIFY.equals(descriptor.getUuid())) {
                                            Logger.d(TAG, "setNotify descriptor uuid = " + descriptor.getUuid());
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                            mBluetoothGatt.writeDescriptor(descriptor);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            continue;
                        }

                        if (UUID_SERVER1.equals(gattService.getUuid())) {
                            boolean setNotify = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                            Logger.d(TAG, "setNotify2 = " + setNotify);
                            if (setNotify) {
                                try {
                                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                                    for (final BluetoothGattDescriptor descriptor : descriptors) {
                                        Logger.d(TAG, "descriptor uuid = " + descriptor.getUuid());
                                        if (UUID_NOTIFY.equals(descriptor.getUuid())) {
                                            Logger.d(TAG, "setNotify2 descriptor uuid = " + descriptor.getUuid());
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                            mBluetoothGatt.writeDescriptor(descriptor);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }
                // The message loop starts only when the UUID_CHAR characteristic was found.
                if (setChar != null) {
                    mBluetoothGattCharacteristic = setChar;
                    startMsgLoop();
                }
            } else {
                Logger.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.e(TAG, "++++++++++++++++++++++++onCharacteristicRead received: " + new String(characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Logger.w(TAG, "BLE RX +++++++++++++ received size:" + characteristic.getValue().length);
            // These timestamps are set before any filtering, so frames dropped below still count
            // as link activity.
            bleLastCtrlTime = System.currentTimeMillis();
            bleResponseTime = bleLastCtrlTime;
            last_change_pri_high_time = 0L;
            byte[] data = characteristic.getValue();
            // Frames that are null, empty or not starting with 0x40 are ignored.
            if (data == null || data.length <= 0 || data[0] != (byte) 0x40) {
                return;
            }

            // A CRC ack is a frame with 0x2A in its second and third bytes. For devices reporting
            // isNCrcVer it may also be an 8-byte frame with 0x40 there. A data[3] of 0 means the
            // block passed.
            if ((data.length > 2 && data[1] == (byte) 0x2A && data[2] == (byte) 0x2A)
                    || (SpApi.getDeviceInfo().isNCrcVer() && data.length == 8 && data[1] == (byte) 0x40 && data[2] == (byte) 0x40)
            ) {
                Logger.d(TAG, "onCharacteristicChanged @** --------------------- ");


                if (data[3] == 0) {

                    // Each ack raises ackSfactor once for every condition it reaches. Above 9 it
                    // climbs by 3 per ack and the factor drops on the fifth ack. From 7 to 9 it
                    // climbs by 2 and drops on the twelfth. At 5 or 6 it drops on the 32nd. At 4
                    // or below it never drops.
                    if (ioTxDelayFactor > 9 && ackSfactor++ > 10) {
                        ioTxDelayFactor--;
                        ackSfactor = 0;
                    } else if (ioTxDelayFactor > 6 && ackSfactor++ > 20) {
                        ioTxDelayFactor--;
                        ackSfactor = 0;
                    } else if (ioTxDelayFactor > 4 && ackSfactor++ > 30) {
                        ioTxDelayFactor--;
                        ackSfactor = 0;
                    }

                    Logger.w(TAG, "onCharacteristicChanged: CRC ACK right !!!");

                    post(() -> {
                        mBleHandler.onOtaACK();
                        mBleHandler.sendEmptyMessageDelayed(MSG_TX, 20);
                    });
                    Logger.w(TAG, "writeCharacteristic  mDelay=" + mDelay + " ioTxDelayFactor=" + ioTxDelayFactor);
                } else {
                    // The factor rises by one on every fourth failed ack, when the counter is
                    // checked at 0, 1, 2 and then 3. Successful acks do not reset ackFfactor.
                    if (ackFfactor++ > 2) {
                        ackFfactor = 0;
                        ioTxDelayFactor += 1;
                    }
                    // Bytes 4 to 7 hold the offset the transfer resumes from. The sent size is
                    // reset to it before MSG_TX is queued again, 100 ms later than after a good
                    // ack.
                    int offset = BleUtils.bytesToInt32(Arrays.copyOfRange(data, 4, 8));
                    Logger.e(TAG, "CRC ACK error !!! + " + offset + " data_size=" + data.length + " ioTxDelayFactor=" + ioTxDelayFactor + " data3=" + data[3]);
                    post(() -> {
                        mBleHandler.onResetTxSize(offset);
                        mBleHandler.onOTARest();
                        mBleHandler.sendEmptyMessageDelayed(MSG_TX, 100);
                    });
                }
            } else {

                // Either bind ack form finishes the connect. The connect timeouts, the reconnect
                // monitor and any queued device ack are cleared first, so MSG_ON_DEVICE_ACK runs
                // just once, right away.
                if (Arrays.equals(data, NEW_BLE_BIND_ACK) || Arrays.equals(data, BLE_BIND_ACK)) {
                    Logger.e(TAG, "send event: EVENT_CONNECT_SUCCESS = " + Arrays.equals(data, BLE_BIND_ACK));
                    removeMessages(MSG_CONNECT_TIMEOUT2); // 绑定成功了，去除runable
                    removeMessages(MSG_CONNECT_TIMEOUT); // 绑定成功了，去除runable
                    removeMessages(MSG_CONNECT_MONITOR);
                    removeMessages(MSG_ON_DEVICE_ACK);
                    removeMessages(MSG_DISCONNECT_DELAY);
                    send(MSG_ON_DEVICE_ACK, 0L);

                } else {
                    dataReceiver.onHandleData(dataEmitter, mBleResponse, mBleResponseStatic, data);
                }

            }

        }
    };
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;
    PowerManager.WakeLock bleSyncWakeLock;

    private int disConnectTime = 0;
    private long connectTimestamp;
    // 该次用来管理ota
    boolean isOtaStarting = false;

    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // A failed remote call is rethrown, so AgpsService is not started in that case.
            try {
                IAGpsService.Stub.asInterface(service).doPrintln("start a gps loading!");
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }

            Logger.e(TAG, "onServiceConnected: " + name);
            // This is the outer service field, because the parameter named service here is the
            // binder.
            AgpsService.startActionAgps(BleConnector.this.service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    private final BlePairProxy pairProxy;
    private DeviceViewModel vm;

    int otaDelay = 9;


    int errorTime = 0;
    float ackSfactor = 0; // 成功因子
    float ackFfactor = 0; // 失败因子
    float ackScale = 0; // ack响应比率
    int ioTxDelayFactor = 0; // 发送延迟因子

    int bleInterval = 12;
    long connectStartTime = 0;
    boolean isStop = false;
    boolean isUpdatedConnectPara = true;
    /**
     * Starts at 20 and is overwritten by onMtuChanged with the negotiated value.
     */
    int bleMtu = 20;

    BLeGattService service;

    long bleLastCtrlTime = 0;
    long bleResponseTime = 0;
    long bleHighTime = 0;
    private long last_change_pri_high_time = 0L;
    boolean isBleBlock = false;

    boolean isAppResume = true;

    private long disconnectTimestamp;
    private long lastDisconnectTimestamp;

    /**
     * Set only from the GATT callback. STATE_DISCONNECTED here also guards against running unPair
     * twice.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    String todayWeather = null;
    String dailyWeather = null;
    int weather_update_state = 0;
    int agps_update_state = 0;
    ExerciseInfo exerciseInfo = null;
    private volatile int unpair_wait_flag = 0;

    BleHandler mBleHandler;
    private final DataEmitter dataEmitter;
    private final DataReceiver dataReceiver;
    Handler mTransferHandler;
}
