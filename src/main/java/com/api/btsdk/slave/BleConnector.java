/*
 * Keeps one BLE GATT link to a watch and drives all traffic over it. A connect goes doConnect,
 * then onConnectionStateChange (MTU and priority requests), onMtuChanged, service discovery and
 * startMsgLoop, whose MSG_INIT falls through to MSG_ON_DEVICE_ACK and starts the login/bind job.
 * Once the bind-finish event reports success, device info is fetched and MSG_ON_BIND_SUCCESS runs
 * doSyncBleData on a JobExecutorBleSync thread. Outgoing requests arrive from the view model as
 * RequestItems, wait in the static mRequestQueue and are written packet by packet by BleHandler on
 * its own "ble" thread, which also runs the timers, the reconnect backoff and the power-mode
 * switches. Sync tasks block their worker thread and meet the GATT callbacks through static
 * volatile bit flags and state integers.
 */
package com.api.btsdk.slave;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.api.btsdk.R;
import com.api.btsdk.bt.BleUtils;
import com.api.btsdk.executor.JobExecutorBleSync;
import com.api.btsdk.executor.JobExecutorBleWork;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.proxy.DataTransfer;
import com.api.btsdk.serve.AgpsService;
import com.api.btsdk.serve.IAGpsService;
import com.api.btsdk.serve.MediaServe;
import com.api.btsdk.spec.BleRequest;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.ByteUtil;
import com.api.btsdk.spec.DataBytes;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.DataStream;
import com.api.btsdk.spec.ExerciseType;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.spec.SyncEventFlag;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.FileTask;
import com.api.btsdk.store.FilesTransState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AGpsInfo;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.BindUserInfo;
import com.api.btsdk.store.entiy.ConnInfo;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalInfoRemote;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.entiy.SportsInfo;
import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.CalendarUtil;
import com.api.btsdk.util.FtpClient;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.SystemUtil;
import com.api.btsdk.util.ZipUtil;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Owns the GATT link to the device and sorts incoming frames. CRC acks adjust send pacing and
 * resume offsets, bind acks finish the connect, and everything else goes to dataReceiver.
 *
 * Runs each BLE sync step as a blocking task. It sends one request, waits for its SyncEventFlag
 * bit, then reports that bit's success.
 *
 * Owns the single GATT connection to the watch: connecting, changing connection priority,
 * disconnecting, unbinding and logging out. All timed work goes through mTransferHandler.
 *
 * Requests wait in the static mRequestQueue and leave it only when BleHandler starts them.
 * BleHandler does the pacing, the per-block CRC checks and the power-mode switches.
 */
public class BleConnector {

    static final int BLE_FILE_PACKET_SIZE = 500;
    /**
     * The BLE_FILE_SYNC_STATE values match what the file and GPS wait loops return: 1 means still
     * running and keeps them waiting, 2 is success, -2 is what a wait returns when its passes run
     * out and -3 what it returns when its link check fails. Any other value ends the wait and is
     * returned as is.
     */
    public static final int BLE_FILE_SYNC_STATE_FAIL = -1;
    public static final int BLE_FILE_SYNC_STATE_FAIL_FOR_BT = -3;
    public static final int BLE_FILE_SYNC_STATE_IDEL = 0;
    public static final int BLE_FILE_SYNC_STATE_START = 1;
    public static final int BLE_FILE_SYNC_STATE_SUCCESS = 2;
    public static final int BLE_FILE_SYNC_STATE_TIME_OUT = -2;
    /**
     * onMtuChanged goes on to service discovery only when the agreed MTU is at least this value;
     * MSG_REQUEST_MTU asks for exactly this, while the connect path asks for 517.
     */
    static final int BLE_MTU = 512;
    static final int BLE_PACKET_SIZE = 500;
    static final int DEFAULT_REQ_TIMEOUT_1S = 200;
    /**
     * The methods below write the same folder name, agpsdir under the app's files dir, as a
     * literal, so both must change together.
     */
    static final String DIR_A_GPS = "agpsdir";
    static final int INIT_MTU = 516;

    /**
     * Carries a RequestItem in obj; BleHandler appends it to mRequestQueue and checks the queue at
     * once. The BleRequest observer in init() is the sender in this class.
     */
    public static final int MSG_CREATE_REQ = 20;

    static final boolean isRXN = false;

    private static final String TAG = BleConnector.class.getSimpleName();
    /**
     * Built by the constructor around a one-byte DataBytes. It goes to dataReceiver with every
     * inbound frame next to the current mBleResponse, and BleHandler.isBusy() also checks it.
     */
    private static BleResponse mBleResponseStatic;
    /**
     * Response of the request now in flight, or null when the link is idle (isBleIdel).
     * handlerBleReqQueue sets it when it starts a request; doRequestEnd, startConnect,
     * MSG_ON_DEVICE_ACK, unPair, logout and event 75 close it and set it back to null.
     */
    private static BleResponse mBleResponse;

    /**
     * Same 30000-byte block size that onDoNext writes as a literal before it sends a CRC check.
     */
    static final int max_data_size = 30000;
    /**
     * Last attempt count reached by MSG_CONNECT_MONITOR; written only there.
     */
    private static int monitor_reconnect_times;

    /**
     * Notifications are turned on for the characteristics of the UUID_SERVER1 service, and the one
     * whose UUID is UUID_CHAR becomes the write characteristic that every outgoing packet is set
     * on.
     */
    public static final UUID UUID_SERVER1 = UUID.fromString(BleUUIDs.RX_SERVER_SERVICE1);
    public static final UUID UUID_CHAR = UUID.fromString(BleUUIDs.TX_SERVER_CHANNEL);
    // 监听这个uuid
    public static final UUID UUID_NOTIFY = UUID.fromString(BleUUIDs.CLIENT_CHARACTERISTIC_CONFIG);

    /**
     * Message codes for BleHandler. Several reuse numbers of the private block below, and the
     * handler's switch names each number once, so these run under the private name: 10 as
     * MSG_TX_DO_NEXT, 11 as MSG_CHECK_STATE, 24 as MSG_REQUEST_END, 30 as MSG_TIME_DELAY, 31 as
     * MSG_CONFIRM_CONNECTION, 32 as MSG_NOTIFY_SUCCESS, 33 and 34 as the first-pair steps, 35 as
     * MSG_REQ_BIND, 37 as MSG_FIRST_PAIR_TIMEOUT, 39 as MSG_CHECK_REQUEST_FINISH and 40 as
     * MSG_DO_OLD_SYNC.
     */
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
    /**
     * Drives the reconnect backoff; arg1 carries the attempt count, and any plain send of this
     * code starts the count at 0.
     */
    static final int MSG_CONNECT_MONITOR = 29;
    /**
     * Sent 15 s after a user-started connect. As 30 it runs the MSG_TIME_DELAY case, which, if the
     * link is still down, schedules MSG_CONFIRM_CONNECTION 50 s later.
     */
    static final int MSG_CONNECT_TIMEOUT = 30;

    /**
     * Only removed in this class; its number is that of MSG_CONFIRM_CONNECTION, so removing it
     * also cancels a pending confirm check.
     */
    static final int MSG_CONNECT_TIMEOUT2 = 31;
    /**
     * Only removed in this class; 32 is also MSG_NOTIFY_SUCCESS, so removing it cancels that
     * message too.
     */
    static final int MSG_DISCONNECT_DELAY = 32;
    static final int MSG_BT_PAIR = 33;
    /**
     * doOtaEndHandle sends 34 as a literal; it lands in the MSG_REQ_FIRST_PAIR_STEP_2 case, which
     * raises BleEvent 31, and init() answers 31 with doOtaNextHandle.
     */
    static final int MSG_OTA_NEXT = 34;
    static final int MSG_CONN_MONITOR = 35;
    static final int MSG_ON_BIND_SUCCESS = 36;
    /**
     * Sent when discovery finds no services. As 37 it runs the MSG_FIRST_PAIR_TIMEOUT case, which
     * drops mBleRequest and raises BleEvent 13, the reconnect event.
     */
    static final int MSG_ON_REDISCOVERY = 37;
    /**
     * Sent after a sync whose type includes the cross-day bits; its case asks both OTA endpoints
     * for updates on the handler thread.
     */
    static final int MSG_CHECK_WATCH_OTA_VER = 38;
    static final int MSG_HEALTH_LOOP = 39;
    static final int MSG_SPORT_SYNC = 40;

    /**
     * Its case only logs the module and event carried in an int[] value.
     */
    static final int MSG_ON_BLE_ACK = 72;

    /**
     * Private codes for the same handler. Each shares its number with a package code above, so
     * sending either name runs the case written under this name.
     */
    private final static int MSG_CHECK_STATE = 11;
    private final static int MSG_REQUEST_MTU = 2;
    /**
     * Writes the next packet of mBleRequest; the CRC-ack path reaches it as MSG_TX.
     */
    private final static int MSG_TX_DO_NEXT = 10;
    private static final int MSG_REQUEST_END = 24;
    private static final int MSG_TIME_DELAY = 30;
    private static final int MSG_CONFIRM_CONNECTION = 31;
    private static final int MSG_NOTIFY_SUCCESS = 32;
    /**
     * arg1 counts createBond attempts; the case repeats every 12 s until a step arrives with 8.
     */
    private static final int MSG_REQ_FIRST_PAIR_STEP_1 = 33;
    private static final int MSG_REQ_FIRST_PAIR_STEP_2 = 34;
    private static final int MSG_REQ_BIND = 35;
    private static final int MSG_FIRST_PAIR_TIMEOUT = 37;
    private static final int MSG_CHECK_REQUEST_FINISH = 39;
    /**
     * Runs DataTransfer.doSync() on the handler thread; doSyncBleData sends it after the history
     * transfers.
     */
    private static final int MSG_DO_OLD_SYNC = 40;

    static final int MTU_SCALE = 2;
    static final int PACKET_SIZE = 256;
    static final int STREAM_SCALE = 2;

    private static final long ONE_HOUR_MS = 60 * 60 * 1000L; // 60 min

    /**
     * STATE_LOGIN is reached only in the bind-finish handler, after onGetDeviceInfo reports state
     * 16; the GATT callback, doConnect and disconnect make every other change.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_LOGIN = 3;

    /**
     * Base gap in ms between packet writes. onConnectionUpdated sets it to interval plus latency
     * plus 1 and MSG_INIT to bleInterval; below Android Q, onDoNext uses a fixed 50 ms instead.
     */
    static int mDelay = 12;
    /**
     * Running count of bytes written, less 2 per packet for the header; only logged, and reset to
     * 0 by MSG_INIT and each time the queue goes idle.
     */
    static long mSendSize;
    /**
     * True while a doSyncBleData job runs. Each trigger checks it before starting a job and the
     * job sets and clears it itself, so a second trigger during a sync is dropped, not queued. It
     * also stops createBond and holds off the balanced and low-power switches.
     */
    private static volatile boolean isInSyncTask;
    /**
     * BLE 请求队列
     */
    static final List<RequestItem> mRequestQueue = new ArrayList<>();
    private static long lastLoginTimestamp;
    /**
     * End time of the last sync whose type has the TYPE_CROSS_DAY bits (15, 31 or 63). The sync
     * triggers compare it with now through CalendarUtil.isAcrossDay to choose TYPE_CROSS_DAY over
     * a lighter type. A sync that returns early on a weather or A-GPS failure does not set it.
     */
    private static long lastCrossDaySyncTimestamp;
    /**
     * These are static, so every BleConnector shares them. Each sync event owns one bit, given by
     * SyncEventFlag.getValue(). Each task clears its own bits before sending its request.
     *
     * One bit per SyncEventFlag: finish marks a response of any kind, succ marks a loaded
     * response.
     *
     * Shared with the sync jobs on other threads, hence volatile. All three are reset to 0 before
     * each login/bind run.
     */
    static volatile int old_sync_request_start_flag;
    static volatile int new_sync_request_finish_flag;
    static volatile int new_sync_request_succ_flag;
    /**
     * Set to 1 before each GPS history request; doGetExerciseHistoryTask then polls it until it
     * leaves 1. Other values come in through updateExersiceGpsSyncState.
     */
    static int exercise_gps_sync_state;
    /**
     * Receive-side file state for dump and offline-log pulls. Each task sets it to 1 and waits for
     * another value; EVENT_BLE_REMOTE_LOAD_OK sets 2 when the empty.bin marker arrives.
     */
    static volatile int file_rx_sync_state;
    // 2 = transfer succeeded
    static volatile int file_tx_sync_state;

    /**
     * Checksum from the A-GPS server reply; onDownloadSuccess compares the downloaded zip's MD5
     * with it before unpacking.
     */
    String mAGpsMD5;
    Handler uiHandler;
    /**
     * onCharacteristicChanged compares whole frames with these two arrays through Arrays.equals,
     * so only a frame of exactly 11 or 13 bytes with this content counts as the bind
     * acknowledgement and schedules MSG_ON_DEVICE_ACK; a frame differing in any byte or in length
     * goes to dataReceiver.
     */
    final byte[] BLE_BIND_ACK = {64, 43, 11, 64, 43, 0, 64, 35, 35, 13, 10};
    final byte[] NEW_BLE_BIND_ACK = {64, 43, 11, 64, 43, 0, 64, 35, 35, 36, 0, 13, 10};

    /**
     * Platform GATT callbacks. They mostly record timestamps and state and move further work onto
     * BleHandler with send() and post().
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any connection change restarts the 6 s and 12 s high-priority watch in
            // requestConnectionPriority.
            last_change_pri_high_time = 0L;

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;

                // connectTimestamp feeds the quick-drop check below; clearing
                // lastDisconnectTimestamp lets the next disconnect record a fresh first-drop time.
                connectTimestamp = System.currentTimeMillis();
                lastDisconnectTimestamp = 0L;
                isUpdatedConnectPara = false;

                Logger.i(TAG, "onConnectionStateChange Connected to GATT server.");
                if (gatt != null) {
                    // Asks for 517 bytes; service discovery waits for onMtuChanged, which goes on
                    // only for a large enough MTU.
                    gatt.requestMtu(517);
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }

                // A live link cancels code 32, which BleHandler would run as MSG_NOTIFY_SUCCESS
                // and report as a timeout.
                removeMessages(MSG_DISCONNECT_DELAY);
                vm.setDeviceState(DeviceState.STATE_CONNECTED);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                disconnectTimestamp = System.currentTimeMillis();
                Logger.i(TAG, "onConnectionStateChange Disconnected from GATT server.");
                // Only the first drop since the last connect is kept, so the 60 s reconnect gate
                // in init() measures from when the link was first lost.
                if (lastDisconnectTimestamp == 0) {
                    lastDisconnectTimestamp = disconnectTimestamp;
                }

                // A drop within 10 s of connecting counts as a failed connect. The post-increment
                // compares the old count, so the toast shows from the 4th such drop (counts 0, 1,
                // 2, 3 fail the test) and, for a user-paired device, the count then restarts at 0.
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

                // While need_pair_ack is set, a drop is read as the watch refusing the pairing.
                // Setting STATE_DISCONNECTED before unPair(2) keeps a second callback from running
                // it again. This branch starts no reconnect monitor.
                if ((Boolean) SpApi.getObj("need_pair_ack", false)) {
                    Logger.d(TAG, "device cancel pairing. mConnectionState=" + mConnectionState);
                    if (mConnectionState != STATE_DISCONNECTED) {
                        mConnectionState = STATE_DISCONNECTED;
                        unPair(2);
                    } else {
                        mConnectionState = STATE_DISCONNECTED;
                    }
                } else {
                    // During pairing a drop is handled as a failed bind, unPair(1).
                    if (vm.isPairing()) {
                        unPair(1);
                    } else {
                        if (mConnectionState == STATE_CONNECTED) {
                            vm.setDeviceState(DeviceState.STATE_DISCONNECTED);
                        }
                    }
                    mConnectionState = STATE_DISCONNECTED;
                    // Clears the OTA-running flag and raises BleEvent 77 for the drop.
                    service.setOtaStart(false);
                    vm.setBleEvent(new BleEvent(77));

                    // A bound device gets reconnect backoff 1 s later; the hasMessages check keeps
                    // a running backoff, and its attempt count, from being restarted at 0.
                    if (SpApi.isBleBound() && !hasMessages(MSG_CONNECT_MONITOR)) {
                        send(MSG_CONNECT_MONITOR, 1000L);
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

            Logger.i(TAG, "Mtu changed mtu = " + mtu);
            // bleMtu sets the packet size of later requests: handlerBleReqQueue builds each one
            // with min(bleMtu, 500).
            bleMtu = mtu;
            // An MTU of exactly 300 starts discovery here at once; since 300 is also below 512,
            // the reconnect event below is posted as well.
            if (mtu == 300 && mBluetoothGatt != null) {
                boolean discoverServiceState = mBluetoothGatt.discoverServices();
                Logger.i(TAG, "Attempting to start service discovery:" + discoverServiceState);
            }
            // An MTU of 512 or more goes on to discovery through MSG_ON_MTU_ACK after 100 ms. A
            // smaller one raises BleEvent 13 after 1 s, which init() answers with
            // startConnect(..., autoConnect true) 500 ms later.
            if (mtu >= BLE_MTU) {
                send(MSG_ON_MTU_ACK, 100L);
            }
            if (mtu < BLE_MTU) {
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
            // The watch's services changed, so discovery runs again and onServicesDiscovered picks
            // the write characteristic anew.
            boolean discoverServiceState = gatt.discoverServices();
            Logger.i(TAG, "onServiceChanged  discoverServices = " + discoverServiceState);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            Logger.i(TAG, "onConnectionUpdated  interval = " + interval + " latency = " + latency + " status = " + status);
            // Worked example: interval 12 with latency 0 gives bleInterval 12 and mDelay 13, which
            // isHighPowerMode() counts as high power (below 21); interval 40 gives 40, balanced; a
            // sum over 50 is low power.
            bleInterval = interval + latency;

            mDelay = bleInterval + 1;

            // A fast interval lets a request held back for high power go now: code 11 is
            // MSG_CHECK_STATE, so this re-runs the queue check 5 ms later. It also restarts the
            // high-priority watch.
            if (interval < 21) {
                last_change_pri_high_time = 0L;
                removeMessages(MSG_TX_REQ_QUEUE);
                send(MSG_TX_REQ_QUEUE, 5L);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Success cancels code 32. An empty service list retries through code 37 after 300 ms,
            // which BleHandler handles as MSG_FIRST_PAIR_TIMEOUT.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                removeMessages(MSG_DISCONNECT_DELAY);
                List<BluetoothGattService> gattServices = gatt.getServices();
                Logger.d(TAG, "onServicesDiscovered services size = " + gattServices.size());
                if (gattServices.size() == 0) {
                    send(MSG_ON_REDISCOVERY, 300L);
                } else {
                    removeMessages(MSG_ON_REDISCOVERY);
                }

                // setChar collects the UUID_CHAR characteristic of UUID_SERVER1. The connect goes
                // on only if it is found: it becomes the write target, which isConnected() also
                // needs, and startMsgLoop() queues MSG_INIT.
                BluetoothGattCharacteristic setChar = null;
                for (final BluetoothGattService gattService : gattServices) {
                    Logger.d(TAG, "service uuid = " + gattService.getUuid());
                    final List<BluetoothGattCharacteristic> characteristics =
                            gattService.getCharacteristics();
                    for (final BluetoothGattCharacteristic characteristic : characteristics) {
                        Logger.d(TAG, "characteristic uuid = " + characteristic.getUuid() + " Permissions = " + characteristic.getPermissions());
                        // In UUID_SERVER1 each characteristic gets setCharacteristicNotification;
                        // each one other than UUID_CHAR also has its UUID_NOTIFY descriptor
                        // written with ENABLE_NOTIFICATION_VALUE, and the continue then moves to
                        // the next characteristic.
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

            // Reads are only logged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.e(TAG, "++++++++++++++++++++++++onCharacteristicRead received: " + new String(characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Logger.w(TAG, "BLE RX +++++++++++++ received size:" + characteristic.getValue().length);
            // Any inbound frame counts as link activity: it pushes back checkRespTimeout and the 3
            // s idle checks before a power drop, and restarts the high-priority watch.
            bleLastCtrlTime = System.currentTimeMillis();
            bleResponseTime = bleLastCtrlTime;
            last_change_pri_high_time = 0L;
            byte[] data = characteristic.getValue();
            // Frames that do not start with 0x40 are dropped and never reach dataReceiver.
            if (data == null || data.length <= 0 || data[0] != (byte) 0x40) {
                return;
            }

            // CRC acknowledgement for a written block: bytes 1 and 2 both 0x2A, or, on devices
            // whose DeviceInfo reports isNCrcVer(), an 8-byte frame with bytes 1 and 2 both 0x40.
            // Byte 3 holds the result, and 0 is taken as a match.
            if ((data.length > 2 && data[1] == (byte) 0x2A && data[2] == (byte) 0x2A)
                    || (SpApi.getDeviceInfo().isNCrcVer() && data.length == 8 && data[1] == (byte) 0x40 && data[2] == (byte) 0x40)
            ) {
                Logger.d(TAG, "onCharacteristicChanged @** --------------------- ");


                if (data[3] == 0) {

                    // A match slowly lowers ioTxDelayFactor, the extra ms per packet used by
                    // onDoNext on Android Q and up. From 10 the first branch lowers it on the 12th
                    // good ack (ackSfactor 0 to 10 fail the test); while it is 7 to 9 each step
                    // needs 22 acks, at 5 or 6 it needs 32, and this path never takes it below 4.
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

                    // On BleHandler, onOtaACK commits the block offset and empties the CRC buffer,
                    // and MSG_TX, the same code as MSG_TX_DO_NEXT, resumes packet writes 20 ms
                    // later. The next block is written only after this ack.
                    post(() -> {
                        mBleHandler.onOtaACK();
                        mBleHandler.sendEmptyMessageDelayed(MSG_TX, 20);
                    });
                    Logger.w(TAG, "writeCharacteristic  mDelay=" + mDelay + " ioTxDelayFactor=" + ioTxDelayFactor);
                } else {
                    // A mismatch raises the delay factor by 1 on every 4th failure (the
                    // post-increment passes at 3), so pacing slows only under repeated loss.
                    if (ackFfactor++ > 2) {
                        ackFfactor = 0;
                        ioTxDelayFactor += 1;
                    }
                    // Bytes 4 to 7, read with BleUtils.bytesToInt32, give the offset to resume
                    // from; the handler rewinds the request to it and writes again from there
                    // after 100 ms.
                    int offset = BleUtils.bytesToInt32(Arrays.copyOfRange(data, 4, 8));
                    Logger.e(TAG, "CRC ACK error !!! + " + offset + " data_size=" + data.length + " ioTxDelayFactor=" + ioTxDelayFactor + " data3=" + data[3]);
                    post(() -> {
                        mBleHandler.onResetTxSize(offset);
                        mBleHandler.onOTARest();
                        mBleHandler.sendEmptyMessageDelayed(MSG_TX, 100);
                    });
                }
            } else {

                // Bind ack: cancels both connect timeouts, the reconnect backoff and code 32, and
                // runs MSG_ON_DEVICE_ACK at once; removing a pending MSG_ON_DEVICE_ACK first
                // leaves just one login/bind start from this ack.
                if (Arrays.equals(data, NEW_BLE_BIND_ACK) || Arrays.equals(data, BLE_BIND_ACK)) {
                    Logger.e(TAG, "send event: EVENT_CONNECT_SUCCESS = " + Arrays.equals(data, BLE_BIND_ACK));
                    removeMessages(MSG_CONNECT_TIMEOUT2); // 绑定成功了，去除runable
                    removeMessages(MSG_CONNECT_TIMEOUT); // 绑定成功了，去除runable
                    removeMessages(MSG_CONNECT_MONITOR);
                    removeMessages(MSG_ON_DEVICE_ACK);
                    removeMessages(MSG_DISCONNECT_DELAY);
                    send(MSG_ON_DEVICE_ACK, 0L);

                } else {
                    // Every other frame goes to dataReceiver together with the in-flight response
                    // and the static one.
                    dataReceiver.onHandleData(dataEmitter, mBleResponse, mBleResponseStatic, data);
                }

            }

        }
    };
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the last connectGatt; doConnect compares against it to close an old gatt for the
     * same device, and disconnect clears it.
     */
    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;
    /**
     * The UUID_CHAR write characteristic, set only in onServicesDiscovered and cleared by
     * disconnect; it is part of isConnected() and isLogin(). BleHandler puts each outgoing packet
     * into its value before writing.
     */
    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;
    /**
     * Partial wake lock held for the length of doSyncBleData; each return of that method releases
     * it.
     */
    PowerManager.WakeLock bleSyncWakeLock;

    /**
     * Quick-drop counter for the connect-failure toast.
     */
    private int disConnectTime = 0;
    private long connectTimestamp;
    // 该次用来管理ota
    boolean isOtaStarting = false;

    /**
     * Connection for the A-GPS helper service bound in onLoadAGpsFromLocal. On connect it makes
     * one remote call and then starts the A-GPS action; a RemoteException is rethrown unchecked.
     */
    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            try {
                IAGpsService.Stub.asInterface(service).doPrintln("start a gps loading!");
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }

            Logger.e(TAG, "onServiceConnected: " + name);
            AgpsService.startActionAgps(BleConnector.this.service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.e(TAG, "onServiceDisconnected: " + name);
        }
    };
    /**
     * Runs createBond and onFinishPair for the first-pair steps in BleHandler.
     */
    private final BlePairProxy pairProxy;
    private DeviceViewModel vm;

    /**
     * Starts at 9, is reset to 10 by MSG_INIT and rises one step at a time, up to 15, in onOTARest
     * after repeated CRC failures.
     */
    int otaDelay = 9;


    /**
     * Counts CRC failures since the last good ack; onOtaACK and a built CRC header set it back to
     * 0.
     */
    int errorTime = 0;
    float ackSfactor = 0; // 成功因子
    float ackFfactor = 0; // 失败因子
    float ackScale = 0; // ack响应比率
    /**
     * Reset to 10 by every doConnect, so each new link starts with the slowest pacing of the ack
     * path.
     */
    int ioTxDelayFactor = 0; // 发送延迟因子

    /**
     * Connection interval plus latency from the last onConnectionUpdated; the three power-mode
     * checks compare it with 21 and 50. It starts at 12, so before any update the link counts as
     * high power.
     */
    int bleInterval = 12;
    /**
     * Set by connect(); MSG_INIT logs how long the connect took.
     */
    long connectStartTime = 0;
    /**
     * Set by disconnect and cleared by connect(). While true, BleHandler.handleMessage drops every
     * message and onRewrite gives up; Runnables queued with post() still run, since Handler runs
     * them without calling handleMessage.
     */
    boolean isStop = false;
    boolean isUpdatedConnectPara = true;
    /**
     * Starts at 20 and is overwritten by onMtuChanged with the negotiated value.
     *
     * BLE MTU
     */
    int bleMtu = 20;

    /**
     * The owning service, used as the Context and as the lifecycle owner of every observer here.
     */
    BLeGattService service;

    /**
     * 最后一次写入时间
     * 上一次置控制位的时间
     */
    long bleLastCtrlTime = 0;
    /**
     * Time of the last inbound frame.
     */
    long bleResponseTime = 0;
    /**
     * Time of the last high-priority request sent to the platform; a new one within 3 s of it is
     * skipped.
     */
    long bleHighTime = 0;
    /**
     * Start of the current run of high-priority requests. Any inbound frame, connection change or
     * update with interval below 21 resets it to 0; if requests keep coming for over 6 s the watch
     * is asked for a fast link, and past 12 s a reconnect is raised.
     */
    private long last_change_pri_high_time = 0L;
    boolean isBleBlock = false;

    /**
     * Foreground flag from the UI resume and pause events; an idle queue drops to balanced
     * priority 7 s after going idle in the foreground, and to low power in the background.
     */
    boolean isAppResume = true;

    private long disconnectTimestamp;
    private long lastDisconnectTimestamp;

    /**
     * Set only from the GATT callback. STATE_DISCONNECTED here also guards against running unPair
     * twice.
     *
     * 0 after a disconnect and 1 once connectGatt has been issued. isConnected() needs 2 or more
     * plus a characteristic, and isLogin() needs exactly 3.
     */
    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * Raw weather replies fetched by the location callback in doSyncBleData and sent by
     * doSyncSendWeatherTask; cleared after the weather step.
     */
    String todayWeather = null;
    String dailyWeather = null;
    /**
     * Weather fetch progress: 1 started, 2 location received, 3 hourly reply in, 4 both replies
     * in, -1 no location or no hourly reply, -2 no daily reply. doSyncBleData waits for 4 or a
     * negative value.
     */
    int weather_update_state = 0;
    /**
     * A-GPS download progress: 1 queued, 2 server reply in, 3 download started, 4 downloading, 5
     * downloaded, 6 checksum matched and unpacked, -1 download failed, -2 checksum mismatch.
     * doSyncBleData sends the files only at 6.
     */
    int agps_update_state = 0;
    /**
     * Exercise list from the last exercise-history reply; the GPS loop in doGetExerciseHistoryTask
     * walks it.
     */
    ExerciseInfo exerciseInfo = null;
    /**
     * 0 means no unpair is running, 1 means an unpair job is queued or running, and 2 means the watch
     * answered the unbind request. The job always sets it back to 0 when it ends.
     */
    private volatile int unpair_wait_flag = 0;

    // 封装消息处理器
    BleHandler mBleHandler;
    /**
     * The sending side that every task calls; it is given this connector in the constructor.
     */
    private final DataEmitter dataEmitter;
    /**
     * Receives each inbound frame and each task's reply through its *_callback methods.
     */
    private final DataReceiver dataReceiver;
    /**
     * The same object as mBleHandler under another name; close() clears only this reference and
     * quits its looper.
     */
    Handler mTransferHandler;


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

        /**
         * The values are nested bit masks, each adding one bit (1, 3, 7, 15, 31, 63).
         * doSyncBleData tests (type & mask) == mask, so a type runs the steps of every smaller
         * type too: TYPE_LOGIN (31) runs the TYPE_BG_TO_FRONT, TYPE_USER_REFRESH and
         * TYPE_CROSS_DAY steps but not the TYPE_BIND ones, since 31 & 63 is 31.
         */
        private final int value;

        SyncBleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    public static boolean isInSyncTask(){
        return isInSyncTask;
    }
    public static void setInSyncTask(boolean _isInSyncTask){
        isInSyncTask = _isInSyncTask;
    }
    /**
     * True when no request is in flight; the low-power switch needs it.
     */
    public static boolean isBleIdel(){
        return mBleResponse == null;
    }
    /**
     * Linear scan of the waiting queue by function ID alone; a request already in flight has left
     * the queue and is not found.
     */
    public static boolean hasContainEvent(int funcID){
        for(int i=0;i< mRequestQueue.size();i++){
            if(mRequestQueue.get(i).getFuncID() == funcID) return true;
        }
        return false;
    }
    /**
     * Observer for device-state changes; it only logs.
     */
    private void handlerDeviceStateUpdate(DeviceState ideviceState) {
        Logger.w(TAG,"handlerDeviceStateUpdate ideviceState="+ideviceState);
        ideviceState.getState();
    }

    public BleConnector(BLeGattService context) {
        service = context;
        vm = ViewModelKi.getDeviceViewModel(service);

        pairProxy = new BlePairProxy(service);
        // The "ble" thread and its handler must exist before initialize(), which may start a
        // connect that posts to the handler, and before init() registers observers that send to
        // it.
        HandlerThread handle = new HandlerThread("ble");
        handle.start();
        mBleHandler = new BleHandler(handle.getLooper());

        dataEmitter = new DataEmitter(vm, "ble");
        dataEmitter.setBleConnect(this);
        dataReceiver = new DataReceiver(dataEmitter, mBleHandler);
        mTransferHandler = mBleHandler;
        // With a bound address stored, initialize() starts connecting right away.
        initialize(service);
        init();
        onFilesRegister();
        // The static fallback response wraps a one-byte DataBytes with 500-byte packets;
        // dataReceiver gets it as mBleResponseStatic.
        DataBytes dataBytes = new DataBytes(service, vm, new byte[]{0}, 500, (byte) 0, (byte) 0);
        mBleResponseStatic = new BleResponse(dataBytes, service, null);
        Logger.w(TAG,"time zone = "+CalendarUtil.getTimeZoneI() + ", id = " + TimeZone.getDefault().getRawOffset());
        // Created once here; only doSyncBleData acquires and releases it.
        if (bleSyncWakeLock == null) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            bleSyncWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bleSync");
        }
        vm.getDeviceState().observe(service, this::handlerDeviceStateUpdate);
    }

    public void setBleEvent(BleEvent event) {
        vm.setBleEvent(event);
    }

    /**
     * Binds the A-GPS helper service by action, limited to this app's package, and makes sure
     * files/agpsdir exists; serviceConnection starts the A-GPS action once bound. The bind result
     * is only logged.
     */
    void onLoadAGpsFromLocal() {
        Intent intent = new Intent();
        intent.setPackage(service.getPackageName());
        intent.setAction("com.jalberio.bleserver.service.action.FOO");
        boolean b = service.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger.d(TAG, "onBindAgps: ++++++++++++++++++ "+b);
        File file = new File(service.getFilesDir(), "agpsdir");
        file.mkdirs();
    }

    /**
     * Total size in bytes of all files under a directory, recursing into subfolders. A plain file,
     * a missing path or a folder that listFiles() cannot read gives 0. Example: agpsdir holding a
     * 4096-byte file and a subfolder with a 1024-byte file gives 5120.
     */
    public long calculateDirSize(File fileOrDirectory) {
        long sum = 0;
        if(fileOrDirectory.isDirectory()){
            File[] files = fileOrDirectory.listFiles();
            if(files != null) {
                for (File file : files) {
                    sum = sum + (file.isDirectory() ? calculateDirSize(file) : file.length());
                }
            }
        }
        return sum;
    }
    /**
     * Runs on a JobExecutorBleWork thread and reports only through agps_update_state, which
     * doSyncBleData polls. The server reply gives a path and MD5; the folder is emptied, the zip
     * downloaded into it and, on a matching MD5, unpacked there and the zip deleted, leaving the
     * unpacked files for sendAgpsToWatchTaskRun. An empty reply leaves the state at 1, so the
     * caller's wait runs out.
     */
    void onLoadAGpsFromRemote() {
        try {
            String response = OkHttpUtil.single().requestNewAGpsDownload();
            Logger.w(TAG, "agps response: " + response);
            if (!TextUtils.isEmpty(response)) {
                agps_update_state = 2;
                AGpsInfo res = new Gson().fromJson(response, AGpsInfo.class);
                mAGpsMD5 = res.getData().getMd5();
                String agpsUrl = DownloadInfo.getItemInfo(res.getData().getPath(), "a_gps.zip");
                DownloadInfo.Item item = DownloadInfo.getItem(agpsUrl);
                File agpsDir = new File(service.getFilesDir(), "agpsdir");
                File pkgPath = null;
                // Only top-level entries are deleted, so the files sent later come from this
                // download; delete() does nothing to a subfolder that is not empty.
                if (agpsDir.exists()) {
                    File[] contents = agpsDir.listFiles();
                    if (contents != null && contents.length > 0) {
                        for (int i = 0; i < contents.length; i++) {
                            contents[i].delete();
                        }
                    }
                } else {
                    agpsDir.mkdirs();
                }
                pkgPath = new File(agpsDir, item.getKey());
                agps_update_state = 3;
                File finalPkgPath = pkgPath;
                OkHttpUtil.single().download(item.getUrl(),
                        agpsDir.getPath(),
                        item.getKey(), new OkHttpUtil.OnDownloadListener() {
                            int _progress = 0;

                            @Override
                            public void onDownloadSuccess(File file) {
                                Logger.i(TAG, "Download success: size=" + file.length() + " file=" + file.getPath());
                                String md5 = ZipUtil.getFileMd5(new File(agpsDir, "a_gps.zip"));
                                Logger.i(TAG, "agps md5 : " + md5);
                                agps_update_state = 5;
                                // Only a matching checksum unpacks and sets 6; a mismatch sets -2
                                // and leaves the zip in place.
                                if (TextUtils.equals(mAGpsMD5, md5)) {
                                    ZipUtil.zipDecompress(finalPkgPath, agpsDir);
                                    Logger.i(TAG, "zipDecompress success: rxnDir=" + agpsDir.getPath() + " downFile="+finalPkgPath.getPath());
                                    Logger.i(TAG, "zipDecompress calculateDirSize=" + calculateDirSize(agpsDir));
                                    finalPkgPath.delete();
                                    Logger.i(TAG, "zipDecompress calculateDirSize=" + calculateDirSize(agpsDir));
                                    agps_update_state = 6;
                                }
                                else{
                                    agps_update_state = -2;
                                }
                            }

                            @Override
                            public void onDownloading(int progress) {
                                // Progress goes out only when it changes, as FilesTransState type
                                // 3.
                                if (_progress != progress) {
                                    Logger.d(TAG, "Download progress: " + progress);
                                    FilesTransState filesTransState = new FilesTransState(3, progress);
                                    vm.setFilesTransState(filesTransState);
                                }
                                _progress = progress;
                                agps_update_state = 4;
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                e.printStackTrace();
                                agps_update_state = -1;
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the adapter and, while disconnected, reconnects the bound address. With no bound
     * address but a stored bind list, it marks the UI connecting and raises BleEvent 172 with the
     * first device's MAC instead of connecting itself. Without a BluetoothManager it returns early
     * and mBluetoothAdapter stays null, so connect() and the bond checks do nothing.
     */
    public void initialize(BLeGattService service) {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Logger.e(TAG, "Unable to initialize BluetoothManager.");
                return;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Logger.e(TAG, "Unable to obtain a BluetoothAdapter.");
        } else {
            if (mConnectionState == STATE_DISCONNECTED) {
                Logger.i(TAG, "App init reconnect Ble");
                if (SpApi.isBleBound()
                        && !TextUtils.isEmpty(SpApi.getBtAddress())) {
                    connectDevice(SpApi.getBtAddress());
                } else {
                    BindDeviceList devices = SpApi.getBindDeviceList();
                    if (devices != null && devices.size() > 0) {
                        BindDeviceList.DeviceItem deviceItem = devices.getData().get(0);
                        vm.setDeviceState(DeviceState.STATE_CONNECTING);
                        vm.setBleEvent(new BleEvent(172, deviceItem.getMac()));
                    }
                }
            }

        }
    }

    /**
     * Runs on BleHandler 500 ms later, so its blocking HTTP calls hold that thread. It stores the
     * app-version reply, raises events 19 and 27, then checks the saved access token: code 0
     * updates nickname and token, 901 tries the refresh token, whose code 0 stores the new token
     * while 911 only saves the profile again. No token info, a null reply or another code changes
     * nothing, and any exception is caught.
     */
    void doRequestVersion() {
        post(() -> {
            try {
                String localVersion = SystemUtil.getAppVersion();
                Logger.e(TAG, "request version ---> " + localVersion);
                VersionInfo.AnResponse response = OkHttpUtil.single().requestAndroidVersion(SpApi.getDeviceInfo().getSn(), localVersion);
                SpApi.setObj("version", response);
                Logger.e(TAG, "rsp version ---> " + new Gson().toJson(response));
                vm.setBleEvent(19);
                vm.setBleEvent(new BleEvent(27, localVersion));
                // access token
                PersonalInfo info = SpApi.getProfile();
                ProfileInfo.InfoItem infoItem = SpApi.getTokenInfo();
                if (infoItem != null) {
                    String ret = OkHttpUtil.single().requestAccessToken(infoItem.getToken());
                    Logger.e(TAG, "access token ---> " + ret);
                    Gson gson = new Gson();
                    ProfileInfo profileInfo = gson.fromJson(ret, ProfileInfo.class);
                    int code = profileInfo != null ? profileInfo.getCode() : -1;
                    // 使用原始token
                    if (code == 0) {
                        info.setNick_name(profileInfo.getData().getNick_name());
                        SpApi.setProfile(info);
                        SpApi.setTokenInfo(profileInfo.getData());

                    } else if (code == 901) {
                        // 刷新token
                        ret = OkHttpUtil.single().requestRefreshToken(infoItem.getRefresh_token());
                        Logger.e(TAG, "refresh token ---> " + ret);
                        profileInfo = gson.fromJson(ret, ProfileInfo.class);
                        if (profileInfo.getCode() == 0) {
                            info.setNick_name(profileInfo.getData().getNick_name());
                            SpApi.setProfile(info);
                            SpApi.setTokenInfo(profileInfo.getData());

                        } else if (profileInfo.getCode() == 911) {
                            SpApi.setProfile(info);

                        }
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }, 500);
    }

    /**
     * Starts the first DownloadInfo task still at state 0, marks it 1 and stops, so one call
     * handles one task. Type 2 and type 1 tasks first announce their MD5 as events 50 and 51. A
     * type-1 task skips the download when the stored OTA info has a cached size and the local
     * ota/ota.bin has its MD5; FilesTransState success is then posted and onFilesRegister sends
     * the file. Any other case raises event 60 with the URL, which init() turns into onDownload.
     */
    void doOtaNextHandle() {
        DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
        for (DownloadInfo.DownloadTask item : DownloadInfo.getTasks()) {
            if (item.getState() == 0) {
                item.setState(1);

                boolean isGX = item.getType() == 2;
                boolean isHis = item.getType() == 1;
                Logger.e(TAG, "doOtaNextHandle: is gx = " + isGX + " is his = " + isHis);
                if (isGX) {
                    vm.setBleEvent(new BleEvent(50, item.getInfo().getData().getMd5()));
                } else if (isHis) {
                    vm.setBleEvent(new BleEvent(51, item.getInfo().getData().getMd5()));
                }
                String url = DownloadInfo.getItemInfo(item.getInfo().getData().getPath(), item.getKey());
                if (isHis) {
                    File otaDir = new File(service.getFilesDir(), "ota");
                    File binFile = new File(otaDir.getPath(), "ota.bin");
                    if (otaInfo.getCache_size() > 0){
                        String md5 = ZipUtil.getFileMd5(binFile);
                        if(TextUtils.equals(otaInfo.getMd5(), md5)) {
                            Logger.e(TAG, "md5 is the same " + md5);
                            post(() -> {
                                FilesTransState filesTransState = new FilesTransState(1, item.getKey());
                                vm.setFilesTransState(filesTransState);
                            }, 10);
                        }
                        else{
                            Logger.e(TAG, "md5 is not the same, local - " + md5 + " device - " + otaInfo.getMd5());
                            post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                        }
                    }
                    else{
                        post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                    }
                } else {
                    post(() -> vm.setBleEvent(new BleEvent(60, url)), 10);
                }
                break;
            }
        }
    }

    /**
     * Marks tasks at state 1 as 3, done. With every task at 3, or no tasks, OTA is over and event
     * 33 is raised; otherwise code 34 is sent, which reaches doOtaNextHandle through
     * MSG_REQ_FIRST_PAIR_STEP_2 and event 31. Example: gx done and ota still 0: ota is not 3, so
     * 34 starts it.
     */
    void doOtaEndHandle() {
        int size = DownloadInfo.getTasks().size();
        boolean allOtaFinished = size > 0;
        for (DownloadInfo.DownloadTask item : DownloadInfo.getTasks()) {
            if (item.getState() == 1) {
                item.setState(3);
            }
            if (item.getState() != 3) {
                allOtaFinished = false;
            }
        }
        if (allOtaFinished) {
            isOtaStarting = false;
            vm.setBleEvent(new BleEvent(33));
        } else {
            if (size > 0) {
                send(34, 100);
            } else {
                isOtaStarting = false;
                vm.setBleEvent(new BleEvent(33));
            }
        }
        Logger.e(TAG, "handle ota - task size = " + size + " is ota end = " + allOtaFinished);
    }
    /**
     * Blocks the sync thread. Queues one FileTask per entry in agpsdir, writes the pred_gal marker
     * file if missing and queues pred_gal last; then for each file sends a prepare request, waits
     * for its SyncEventFilesAgps bits and hands the file to BleHandler as MSG_TX_FILES, waiting
     * for file_tx_sync_state to leave 1. The first failure stops the loop. A folder that is
     * missing or empty returns false.
     */
    boolean sendAgpsToWatchTaskRun() {
        boolean sendError = false;
        try {
            File srcDir = new File(service.getFilesDir(), "agpsdir");
            Logger.i(TAG, "sendAgpsToWatchTaskRun agpsDir=" + srcDir.getPath() + " calculateDirSize=" + calculateDirSize(srcDir));
            if (srcDir.exists() && Objects.requireNonNull(srcDir.list()).length > 0) {
                boolean exist_agps_id = false;
                for (String item : Objects.requireNonNull(srcDir.list())) {
                    Logger.d(TAG, "AGPS item=" + item);
                    // pred_gal is skipped here so that it is queued exactly once, after every
                    // other file.
                    if (!TextUtils.equals(item, "pred_gal")) {
                        FileTask.getTasks().add(new FileTask(1, 30, item));
                    }
                    else exist_agps_id = true;
                }
                if(!exist_agps_id)
                {
                    File file2agpsId = new File(srcDir, "pred_gal");
                    try (FileOutputStream fileOut = new FileOutputStream(file2agpsId)) {
                        // The marker holds the ASCII bytes of the text a-gps.
                        byte[] nameBytes = "a-gps".getBytes();
                        fileOut.write(nameBytes, 0, nameBytes.length);
                        fileOut.flush();
                    }
                }
                FileTask.getTasks().add(new FileTask(1, 30, "pred_gal"));
                for (int i = 0; i < FileTask.getTasks().size(); i++) {
                    FileTask item = FileTask.getTasks().get(i);
                    item.setState(3);
                    // Bits are cleared per file, so each wait sees only this file's prepare reply.
                    clear_sync_flag(SyncEventFlag.SyncEventFilesAgps);
                    dataEmitter.onPrepareAgpsIoFile(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            Logger.i(TAG, "sendAgpsToWatchTaskRun onCallback");
                            new_sync_request_finish_flag |= SyncEventFlag.SyncEventFilesAgps.getValue();
                            if (response.isLoadedSuccess()) {
                                new_sync_request_succ_flag |= SyncEventFlag.SyncEventFilesAgps.getValue();
                            }
                        }
                    }, item.getKey());
                    // 1000 passes of 5 ms, about 5 s.
                    boolean ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventFilesAgps);
                    if (!ret) {
                        Logger.w(TAG, "doSyncBleData onPrepareIoFilePath agps=" + item.getKey());
                        sendError = true;
                        break;
                    }
                    else if ((new_sync_request_succ_flag & SyncEventFlag.SyncEventFilesAgps.getValue()) != SyncEventFlag.SyncEventFilesAgps.getValue()) {
                        sendError = true;
                        Logger.w(TAG, "doSyncBleData onPrepareIoFilePath fail agps=" + item.getKey());
                        break;
                    } else {
                        // Marked running before MSG_TX_FILES, so the wait below cannot see a 2
                        // left by the previous file.
                        updateTxFileSyncState(1);
                        if (item.getState(2) == 2) {
                            item.setState(9);

                            String path = item.getKey();
                            FileEntityInfo entityInfo = new FileEntityInfo((byte) 80, (byte) 0, path, "agpsdir");
                            String json = FileEntityInfo.getJson(entityInfo);
                            // MSG_TX_FILES turns the JSON into a RequestItem and passes it to the
                            // view model; the BleRequest observer sends it back as MSG_CREATE_REQ,
                            // which queues it.
                            mTransferHandler.sendMessage(mTransferHandler.obtainMessage(MSG_TX_FILES, json));
                        }
                        // 6000 passes of about 5 ms, roughly 30 s; -3 means the link dropped
                        // during the wait.
                        int wait_ret = check_wait_tx_file_sync_finish(6000);

                        if (wait_ret < 0) {
                            Logger.w(TAG, "doSyncBleData agps send timeout");
                            sendError = true;
                            break;
                        } else if (file_tx_sync_state != 2) {
                            Logger.e(TAG, "doSyncBleData agps send fail");
                            sendError = true;
                            break;
                        } else {
                            Logger.w(TAG, "doSyncBleData MSG_IO_TX_FILES_SUB_AGPS success file=" + item.getKey());
                        }
                        try {
                            Thread.sleep(30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The shared task list is emptied once the loop ends, whether or not every file
                // went through.
                FileTask.getTasks().clear();
                return !sendError;
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return !sendError;
    }
    /**
     * Downloads a file into files/ota on BleHandler and reports through FilesTransState: type 3
     * with progress (only on change), type 1 with the name on success, type 2 on failure.
     * isOtaStarting is set back to false only by doOtaEndHandle.
     */
    void onDownload(String url, String name) {
        isOtaStarting = true;
        Logger.e(TAG, "onDownload url > " + url);
        mBleHandler.post(() -> {
            final File file = new File(getFilesDir(), "ota");
            Logger.e(TAG, "onDownload file=" + file.getPath() + "/" + name);
            OkHttpUtil.single().download(url, file.getPath(), name,
                    new OkHttpUtil.OnDownloadListener() {
                        int lastProgress = 0;

                        @Override
                        public void onDownloadSuccess(File file) {
                            Logger.e(TAG, "Download success: " + file.length() + " file: " + name);
                            vm.setFilesTransState(new FilesTransState(1, name));
                        }

                        @Override
                        public void onDownloading(int progress) {
                            if (lastProgress != progress) {
                                Logger.e(TAG, "Download progress: " + progress);
                                vm.setFilesTransState(new FilesTransState(3, progress));
                            }
                            lastProgress = progress;
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            e.printStackTrace();
                            vm.setFilesTransState(new FilesTransState(2, name));
                        }
                    });
        });
    }
    /**
     * Turns a finished download (type 1) into a file transfer. jsapp.bin goes as module 105 under
     * the file name saved in curr_jsapp_store_entity, clock.zip as module 104, and a name equal to
     * a DownloadInfo task key as that task's event byte, after marking the task 1 and resetting
     * the state to (0, 0). Event 30 carries the FileEntityInfo JSON on to MSG_TX_FILES. Unknown
     * names are ignored.
     */
    void onFilesRegister() {
        vm.getFilesTransState().observe(service, filesTransState -> {
            if (filesTransState.getType() == 1) {
                Logger.e(TAG, "onFilesRegister FilesTransState.SUCCESS name=" + filesTransState.getName());
                switch (filesTransState.getName()) {
                    case "jsapp.bin":
                        final BleJsApkEntity jsApkEntity = (BleJsApkEntity) SpApi.getObj("curr_jsapp_store_entity");
                        if (jsApkEntity != null) {
                            if (!TextUtils.isEmpty(jsApkEntity.getPackageName()) && !TextUtils.isEmpty(jsApkEntity.getFileName())) {
                                final FileEntityInfo info = new FileEntityInfo((byte) 105, (byte) 0x00, jsApkEntity.getFileName(), "jsapp");
                                vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info)));
                            }
                        }
                        break;
                    case "clock.zip":
                        final FileEntityInfo info1 = new FileEntityInfo((byte) 104, (byte) 0x00, "clock.zip", "ota");
                        vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info1)));
                        break;
                    default:
                        for (DownloadInfo.DownloadTask task : DownloadInfo.getTasks()) {
                            if (TextUtils.equals(filesTransState.getName(), task.getKey())) {
                                task.setState(1);
                                final FileEntityInfo info = new FileEntityInfo(task.getEvent(), (byte) 0x00, task.getKey(), "ota");
                                vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(info)));
                                vm.setFilesTransState(new FilesTransState(0, 0));
                            }
                        }
                        break;
                }
            }
        });
    }
    /**
     * These setters let reply handlers end the matching wait loops: any value other than 1 ends
     * the wait and becomes its result.
     */
    public static void updateExersiceGpsSyncState(int state)
    {
        BleConnector.exercise_gps_sync_state = state;
    }
    public static void updateRxFileSyncState(int state)
    {
        BleConnector.file_rx_sync_state = state;
    }
    public static void updateTxFileSyncState(int state)
    {
        BleConnector.file_tx_sync_state = state;
    }
    /**
     * Pulls a dump: marks the receive state running, sends the request and waits up to 1000 passes
     * of 5 ms, about 5 s. At state 2 the bytes stored under dump are written to
     * files/dump/dump.bin and passed to FtpClient.doFtf. The stored object is removed after any
     * result other than a timeout.
     */
    public boolean getDumpBinTaskRun() {
        boolean ret = false;
        int check_stat = 0;
        updateRxFileSyncState(1);
        dataEmitter.onGetDump(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                if (response.isLoadedSuccess())
                {
                    dataReceiver.onGetDump_callback(response);
                }
            }
        });
        check_stat = check_wait_rx_file_sync_finish(1000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "getDumpBinTaskRun onGetDump timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                Logger.i(TAG, "getDumpBinTaskRun onGetDump success ");
                byte[] obj = (byte[]) SpApi.getObj("dump");
                if (obj != null) {
                    final File dir = new File(getFilesDir(), "dump/dump.bin");
                    FileTask.saveFile(dir, obj);
                    FtpClient.doFtf(SpApi.getDeviceInfo(), dir, ".bin");
                }
                ret = true;
            }
            else
            {
                ret = false;
            }
            SpApi.removeObj("dump");
        }
        return ret;
    }
    /**
     * Asks the watch for the files under /user/exc/ and waits up to 48000 passes, about 4 minutes.
     * The files arrive one by one through EVENT_BLE_REMOTE_LOAD_OK, and the empty.bin marker there
     * sets state 2, which is read as success.
     */
    public boolean getDumpFilesTaskRun() {
        boolean ret = false;
        int check_stat = 0;
        updateRxFileSyncState(1);
        dataEmitter.onGetRemoteFiles(new DataCallback() {
                                         @Override
                                         public void onCallback(BleResponse response) {
                                             if (response.isLoadedSuccess())
                                             {
                                                 dataReceiver.onGetRemoteFiles_callback(response);
                                             }
                                         }
                                     },
                "/user/exc/");
        check_stat = check_wait_rx_file_sync_finish(48000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "getDumpFilesTaskRun timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                Logger.i(TAG, "getDumpFilesTaskRun success ");
                ret = true;
            }
            else
            {
                ret = false;
            }
        }
        return ret;
    }
    /**
     * Pulls the offline log, waiting up to 12000 passes, about 60 s. At state 2 the bytes stored
     * as off-log are saved to files/dump/offline_log and uploaded; if the request came from the UI
     * (fromUI), a send intent for the file is also started. Event 181 is raised on success, and
     * fromUI is reset to false before every return.
     */
    public boolean getOfflogTaskRun()
    {
        boolean ret = false;
        int check_stat = 0;
        boolean is_from_ui = false;
        byte[] obj;
        File dir;
        updateRxFileSyncState(1);
        dataEmitter.onGetOfflineLog(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                if (response.isLoadedSuccess())
                {
                    dataReceiver.onGetOfflineLog_callback(response);
                }
            }
        });
        check_stat = check_wait_rx_file_sync_finish(12000);
        if(check_stat < 0)
        {
            Logger.w(TAG, "onGetOfflineLog timeout");
            ret = false;
        }
        else
        {
            if (file_rx_sync_state == 2)
            {
                obj = (byte[]) SpApi.getObj("off-log");
                is_from_ui = (boolean) SpApi.getObj("fromUI", Boolean.FALSE);
                if (obj != null) {
                    dir = new File(getFilesDir(), "dump/offline_log");
                    Logger.i(TAG, "onGetOfflineLog BLE_BIN_STATE_SYNC_SUCCESS isFromUI=" + is_from_ui);
                    FileTask.saveFile(dir, obj);
                    if (is_from_ui) {
                        try {
                            File file = new File(getFilesDir(), "dump/offline_log");
                            Uri uri = FileProvider.getUriForFile(service,
                                    "com.jalberio.wear.phone.fileProvider", file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("application/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // For one manufacturer, matched by Build.MANUFACTURER, the intent is
                            // rebuilt as ACTION_SEND_MULTIPLE with a list holding the single URI.
                            if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
                                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                intent.setType("application/*");
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(uri);
                                intent.putExtra(Intent.EXTRA_STREAM, arrayList);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            service.startActivity(intent);
                        } catch (Throwable throwable) {
                            Logger.e(TAG, new Object[]{throwable.getMessage()});
                        }
                    }

                    FtpClient.doFtf(SpApi.getDeviceInfo(), dir, ".log");
                    SpApi.removeObj("off-log");
                }
                vm.setBleEvent(new BleEvent(181));
                ret = true;
            }
            else
            {
                ret = false;
            }
            SpApi.removeObj("dump");
        }
        SpApi.setObj("fromUI", false);
        return ret;
    }
    /**
     * Leaves every other event's bits untouched, so tasks of the same run never disturb each
     * other's results.
     */
    private static void clear_sync_flag(SyncEventFlag flag)
    {
        new_sync_request_finish_flag &= ~(flag.getValue());
        new_sync_request_succ_flag &= ~(flag.getValue());
    }
    /**
     * Polls every 5 ms for the event's finish bit, so timeout_ms is a pass count: 1000 is about 5
     * s, 12000 about 60 s. Every 10th pass it stops early with false if isConnected() fails. It
     * reports only whether a reply came; callers read the success bit themselves. On exit it
     * copies the finish bits into old_sync_request_start_flag, which is read only by log lines.
     */
    boolean check_wait_sync_finish(int timeout_ms, SyncEventFlag flag)
    {
        int check_time_ms = timeout_ms;
        boolean is_succ = false;
        while(check_time_ms-- > 0)
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if((new_sync_request_finish_flag&flag.getValue()) == flag.getValue())
            {
                is_succ = true;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isConnected()) {
                    break;
                }
            }
        }
        if(is_succ == false)
        {
            Logger.e(TAG, "check_wait_sync_finish 1s timeout isSucc=" + is_succ);
        }
        Logger.d(TAG, "check_wait_sync_finish name="+flag.name()+" start_sync_flag="
                +Integer.toBinaryString(old_sync_request_start_flag) +" finish_sync_flag="
                + Integer.toBinaryString(new_sync_request_finish_flag));
        old_sync_request_start_flag = new_sync_request_finish_flag;
        return is_succ;
    }
    /**
     * Waits for exercise_gps_sync_state to leave 1, polling every 5 ms for timeout_ms + 2 passes
     * (the do-while runs again at 0 and at -1). Returns the new state, -2 when the passes run out,
     * or -3 if isLogin() fails on a 10th-pass check.
     */
    int check_wait_gps_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(exercise_gps_sync_state != 1)
            {
                ret = exercise_gps_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isLogin()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    /**
     * Same loop for file_rx_sync_state, with the same -2 and -3 results and the login check.
     */
    int check_wait_rx_file_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(file_rx_sync_state != 1)
            {
                ret = file_rx_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isLogin()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    /**
     * Same loop for file_tx_sync_state, but it checks isConnected() rather than isLogin(), so a
     * link that is up but not logged in keeps waiting.
     */
    int check_wait_tx_file_sync_finish(int timeout_ms)
    {
        int check_time_ms = timeout_ms;
        int ret = -2;
        do
        {
            try{
                Thread.sleep(5);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            if(file_tx_sync_state != 1)
            {
                ret = file_tx_sync_state;
                break;
            }
            if (check_time_ms % 10 == 0) {
                if (!isConnected()) {
                    ret = -3;
                    break;
                }
            }
        } while(check_time_ms-- >= 0);
        return ret;
    }
    /**
     * n_time is the watch's last weather time in seconds; after converting to ms the offset from
     * CalendarUtil.getTimeZone() is subtracted. For types 15 and above (cross-day, login, bind)
     * the update is skipped only if the last one is at most 6 h old; smaller types update only on
     * a new day. A negative converted time always updates. Example: type 15, last update 2 h ago:
     * no update.
     */
    boolean isNeedUpdateWeather(int type, int n_time, int temp)
    {
        boolean is_need_update = true;
        long n_time_ms = (long)n_time * 1000 - CalendarUtil.getTimeZone();
        long now = System.currentTimeMillis();
        long dif_time = now - n_time_ms;
        if(n_time_ms >= 0) {
            if(type >= SyncBleType.TYPE_CROSS_DAY.getValue())
            {
                if(dif_time <= (6*3600*1000))
                    is_need_update = false;
            }
            else
                is_need_update = CalendarUtil.isAcrossDay(n_time_ms, now);
        }
        Logger.i(TAG, "isNeedUpdateWeather isNeedUpdate=" + is_need_update+" n_time_ms=" + n_time_ms+" now="+now+" dif_time="+dif_time);
        return is_need_update;
    }
    /**
     * Same time conversion; updates when the last A-GPS load is more than 24 h old or on another
     * day, and always when the converted time is negative. Example: loaded 5 h ago earlier today:
     * no update; loaded 5 h ago yesterday: update.
     */
    boolean isNeedUpdateAgps(int type, int n_time, int temp)
    {
        boolean is_need_update = true;
        long n_time_ms = (long)n_time * 1000 - CalendarUtil.getTimeZone();
        long now = System.currentTimeMillis();
        long dif_time = now - n_time_ms;
        if(n_time_ms >= 0) {
            if(dif_time > (24 * 3600 * 1000))
            {
                is_need_update = true;
            }
            else
            {
                is_need_update = CalendarUtil.isAcrossDay(n_time_ms, now);
            }
        }
        Logger.i(TAG, "isNeedUpdateAgps isNeedUpdate=" + is_need_update+" n_time_ms=" + n_time_ms+" now="+now+" dif_time="+dif_time);
        return is_need_update;
    }
    /**
     * Sends the bind request with a BindUserInfo JSON and waits for its reply. A stored bound ID,
     * or a token's keep-alive ID when the user has not paired, picks protocol 128; otherwise the
     * plain bind goes out. The choice is stored as is_bind_w_new_ver, and the reply reaches
     * dataReceiver after the bits are set.
     */
    public boolean doLoginBindTask()
    {
        boolean ret = false;
        // 167: plain bind, 128: bind with login
        int bind_protocol = 167;
        String buildJson = "";
        if(!TextUtils.isEmpty(SpApi.getBoundID()))
        {
            buildJson = BindUserInfo.build(SpApi.getBoundID());
            bind_protocol = 128;
        }
        else if(SpApi.isUserPair())
        {
            if(TextUtils.isEmpty(SpApi.getBoundID()))
            {
                buildJson = BindUserInfo.build();
            }
            else
            {
                buildJson = BindUserInfo.build(SpApi.getBoundID());
                bind_protocol = 128;
            }
        }
        else
        {
            if(SpApi.getTokenInfo() == null)
                buildJson = BindUserInfo.build();
            else
            {
                buildJson = BindUserInfo.build(SpApi.getTokenInfo().getKeep_alive_id());
                bind_protocol = 128;
            }
        }
        SpApi.setObj("is_bind_w_new_ver",
                (bind_protocol == 128) ? true : false);
        clear_sync_flag(SyncEventFlag.SyncEventBindLogin);
        dataEmitter.onDeviceBind(new DataCallback(false) {
            @Override
            public void onCallback(BleResponse response) {
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventBindLogin.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventBindLogin.getValue();
                    Logger.d(TAG, "doLoginBindTask onDeviceBind success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
                dataReceiver.onDeviceBind_callback(response);
            }
        }, buildJson);
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventBindLogin);
        if(ret == false)
        {
            Logger.w(TAG, "doLoginBindTask onDeviceBind timeout");
            ret = false;
        }
        // The result comes from the success bit, not from the wait. A timed-out wait therefore
        // still returns true if the bit is already set. Both bits are cleared just before the
        // request is sent.
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventBindLogin.getValue()) == SyncEventFlag.SyncEventBindLogin.getValue())?true:false;
        return ret;
    }
    /**
     * Same pattern as the other one-request tasks: clear the event's bits, send, wait about 5 s
     * and return the success bit. The reply is passed to dataReceiver before the bits are set.
     */
    public boolean doGetBatteryInfoTask()
    {
        boolean ret = false;
        clear_sync_flag(SyncEventFlag.SyncEventGetBattery);
        dataEmitter.onGetBatteryInfo(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetBatteryInfo_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetBattery.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetBattery.getValue();
                    Logger.d(TAG, "doSyncBleData onGetBatteryInfo success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetBattery);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetBatteryInfo timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetBattery.getValue()) == SyncEventFlag.SyncEventGetBattery.getValue())?true:false;
        return ret;
    }
    /**
     * Run only for sync types that contain the TYPE_BG_TO_FRONT bits.
     */
    public boolean doGetMotionCurrentTask()
    {
        boolean ret = false;
        clear_sync_flag(SyncEventFlag.SyncEventGetMotionCurrent);
        dataEmitter.onGetMotionCurrent(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetMotionCurrent_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetMotionCurrent.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetMotionCurrent.getValue();
                    Logger.d(TAG, "doSyncBleData onGetMotionCurrent success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetMotionCurrent);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetMotionCurrent timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetMotionCurrent.getValue()) == SyncEventFlag.SyncEventGetMotionCurrent.getValue())?true:false;
        return ret;
    }
    /**
     * The reply is the watch's DeviceTimeInfo JSON, cached with SpApi.cacheDeviceTimeInfo;
     * doSyncBleData reads the cache right after to choose which histories to pull. Bad JSON is
     * caught and leaves the old cache. This reply does not go to dataReceiver.
     */
    public boolean doDeviceGetSyncTimeTask()
    {
        boolean ret = false;
        clear_sync_flag(SyncEventFlag.SyncEventDeviceGetSyncTime);
        dataEmitter.onDeviceGetSyncTime(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventDeviceGetSyncTime.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventDeviceGetSyncTime.getValue();
                    if (response.getDataSize()>0)
                    {
                        String json = new String(response.getData(), StandardCharsets.UTF_8);
                        Gson gson = new Gson();
                        try {
                            SpApi.cacheDeviceTimeInfo(gson.fromJson(json, DeviceTimeInfo.class));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    Logger.d(TAG, "doSyncBleData onDeviceGetSyncTime success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventDeviceGetSyncTime);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onDeviceGetSyncTime timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventDeviceGetSyncTime.getValue()) == SyncEventFlag.SyncEventDeviceGetSyncTime.getValue())?true:false;
        return ret;
    }
    /**
     * Run for types that contain the TYPE_LOGIN bits, login and bind.
     */
    public boolean doGetSettingTask()
    {
        boolean ret = false;
        clear_sync_flag(SyncEventFlag.SyncEventGetSetting);
        dataEmitter.onGetSetting(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSetting_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSetting.getValue();
                if (response.isLoadedSuccess())
                {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSetting.getValue();
                    Logger.d(TAG, "doSyncBleData onGetSetting success finish_sync_flag="
                            +Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag="
                            +Integer.toBinaryString(old_sync_request_start_flag));
                }
            }
        });
        ret = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetSetting);
        if(ret == false)
        {
            Logger.w(TAG, "doSyncBleData onGetSetting timeout");
            ret = false;
        }
        ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSetting.getValue()) == SyncEventFlag.SyncEventGetSetting.getValue())?true:false;
        return ret;
    }

    /**
     * get dial info
     */
    public boolean doGetDialInfoTask() {
        // Login and bind types only; the reply reaches dataReceiver first.
        boolean syncDialSucc;
        clear_sync_flag(SyncEventFlag.SyncEventGetDialInfo);
        dataEmitter.onGetDialInfo(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetDialInfo_callback(response);

                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetDialInfo.getValue();


                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetDialInfo.getValue();

                    Logger.d(TAG, "doSyncBleData onGetDialInfo success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetDialInfo);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData onGetDialInfo timeout");
        }

        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetDialInfo.getValue()) == SyncEventFlag.SyncEventGetDialInfo.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * Set time
     */
    public boolean doSetTimeTask() {
        // The payload is a TimeInfo built at the moment of sending.
        boolean syncTimeSucc;
        clear_sync_flag(SyncEventFlag.SyncEventSetTime);
        dataEmitter.onSetTime(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetTime_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetTime.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetTime.getValue();

                    Logger.d(TAG, "doSyncBleData onSetTime success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(new TimeInfo()));
        syncTimeSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetTime);
        if (!syncTimeSucc) {
            Logger.w(TAG, "doSyncBleData onSetTime timeout");
        }

        syncTimeSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetTime.getValue()) == SyncEventFlag.SyncEventSetTime.getValue()) ? true : false;

        return syncTimeSucc;
    }

    /**
     * device clock
     */
    public boolean doGetClockListTask() {
        // The reply is passed on with the fixed ID 161.
        boolean syncDialSucc;
        clear_sync_flag(SyncEventFlag.SyncEventGetClockList);
        dataEmitter.getClockList(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.getClockList_callback(161, response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetClockList.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetClockList.getValue();

                    Logger.d(TAG, "doSyncBleData getClockList success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetClockList);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData getClockList timeout");
        }

        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetClockList.getValue()) == SyncEventFlag.SyncEventGetClockList.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * js app list
     */
    public boolean doGetJsAppListTask() {
        // doSyncBleData calls this only when DeviceInfo reports JS app store support.
        boolean syncDialSucc;
        clear_sync_flag(SyncEventFlag.SyncEventGetJsAppList);
        dataEmitter.getJsAppList(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.getJsAppList_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetJsAppList.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetJsAppList.getValue();

                    Logger.d(TAG, "doSyncBleData getJsAppList success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetJsAppList);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData getJsAppList timeout");
        }

        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetJsAppList.getValue()) == SyncEventFlag.SyncEventGetJsAppList.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * Sends the stored profile converted to PersonalInfoRemote; bind type only.
     */
    public boolean doSetProfileTask() {
        boolean syncProfileSucc;
        PersonalInfo profile = SpApi.getProfile();

        PersonalInfoRemote mPersonalInfoRemote = new PersonalInfoRemote(profile);
        clear_sync_flag(SyncEventFlag.SyncEventSetProfile);
        dataEmitter.onSetProfile(new DataCallback() {

            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetProfile_callback(response);

                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetProfile.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetProfile.getValue();

                    Logger.d(TAG, "doSyncBleData onSetProfile success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(mPersonalInfoRemote));

        syncProfileSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetProfile);
        if (!syncProfileSucc) {
            Logger.w(TAG, "doSyncBleData onSetProfile timeout");
        }

        syncProfileSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetProfile.getValue()) == SyncEventFlag.SyncEventSetProfile.getValue()) ? true : false;


        return syncProfileSucc;
    }

    /**
     * Sends the stored SettingsInfo as JSON; bind type only.
     */
    public boolean doSetHealthSettingsTask() {
        boolean syncSettingsSucc;
        SettingsInfo settingsInfo = SpApi.getSettingsInfo();
        clear_sync_flag(SyncEventFlag.SyncEventSetHealthSettings);
        dataEmitter.onSetHealthSettings(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetHealthSettings_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetHealthSettings.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetHealthSettings.getValue();

                    Logger.d(TAG, "doSyncBleData onSetHealthSettings success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(settingsInfo));
        syncSettingsSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetHealthSettings);
        if (!syncSettingsSucc) {
            Logger.w(TAG, "doSyncBleData onSetHealthSettings timeout");
        }

        syncSettingsSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetHealthSettings.getValue()) == SyncEventFlag.SyncEventSetHealthSettings.getValue()) ? true : false;

        return syncSettingsSucc;
    }

    /**
     * Bind type only. Its guard in doSyncBleData checks isConnected(), while each attempt checks
     * isLogin().
     */
    public boolean doSetSportsGoalTask() {
        boolean syncSportsSucc;
        SportsInfo mSportsInfo = SpApi.getSportsInfo();
        clear_sync_flag(SyncEventFlag.SyncEventSetSportsGoal);
        dataEmitter.onSetSportsGoal(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetSportsGoal_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetSportsGoal.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetSportsGoal.getValue();

                    Logger.d(TAG, "doSyncBleData onSetSportsGoal success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(mSportsInfo));
        syncSportsSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetSportsGoal);
        if (!syncSportsSucc) {
            Logger.w(TAG, "doSyncBleData onSetSportsGoal timeout");
        }
        syncSportsSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetSportsGoal.getValue()) == SyncEventFlag.SyncEventSetSportsGoal.getValue()) ? true : false;

        return syncSportsSucc;
    }

    /**
     * Asks for motion history from the phone's last mark to the watch's, both read from the
     * DeviceTimeInfo objects. On success the phone mark takes the watch's value and is saved, so
     * the next sync starts there. Waits about 5 s.
     */
    public boolean doGetMotionHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncMotionSucc;
        final int old_motion = infoOld.getMotion();
        final int new_motion = devInfo.getMotion();
        clear_sync_flag(SyncEventFlag.SyncEventGetMotionHistory);
        dataEmitter.onGetMotionHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetMotionHistory_callback(response);

                if (response.isLoadedSuccess()) {
                    infoOld.setMotion(devInfo.getMotion());
                    SpApi.updateDeviceTimeInfoToLocal(infoOld);
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetMotionHistory.getValue();


                }
                // Set after the success bit, so the waiter never reads a finished task as failed.
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetMotionHistory.getValue();
            }
        }, old_motion, new_motion);
        syncMotionSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetMotionHistory);
        if (!syncMotionSucc) {
            Logger.w(TAG, "doSyncBleData onGetMotionHistory timeout");
        }
        syncMotionSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetMotionHistory.getValue()) == SyncEventFlag.SyncEventGetMotionHistory.getValue()) ? true : false;

        return syncMotionSucc;

    }

    /**
     * Same as the motion history but for health, and waits up to 12000 passes, about 60 s.
     */
    public boolean doGetHealthHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncHealthSucc;
        final int old_health = infoOld.getHealth();
        final int new_health = devInfo.getHealth();
        clear_sync_flag(SyncEventFlag.SyncEventGetHealthHistory);
        dataEmitter.onGetHealthHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetHealthHistory_callback(response);

                if (response.isLoadedSuccess()) {
                    infoOld.setHealth(devInfo.getHealth());
                    SpApi.updateDeviceTimeInfoToLocal(infoOld);

                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetHealthHistory.getValue();


                }
                // Set after the success bit, so the waiter never reads a finished task as failed.
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetHealthHistory.getValue();
            }
        }, old_health, new_health);
        syncHealthSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetHealthHistory);
        if (!syncHealthSucc) {
            Logger.w(TAG, "doSyncBleData onGetHealthHistory timeout");
        }

        syncHealthSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetHealthHistory.getValue()) == SyncEventFlag.SyncEventGetHealthHistory.getValue()) ? true : false;

        return syncHealthSucc;

    }

    /**
     * Two requests over one time range built from the phone's and watch's sleep marks: the summary
     * (2000 passes, about 10 s) and, only if it succeeds, the detail (about 60 s). The phone mark
     * moves to the watch's only when the detail succeeds, so a failed detail repeats both next
     * time.
     */
    public boolean doGetSleepTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncSleepSucc = false;
        int old_sleep = infoOld.getSleep();
        int new_sleep = devInfo.getSleep();
        final RequestTime time = new RequestTime(old_sleep, new_sleep);
        clear_sync_flag(SyncEventFlag.SyncEventGetSleep);
        dataEmitter.onGetSleep(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSleep_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSleep.getValue();


                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSleep.getValue();


                }
            }
        }, time.toJson());
        syncSleepSucc = check_wait_sync_finish(2000, SyncEventFlag.SyncEventGetSleep);
        if (!syncSleepSucc) {
            Logger.w(TAG, "doSyncBleData onGetSleep timeout");
        }
        syncSleepSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSleep.getValue()) == SyncEventFlag.SyncEventGetSleep.getValue()) ? true : false;
        if (!syncSleepSucc)
            return syncSleepSucc;
        clear_sync_flag(SyncEventFlag.SyncEventGetSleepDetail);
        dataEmitter.onGetSleepDetail(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSleepDetail_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSleepDetail.getValue();
                if (response.isLoadedSuccess()) {

                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSleepDetail.getValue();
                }
            }
        }, time.toJson());
        syncSleepSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetSleepDetail);
        if (!syncSleepSucc) {
            Logger.w(TAG, "doSyncBleData onGetSleepDetail timeout");
        }
        syncSleepSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSleepDetail.getValue()) == SyncEventFlag.SyncEventGetSleepDetail.getValue()) ? true : false;

        if (syncSleepSucc) {
            infoOld.setSleep(devInfo.getSleep());
            SpApi.updateDeviceTimeInfoToLocal(infoOld);


        }
        return syncSleepSucc;
    }


    /**
     * Pulls the exercise list between the phone's and watch's marks, then GPS tracks for the
     * track-recording types one at a time, asking the watch to remove each track after fetching
     * it. The list counts as loaded at a response state of 8 or more rather than through
     * isLoadedSuccess(). Each handled exercise moves the phone's exercise mark in memory to its
     * end time plus 1.
     */
    public boolean doGetExerciseHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncExerciseSucc = false;
        int old_sport = infoOld.getExercise();
        int new_sport = devInfo.getExercise();
        clear_sync_flag(SyncEventFlag.SyncEventGetExerciseHistory);
        dataEmitter.onGetExerciseHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                exerciseInfo = dataReceiver.onGetExerciseHistory_callback(response);
                Logger.i(TAG, "doBleEvent exercise size: " + exerciseInfo.getData().size());
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetExerciseHistory.getValue();
                if (response.getResponseState() >= 8) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetExerciseHistory.getValue();
                }
            }
        }, old_sport, new_sport);


        // 12000 passes, about 60 s.
        syncExerciseSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetExerciseHistory);
        if (!syncExerciseSucc) {
            Logger.w(TAG, "doSyncBleData onGetExerciseHistory timeout");
        }
        syncExerciseSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetExerciseHistory.getValue()) == SyncEventFlag.SyncEventGetExerciseHistory.getValue()) ? true : false;

        if (!syncExerciseSucc)
            return syncExerciseSucc;
        boolean syncExerciseDetailSucc = true;
        for (int i = 0; i < exerciseInfo.size(); i++) {
            // only exercise types that record GPS tracks need their GPS history fetched
            if (exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_WALK.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_WALK_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN_CROSS.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_HIKING.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CLIMB.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CYCLE_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CLIMB.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_SWIMMING.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_SWIMMING_OUTSIDE.ordinal()
                    ) {

                RequestTime request_time = new RequestTime(exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());

                int sync_single_gps_retry = 3;
                int check_state = 0;
                // Makes at most 3 attempts per exercise. Only a timeout (-2) or a fail state (-1)
                // leads to another attempt. A result of 2 ends the loop as success, and any other
                // value ends it as failure.
                for (; sync_single_gps_retry > 0; ) {
                    sync_single_gps_retry--;
                    // Set to 1 before each try so the wait cannot see the previous exercise's
                    // result; the start and end times are also stored under gps_time.
                    updateExersiceGpsSyncState(1);

                    SpApi.setObj("gps_time", request_time);
                    dataEmitter.onGetGpsHistory(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            dataReceiver.onGetGpsHistory_callback(response);
                        }
                    }, exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());

                    // 6000 passes, about 30 s per try.
                    check_state = check_wait_gps_sync_finish(6000);
                    if (check_state == 2) {
                        syncExerciseDetailSucc = true;
                        break;
                    } else if (check_state == -2 || check_state == -1) { //timeout

                        Logger.w(TAG, "doSyncBleData onGetGpsHistory fail retry sync_single_gps_retry=" + sync_single_gps_retry);

                        syncExerciseDetailSucc = false;
                    } else {
                        Logger.i(TAG, "doSyncBleData onGetGpsHistory fail check_state=" + check_state);

                        syncExerciseDetailSucc = false;
                        break;
                    }
                }

                // A track that could not be fetched stops the walk over exercises; the rest wait
                // for a later sync.
                if (check_state == 2) {
                    Logger.i(TAG, "doSyncBleData onGetGpsHistory success sync_single_gps_retry=" + sync_single_gps_retry);

                } else {
                    break;
                }


                // After a track is fetched, the watch is asked to remove the track for the same
                // time range.
                clear_sync_flag(SyncEventFlag.SyncEventRemoveGpsHistory);
                dataEmitter.onRemoveGpsHistory(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse response) {
                        dataReceiver.onRemoveGpsHistory_callback(response);
                        new_sync_request_finish_flag |= SyncEventFlag.SyncEventRemoveGpsHistory.getValue();
                        if (response.isLoadedSuccess()) {
                            new_sync_request_succ_flag |= SyncEventFlag.SyncEventRemoveGpsHistory.getValue();


                        }
                    }
                }, exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());
                syncExerciseSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventRemoveGpsHistory);
                if (!syncExerciseSucc) {
                    Logger.w(TAG, "doSyncBleData onRemoveGpsHistory timeout");
                    break;
                }

                syncExerciseSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventRemoveGpsHistory.getValue()) == SyncEventFlag.SyncEventRemoveGpsHistory.getValue()) ? true : false;


                if (syncExerciseSucc) {

                    // The mark moves just past this exercise, so a later run starts after it. The
                    // object is the phone's DeviceTimeInfo copy, which later steps of
                    // doSyncBleData also save.
                    infoOld.setExercise(((int) exerciseInfo.getData().get(i).getEt()) + 1);
                } else {
                    Logger.w(TAG, "doSyncBleData onRemoveGpsHistory fail");
                    break;

                }
            } else {
                // Exercises without GPS need no extra request and only move the mark.
                infoOld.setExercise(((int) exerciseInfo.getData().get(i).getEt()) + 1);
            }
        }

        if (syncExerciseDetailSucc) {
            // On success the mark jumps to the watch's value, covering every listed exercise; it
            // is saved and event 70 raised below.
            infoOld.setExercise(devInfo.getExercise());
            syncExerciseSucc = true;


        } else {
            Logger.w(TAG, "doSyncBleData syncExerciseDetailSucc=" + syncExerciseDetailSucc);
            syncExerciseSucc = false;
        }
        if(syncExerciseSucc){
            SpApi.updateDeviceTimeInfoToLocal(infoOld);
            vm.setBleEvent(new BleEvent(70,254));
        }
        return syncExerciseSucc;

    }

    /**
     * Sends today's weather and then the daily forecast, about 5 s wait each, skipping the second
     * if the first fails. Only when both succeed is the phone's weather time set to now in seconds
     * and saved. It sends whatever todayWeather and dailyWeather hold when called.
     */
    public boolean doSyncSendWeatherTask(DeviceTimeInfo watch_deviceTimeInfo, DeviceTimeInfo cp_deviceTimeInfo) {
        clear_sync_flag(SyncEventFlag.SyncEventSyncSendTodayWx);
        dataEmitter.onSyncSendTodayWx(new DataCallback() {
        
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSyncSendTodayWx_callback(response);
                new_sync_request_finish_flag = new_sync_request_finish_flag | SyncEventFlag.SyncEventSyncSendTodayWx.getValue();
                if (response.isLoadedSuccess()) {
                    Logger.d(TAG, "doSyncBleData onSyncSendTodayWx success");
                    new_sync_request_succ_flag = new_sync_request_succ_flag | SyncEventFlag.SyncEventSyncSendTodayWx.getValue();
                }
            }
        }, todayWeather);
        if (!check_wait_sync_finish(1000, SyncEventFlag.SyncEventSyncSendTodayWx)) {
            Logger.w(TAG, "doSyncBleData onSyncSendTodayWx timeout");
        }


        boolean weather_update_ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSyncSendTodayWx.getValue()) == SyncEventFlag.SyncEventSyncSendTodayWx.getValue());
        if (!weather_update_ret) {
            return weather_update_ret;
        }
        clear_sync_flag(SyncEventFlag.SyncEventSyncSendWX);
        dataEmitter.onSyncSendWX(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSyncSendWX_callback(response);
                new_sync_request_finish_flag = new_sync_request_finish_flag | SyncEventFlag.SyncEventSyncSendWX.getValue();
                if (response.isLoadedSuccess()) {
                    Logger.d(TAG, "doSyncBleData onSyncSendWX success");
                    new_sync_request_succ_flag = new_sync_request_succ_flag | SyncEventFlag.SyncEventSyncSendWX.getValue();
                }
            }
        }, dailyWeather);
        if (!check_wait_sync_finish(1000, SyncEventFlag.SyncEventSyncSendWX)) {
            Logger.w(TAG, "doSyncBleData onSyncSendWX timeout");
        }

        weather_update_ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSyncSendWX.getValue()) == SyncEventFlag.SyncEventSyncSendWX.getValue());
        if (weather_update_ret) {
            cp_deviceTimeInfo.setWeather((int) (System.currentTimeMillis() / 1000L));
            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
        }
        return weather_update_ret;
    }

    /**
     * Runs one full sync on a JobExecutorBleSync thread, blocking it throughout. Returns whether
     * login held, the status reads tracked by retryLeft succeeded and the weather and A-GPS steps
     * went through; other tasks are tried up to 3 times and then ignored. Flags are reset and the
     * wake lock taken at the start, and every return resets the flags and UI state and releases
     * the lock. Which tasks run depends on the type's bits and on comparing the watch's cached
     * DeviceTimeInfo with the phone's copy.
     */
    boolean doSyncBleData(SyncBleType syncType) {
        Logger.i(TAG, "doSyncBleData start syncType=" + syncType.getValue());
        old_sync_request_start_flag = 0;
        new_sync_request_finish_flag = 0;
        new_sync_request_succ_flag = 0;
        if (bleSyncWakeLock != null && !bleSyncWakeLock.isHeld()) {
            bleSyncWakeLock.acquire();
        }
        boolean isSyncSucc = true;
        DeviceState deviceState = vm.getDeviceState().getValue();
        if (deviceState.uiEquals(DeviceState.UI_STATE_SYNCING)) {
            vm.setDeviceUiState(DeviceState.UI_STATE_NONE);
        }
        vm.setDeviceUiState(DeviceState.UI_STATE_SYNCING);
        if (!isLogin()) {
            isSyncSucc = false;
        } else {
            // each task gets up to 3 attempts; retryLeft < 0 means every attempt failed
            int retryLeft = 3;
            // Example: TYPE_LOGIN (31) gives 31 & 7 == 7, so the battery read runs; a
            // TYPE_WATCH_REPORT (1) run skips all three status reads and keeps retryLeft at 3.
            if ((syncType.getValue() & SyncBleType.TYPE_BG_TO_FRONT.getValue()) == SyncBleType.TYPE_BG_TO_FRONT.getValue() && isLogin()) {
                int retry = 3;
                do {
                    retry = retry - 1;
                    // isLogin() is checked before each attempt; a lost login ends the loop with
                    // retryLeft set to the tries left, so it is not counted as a failed read.
                    if (retry >= 0 && isLogin() && !doGetBatteryInfoTask()) {
                        continue;
                    }
                    retryLeft = retry;
                    break;
                } while (true);
            }
            if (retryLeft >= 0) {
                if ((syncType.getValue() & SyncBleType.TYPE_BG_TO_FRONT.getValue()) == SyncBleType.TYPE_BG_TO_FRONT.getValue() && isConnected()) {
                    int retry = 3;
                    do {
                        retry = retry - 1;
                        if (retry >= 0 && isLogin() && !doGetMotionCurrentTask()) {
                            continue;
                        }
                        // Each of the three status reads overwrites retryLeft, so the check below
                        // reflects the last one that ran.
                        retryLeft = retry;
                        break;
                    } while (true);
                }
                if ((syncType.getValue() & SyncBleType.TYPE_USER_REFRESH.getValue()) == SyncBleType.TYPE_USER_REFRESH.getValue() && isConnected()) {
                    int retry = 3;
                    do {
                        retry = retry - 1;
                        if (retry >= 0 && isLogin() && !doDeviceGetSyncTimeTask()) {
                            continue;
                        }
                        retryLeft = retry;
                        break;
                    } while (true);
                }
                // Reads the DeviceTimeInfo cached by doDeviceGetSyncTimeTask, which may be from an
                // earlier run when that task was skipped, and the phone's copy. Health, sleep and
                // exercise are pulled when the two differ in that field; motion when the watch's
                // motion time is on another day.
                DeviceTimeInfo watch_deviceTimeInfo = SpApi.getCacheDeviceTimeInfo();
                DeviceTimeInfo cp_deviceTimeInfo = SpApi.getCpDeviceTimeInfo();
                Logger.i(TAG, "doSyncBleData watch agps=" + watch_deviceTimeInfo.getAgps() + " health=" + watch_deviceTimeInfo.getHealth() + " exer=" + watch_deviceTimeInfo.getExercise() + " weather=" + watch_deviceTimeInfo.getWeather() + " sleep=" + watch_deviceTimeInfo.getSleep() + " motion=" + watch_deviceTimeInfo.getMotion() + " alarm=" + watch_deviceTimeInfo.getAlrm() + " time=" + watch_deviceTimeInfo.getTime() + " dump=" + watch_deviceTimeInfo.getDump());
                Logger.i(TAG, "doSyncBleData phone agps=" + cp_deviceTimeInfo.getAgps() + " health=" + cp_deviceTimeInfo.getHealth() + " exer=" + cp_deviceTimeInfo.getExercise() + " weather=" + cp_deviceTimeInfo.getWeather() + " sleep=" + cp_deviceTimeInfo.getSleep() + " motion=" + cp_deviceTimeInfo.getMotion() + " alarm=" + cp_deviceTimeInfo.getAlrm() + " time=" + cp_deviceTimeInfo.getTime() + " dump=" + cp_deviceTimeInfo.getDump());
                if (retryLeft >= 0) {
                    // Time is set on user refresh and wider types, or when the watch's time field
                    // is 1.
                    if (((syncType.getValue() & SyncBleType.TYPE_USER_REFRESH.getValue()) == SyncBleType.TYPE_USER_REFRESH.getValue() || watch_deviceTimeInfo.getTime() == 1) && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetTimeTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetDialInfoTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isConnected()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetSettingTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetClockListTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()
                            && SpApi.getDeviceInfo().isSupportJsAppStore()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetJsAppListTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetProfileTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetHealthSettingsTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isConnected()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetSportsGoalTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    // The location and weather download is started here, before the history
                    // transfers, so it overlaps them; its result is only polled after send(MSG_DO_OLD_SYNC).
                    if (isLogin() && isNeedUpdateWeather(syncType.getValue(), watch_deviceTimeInfo.getWeather(), cp_deviceTimeInfo.getWeather())) {
                        //sync weather
                        weather_update_state = 1;
                        // The location callback fetches both replies and steps
                        // weather_update_state forward; if it never reports, the state stays 1 and
                        // the wait below runs out.
                        new LocationController(service, mBleHandler, new IGetLocCallback() {

                            @Override
                            public void onGetLocation(Location location) {
                                weather_update_state = 2;
                                SpApi.getDeviceInfo();
                                TimeInfo timeInfo = new TimeInfo();
                                if (location == null) {
                                    Logger.e(TAG, "onGetLocation fail location is null");
                                    weather_update_state = -1;
                                    return;
                                }
                                Logger.d(TAG, "weather onGetLocation location=" + location);                                    
                                try {
                                     todayWeather = OkHttpUtil.single().httpGet(String.format(LocationController.hourlyUrl, location.getLatitude(), location.getLongitude(), timeInfo.getLang()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Logger.i(TAG, "todayWeather=" + todayWeather);
                                if (todayWeather == null) {
                                    weather_update_state = -1;
                                    return;
                                }
                                weather_update_state = 3;                            
                                try {
                                    dailyWeather = OkHttpUtil.single().httpGet(String.format(LocationController.dailyUrl, location.getLatitude(), location.getLongitude(), timeInfo.getLang()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Logger.i(TAG, "dailyWeather=" + dailyWeather);
                                if (dailyWeather == null) {
                                    weather_update_state = -2;
                                    return;
                                }
                                
                                weather_update_state = 4;
                            }
                        });
                    }
                    // Reset to 0 first, so a value left from an earlier run cannot end the A-GPS
                    // wait below.
                    agps_update_state = 0;
                    if (isLogin() && isNeedUpdateAgps(syncType.getValue(), watch_deviceTimeInfo.getAgps(), cp_deviceTimeInfo.getAgps())) {
                        agps_update_state = 1;
                        // The download runs on the work executor while the history tasks run on
                        // this thread.
                        JobExecutorBleWork.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                onLoadAGpsFromRemote();
                            }
                        });
                    }

                    // Alarm and barometer fields are only copied from the watch's copy to the
                    // phone's and saved; no request is made.
                    if (watch_deviceTimeInfo.getAlrm() != cp_deviceTimeInfo.getAlrm()) {
                        cp_deviceTimeInfo.setAlrm(watch_deviceTimeInfo.getAlrm());
                        SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                    }

                    if (watch_deviceTimeInfo.getBaro() != cp_deviceTimeInfo.getBaro()) {
                        cp_deviceTimeInfo.setBaro(watch_deviceTimeInfo.getBaro());
                        SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                    }

                    // Motion is compared by day: the watch's motion time, in seconds, must fall on
                    // another day than now.
                    if (isLogin() && CalendarUtil.isAcrossDay(watch_deviceTimeInfo.getMotion() * 1000L, System.currentTimeMillis())) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetMotionHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if (isLogin() && watch_deviceTimeInfo.getHealth() != cp_deviceTimeInfo.getHealth()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetHealthHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if (isLogin() && watch_deviceTimeInfo.getSleep() != cp_deviceTimeInfo.getSleep()) {
                        //sleep
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetSleepTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if (isLogin() && watch_deviceTimeInfo.getExercise() != cp_deviceTimeInfo.getExercise()) {
                        //exercise
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetExerciseHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    // DataTransfer.doSync runs on BleHandler alongside the waits below.
                    send(MSG_DO_OLD_SYNC);
                    // Waits up to 1000 passes of 10 ms, about 10 s. At 4 the weather is sent with
                    // up to 3 tries; a negative state or running out fails the whole sync and
                    // returns at once, skipping A-GPS, dump and the cross-day steps.
                    if (weather_update_state > 0) {
                        boolean weather_update_ret = false;
                        int weather_wait_timeout = 1000;
                        do {
                            if (weather_update_state == 4) {
                                weather_update_ret = true;
                                int retry = 3;
                                do {
                                    retry--;
                                    if (retry < 0 || !isLogin()) {
                                        break;
                                    }
                                    weather_update_ret = doSyncSendWeatherTask(watch_deviceTimeInfo, cp_deviceTimeInfo);
                                    if (weather_update_ret) {
                                        break;
                                    }
                                } while (true);
                                break;
                            } else if (weather_update_state < 0) {
                                weather_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync weather error weather_update_state=" + weather_update_state);
                                break;
                            }

                            weather_wait_timeout--;
                            if (weather_wait_timeout < 0) {
                                weather_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync weather timeout weather_update_state=" + weather_update_state + " weather_wait_timeout=" + weather_wait_timeout);
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (true);

                        if (!weather_update_ret) {
                            Logger.e(TAG, "doSyncBleData sync weather weather_update_ret=" + weather_update_ret);
                            isSyncSucc = false;
                            Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
                            Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
                            Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
                            vm.setDeviceUiState(DeviceState.UI_STATE_NONE);
                            Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);

                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;
                            if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
                                bleSyncWakeLock.release();
                            }
                            return isSyncSucc;
                        }
                    }
                    // Cleared here, so a later weather send only has what a new fetch stores.
                    weather_update_state = 0;
                    todayWeather = null;
                    dailyWeather = null;
                    // Waits up to 2000 passes of 10 ms, about 20 s, for state 6 and then sends the
                    // files. Success stores now, in seconds, as the phone's A-GPS time; any
                    // failure ends the sync as failed.
                    if (agps_update_state > 0) {
                        boolean agps_update_ret = false;
                        int agps_wait_timeout = 2000;
                        do {
                            if (agps_update_state == 6) {
                                agps_update_ret = sendAgpsToWatchTaskRun();
                                break;
                            } else if (agps_update_state < 0) {
                                agps_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync agps download error agps_update_state=" + agps_update_state);
                                break;
                            }

                            agps_wait_timeout--;
                            if (agps_wait_timeout < 0) {
                                agps_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync agps timeout wait download agps_update_state=" + agps_update_state + " agps_wait_timeout=" + agps_wait_timeout);
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (true);

                        if (agps_update_ret) {
                            cp_deviceTimeInfo.setAgps((int) (System.currentTimeMillis() / 1000L));
                            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                        } else {
                            Logger.e(TAG, "doSyncBleData sync agps agps_update_ret=" + agps_update_ret);
                            isSyncSucc = false;
                            Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
                            Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
                            Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
                            vm.setDeviceUiState(DeviceState.UI_STATE_NONE);
                            Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);

                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;
                            if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
                                bleSyncWakeLock.release();
                            }
                            return isSyncSucc;
                        }
                    }
                    agps_update_state = 0;
                    // A non-zero dump field on the watch pulls its /user/exc/ files, and success
                    // clears the phone's dump field; a failure is only logged and does not fail
                    // the sync.
                    if (isLogin() && watch_deviceTimeInfo.getDump() != 0) {
                        //dump
                        boolean isSuccGetDumpBin = getDumpFilesTaskRun();
                        if (isSuccGetDumpBin) {
                            cp_deviceTimeInfo.setDump(0);
                            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                        } else {
                            Logger.e(TAG, "doSyncBleData isSuccGetDumpBin=" + isSuccGetDumpBin);
                        }
                    }

                    if (!SpApi.isSampleLand()) {
                        SpApi.setLand();
                    }
                    // Only types with the cross-day bits move lastCrossDaySyncTimestamp and, while
                    // connected, start the watch OTA check.
                    if ((syncType.getValue() & SyncBleType.TYPE_CROSS_DAY.getValue()) == SyncBleType.TYPE_CROSS_DAY.getValue()) {
                        lastCrossDaySyncTimestamp = System.currentTimeMillis();
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_CROSS_DAY.getValue()) == SyncBleType.TYPE_CROSS_DAY.getValue()
                            && isConnected()) {
                        mBleHandler.sendEmptyMessage(MSG_CHECK_WATCH_OTA_VER);
                    }
                } else {
                    Logger.i(TAG, "doSyncBleData fail for get doDeviceGetSyncTimeTask fail");
                    isSyncSucc = false;
                }
            } else {
                Logger.i(TAG, "doSyncBleData fail for get doGetBatteryInfoTask fail");
                isSyncSucc = false;
            }
        }
        Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
        Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
        Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
        vm.setDeviceUiState(DeviceState.UI_STATE_NONE);
        Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);
        old_sync_request_start_flag = 0;
        new_sync_request_finish_flag = 0;
        new_sync_request_succ_flag = 0;
        if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
            bleSyncWakeLock.release();
        }

        return isSyncSucc;
    }

    /**
     * Registers the two view-model observers that drive this class. BLE events are dispatched by
     * number; numbers handled here never reach dataReceiver, and every other number goes to
     * dataReceiver.doBleEventHandle, with its exceptions caught. BleRequest items are forwarded to
     * BleHandler as MSG_CREATE_REQ.
     */
    void init() {
        // 观察设备ViewModel的蓝牙事件
        vm.getBleEvent().observe(service, bleEvent -> {
            if (bleEvent == null) return;
            Logger.d(TAG, "observe BleEvent: " + bleEvent.getEvent() + 
                    " ThreadName=" + Thread.currentThread().getName() + " threadId=" + Thread.currentThread().getId());
            switch (bleEvent.getEvent()) {
                case BleEvent.EVENT_CONNECT:
                    // A device_disconnect flag in storage blocks this connect request.
                    boolean isDeviceDisconnect = (boolean) SpApi.getObj("device_disconnect", false);
                    Logger.d(TAG, "EVENT_CONNECT isDeviceDisconnect="+isDeviceDisconnect);
                    if (!isDeviceDisconnect) startConnect((String) bleEvent.getValue(), false);
                    break;
                case 13:
                    // 13 is the reconnect event: 500 ms later it reconnects the stored address
                    // with autoConnect true.
                    post(() -> startConnect(SpApi.getBtAddress(), true), 500L);
                    break;
                case BleEvent.EVENT_BLE_ON_DEVICE_BIND_FINISH:
                    boolean bindOK = (boolean) bleEvent.getValue();
                    Logger.w(TAG, "EVENT_BLE_ON_DEVICE_BIND_FINISH bindOK="+bindOK);
                    // A bind-finish report during a sync is ignored.
                    if (isInSyncTask()) {
                        Logger.i(TAG, "now is isInSyncTask ");
                        return;
                    }
                    // Every failure ends in unPair(1); with no bind list left, the device is also
                    // unbound and disconnected, and its name and address are saved under pair
                    // first.
                    if (!bindOK) {
                        Logger.e(TAG, "Bind fail ---------------------- !!!");
                        BindDeviceList deviceInfoList = SpApi.getBindDeviceList();
                        if (deviceInfoList == null || deviceInfoList.size() == 0) {
                            Logger.e(TAG, "Bind fail no bind list");
                            SpApi.setBleBound(false);
                            // 断开连接
                            disconnect(false);
                            // 记录未绑定的设备信息
                            if (!TextUtils.isEmpty(SpApi.getBtAddress())) {
                                SpApi.setObj("pair", new Pair<>(SpApi.getBleName(), SpApi.getBtAddress()));
                            }
                            unPair(1);
                        } else if (!TextUtils.isEmpty((String) SpApi.getObj("last-address", ""))) {
                            Logger.e(TAG, "Bind fail reconnect last last-address=" + SpApi.getObj("last-address", ""));
                            // 绑定失败
                            unPair(1);
                        } else {
                            Logger.e(TAG, "Bind fail reconnect last bt");
                            // 绑定失败
                            unPair(1);
                        }
                    } else {
                        // 绑定成功 请求设备信息
                        Logger.w(TAG, "Bind success ---------------------- !!!");
                        dataEmitter.onGetDeviceInfo(new DataCallback(true) {
                            @Override
                            public void onCallback(BleResponse response) {
                                Logger.w(TAG, "onGetDeviceInfo =========================>>>>>>>>>>>>>");
                                int state = response.getResponseState();
                                // Only response state 16 is accepted. The rest runs on BleHandler
                                // 10 ms later: the link becomes STATE_LOGIN, event 11 and device
                                // state 32 go out, and a device missing from the bind list is
                                // registered with the server and the list reloaded. An unbonded
                                // device waits 2 s before MSG_ON_BIND_SUCCESS starts the sync and
                                // starts the createBond steps at 60 ms with count 1; a bonded one
                                // syncs after 20 ms.
                                if (state == 16) {
                                    dataReceiver.onGetDeviceInfo_callback(response);
                                    post(() -> {
                                        mConnectionState = STATE_LOGIN;
                                        vm.setBleEvent(new BleEvent(11));
                                        vm.setDeviceState(new DeviceState(32));
                                        // 获取设备信息
                                        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
                                        String deviceId = deviceInfo.sn();
                                        String devAddress = SpApi.getBtAddress();
                                        String devName = SpApi.getBleName();
                                        Logger.i(TAG, "Bind success to onGetDeviceInfo=" + deviceInfo);
                                        if (TextUtils.isEmpty(devName)) {
                                            devName = (String) SpApi.getObj("bt-name", "");
                                            if (!TextUtils.isEmpty(devName)) SpApi.setBleName(devName);
                                        }
                                        BindDeviceList deviceInfoList = SpApi.getBindDeviceList();
                                        if (deviceInfoList != null && deviceInfoList.contains(deviceId, devAddress)) {
                                            setBleEvent(new BleEvent(173));
                                        } else {
                                            try {
                                                OkHttpUtil.single().addDevice(deviceId, devAddress, devName);
                                                String substrJson = OkHttpUtil.single().getDevices();
                                                Logger.d(TAG, "getDevices > " + substrJson);
                                                BindDeviceList deviceInfoListTemp = new Gson().fromJson(substrJson, BindDeviceList.class);
                                                // On a non-zero code the device is added locally to
                                                // the parsed list before it is saved.
                                                if (deviceInfoListTemp.getCode() != 0) {
                                                    deviceInfoListTemp.addDevice(deviceId, devAddress, devName);
                                                }
                                                SpApi.setBindDeviceList(deviceInfoListTemp);
                                                setBleEvent(new BleEvent(173));
                                            } catch (Throwable e) {
                                                Logger.d(TAG, "getDevices error >  " + e.getMessage());
                                            }
                                        }
                                        // 判断系统蓝牙是否已配对
                                        boolean isDeviceBonded = isDeviceBonded(SpApi.getBtAddress());
                                        if (!isDeviceBonded) {
                                            send(MSG_ON_BIND_SUCCESS, 2000L);
                                        } else {
                                            send(MSG_ON_BIND_SUCCESS, 20L);
                                        }
                                        if (!isDeviceBonded) {
                                            send(obtainMessage(MSG_REQ_FIRST_PAIR_STEP_1, 1), 60L);
                                        }
                                    }, 10L);
                                } else if (state == 1 || state == 0) {
                                    vm.setDeviceState(DeviceState.STATE_CONNECT_TIMEOUT);
                                    setBleEvent(new BleEvent(14));
                                }
                            }
                        });
                    }
                    break;
                case 14:
                    // 14 cancels both connect timeouts and code 32, then disconnects and shows the
                    // link as down.
                    removeMessages(MSG_CONNECT_TIMEOUT);
                    removeMessages(MSG_CONNECT_TIMEOUT2);
                    removeMessages(MSG_DISCONNECT_DELAY);
                    disconnect(false);
                    break;
                case BleEvent.EVENT_BLE_PAIR:
                    Logger.d(TAG, "EVENT_BLE_PAIR");
                    // Restarts the first-pair sequence 10 s later with count 0.
                    removeMessages(MSG_REQ_FIRST_PAIR_STEP_1);
                    send(MSG_REQ_FIRST_PAIR_STEP_1, 10_000L);
                    break;
                case BleEvent.EVENT_BLE_UNPAIR:
                    Logger.d(TAG, "EVENT_BLE_UNPAIR");
                    unPair(3);
                    break;
                case BleEvent.EVENT_BLE_SHOOK:
                    Logger.d(TAG, "EVENT_BLE_SHOOK");
                    dataEmitter.onBleShook(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            Logger.d(TAG, "doBleEvent: " + response.getResponseState());
                        }
                    });
                    break;
                case BleEvent.EVENT_BLE_REVOKE:
                    // Revoke raises event 129 now; 3.8 s later it runs doUnPair with reason 3 and
                    // ActivityManager.clearApplicationUserData(), which wipes this app's stored
                    // data, bind state included.
                    Logger.d(TAG, "EVENT_BLE_REVOKE");
                    vm.setBleEvent(new BleEvent(129));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 解绑APP
                            SpApi.setObj("pair", new Pair<>(SpApi.getBleName(), SpApi.getBtAddress()));
                            doUnPair(3, SpApi.getBtAddress());
                            try {
                                // 清除当前APP的缓存和SharedPreferences数据
                                ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                                am.clearApplicationUserData();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3800L);
                    break;
                case BleEvent.EVENT_BT_BONDED:
                    Logger.i(TAG, "EVENT_BT_BONDED");
                    break;
                case 18: // 请求版本
                    doRequestVersion();
                    break;
                case 71:
                    // 71 reaches MSG_REQ_BIND after 500 ms, which drops the current request and
                    // raises event 13 to reconnect.
                    send(MSG_REQ_BIND, 500L);
                    break;
                case 31:
                    doOtaNextHandle();
                    break;
                case 32: // OTA 升级传输完成
                    Logger.e(TAG, "ota tx end " + bleEvent.getValue());
                    // Only the two OTA images end an OTA step; other finished files are ignored
                    // here.
                    if (TextUtils.equals("ota.bin", (String)bleEvent.getValue()) || TextUtils.equals("gx.bin", (String)bleEvent.getValue())) doOtaEndHandle();
                    break;
                case 60: // 下载文件事件
                    // 60 carries a download URL; DownloadInfo.getItem yields the URL and the file
                    // key to save under.
                    DownloadInfo.Item dlInfo = DownloadInfo.getItem((String) bleEvent.getValue());
                    onDownload(dlInfo.getUrl(), dlInfo.getKey());
                    break;
                case BleEvent.EVENT_BLE_REMOTE_LOAD_OK:
                    // One file of a remote listing has arrived: its bytes are stored under the key
                    // and its path under path-<key>. Both are read here and removed on BleHandler
                    // after use.
                    String key = (String) bleEvent.getValue();
                    String key_path = (String) SpApi.getObj("path-" + key, "");
                    byte[] stream = (byte[])SpApi.getObj(key);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "EVENT_BLE_REMOTE_LOAD_OK key=" + key + " path=" + key_path);
                            // A path ending in /empty.bin closes the listing: MSG_ON_BLE_ACK logs
                            // it, the collected files are uploaded, event 83 is raised and
                            // file_rx_sync_state becomes 2, which ends the wait in
                            // getDumpFilesTaskRun.
                            if (!TextUtils.isEmpty(key_path) && key_path.endsWith("/empty.bin")) {
                                send(MSG_ON_BLE_ACK, new BleEvent(72));
                                FtpClient.doFtfSync(SpApi.getDeviceInfo(), FileTask.getFileList());
                                vm.setBleEvent(new BleEvent(83));
                                updateRxFileSyncState(2);
                            } else if (stream != null) {
                                // 保存到本地
                                File baseDir = new File(getFilesDir(), "files");
                                File f = new File(getFilesDir(), "files/" + key_path);
                                // The file is saved only if its canonical path stays under files/,
                                // so a path that climbs out with .. is refused and logged.
                                if (isInsideDir(baseDir, f)) {
                                    FileTask.addFile(f);
                                    FileTask.saveFile(f, stream);
                                } else {
                                    Logger.e(TAG, "EVENT_BLE_REMOTE_LOAD_OK invalid path=" + key_path);
                                }
                            }
                            SpApi.removeObj(key);
                            SpApi.removeObj("path-" + key);
                        }
                    });
                    break;
                case BleEvent.EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE:
                    Logger.i(TAG, "EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE isInSyncTask="+isInSyncTask());
                    // Starts a sync only when logged in and none is running; a cross-day sync
                    // takes the place of the watch-report type when the day has changed.
                    if (isLogin()) {
                        if (!isInSyncTask()) {
                            JobExecutorBleSync.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    BleConnector.setInSyncTask(true);
                                    long syncTime = System.currentTimeMillis();
                                    boolean isDoSyncSucc;
                                    if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                        // 先要进行跨天同步
                                        isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                    } else {
                                        // 手表上报
                                        isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_WATCH_REPORT);
                                    }
                                    BleConnector.setInSyncTask(false);
                                    Logger.i(TAG, "EVENT_BLE_GET_SYNC_TIME_FLAG_UPDATE isDoSyncSucc="+isDoSyncSucc);
                                }
                            });
                        }
                    }
                    break;
                case 142: // 运行离线日志任务
                    // During a sync the offline-log pull is refused: fromUI is reset, event 181
                    // raised and a toast shown.
                    if (!isInSyncTask()) {
                        JobExecutorBleSync.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                getOfflogTaskRun();
                            }
                        });
                    } else {
                        SpApi.setObj("fromUI", false);
                        vm.setBleEvent(new BleEvent(181));
                        service.showToast(service.getString(R.string.toast_sync_warn_tips));
                    }
                    break;
                case BleEvent.EVENT_BLE_LOGOUT_DISCONNECT:
                    Logger.d(TAG, "EVENT_BLE_LOGOUT_DISCONNECT");
                    doLogoutAndDisconnect();
                    break;

                case BleEvent.EVENT_BLE_REFRESH_TO_SYNC:
                    Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC isInSyncTask="+isInSyncTask());
                    if (isLogin()) {
                        if (!isInSyncTask()) {
                            JobExecutorBleSync.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    BleConnector.setInSyncTask(true);
                                    long syncTime = System.currentTimeMillis();
                                    boolean isDoSyncSucc;
                                    if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                        // 先要进行跨天同步
                                        isDoSyncSucc = doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                    } else {
                                        // 用户刷新
                                        isDoSyncSucc = doSyncBleData(SyncBleType.TYPE_USER_REFRESH);
                                    }
                                    BleConnector.setInSyncTask(false);
                                    Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC isDoSyncSucc=" + isDoSyncSucc);
                                }
                            });
                        }
                    } else { // 未登录状态链接设备
                        // Not logged in: a bound device down for more than 60 s restarts reconnect
                        // backoff in 1 s. Moving lastDisconnectTimestamp to now means further
                        // refreshes in the next 60 s do not restart it again.
                        Logger.i(TAG, "EVENT_BLE_REFRESH_TO_SYNC mConnectionState="+mConnectionState + " isBleBound="+SpApi.isBleBound()
                        +" dif="+(System.currentTimeMillis() - lastDisconnectTimestamp));
                        if(mConnectionState < STATE_CONNECTED && SpApi.isBleBound()){
                            if((System.currentTimeMillis() - lastDisconnectTimestamp) >  60*1000){
                                // 需要重新链接
                                lastDisconnectTimestamp = System.currentTimeMillis();
                                removeMessages(MSG_CONNECT_MONITOR);
                                send(MSG_CONNECT_MONITOR, 1000L);
                            }
                        }
                    }
                    break;
                case BleEvent.EVENT_UI_APP_ONRESUME:
                    Logger.d(TAG, "EVENT_UI_APP_ONRESUME");
                    isAppResume = true;
                    // On resume a connected link is pushed to high priority and, when logged in, a
                    // background-to-foreground sync (or a cross-day one) starts.
                    if (isConnected()) {
                        removeMessages(MSG_ON_CONN_BALANCE);
                        removeMessages(MSG_ON_CONN_LOW);
                        removeMessages(MSG_ON_CONN_HIGH);
                        // 根据场景调整连接参数
                        requestConnectionPriority(BleEvent.EVENT_CONN_PRI_HIGH);
                        if (isLogin()) { // 登录同步
                            if (!isInSyncTask()) {
                                JobExecutorBleSync.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        BleConnector.setInSyncTask(true);
                                        long syncTime = System.currentTimeMillis();
                                        boolean isDoSyncSucc;
                                        if (CalendarUtil.isAcrossDay(lastCrossDaySyncTimestamp, syncTime)) {
                                            // 先要进行跨天同步
                                            isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_CROSS_DAY);
                                        } else {
                                            // 从后台回到前台, 需要同步最近的数据
                                            isDoSyncSucc= doSyncBleData(SyncBleType.TYPE_BG_TO_FRONT);
                                        }
                                        BleConnector.setInSyncTask(false);
                                        Logger.i(TAG, "EVENT_UI_APP_ONRESUME isDoSyncSucc="+isDoSyncSucc);
                                    }
                                });
                            }
                        } else { // 未登录状态
                            // A timed-out in-flight request raises event 24 after 500 ms, and the
                            // handler returns.
                            BleResponse bleResponse = BleConnector.mBleResponse;
                            if (bleResponse != null && bleResponse.isTimeout()) {
                                post(() -> vm.setBleEvent(24), 500);
                                return;
                            }
                        }
                    } else { // 未连接状态
                        BleResponse bleResponse = BleConnector.mBleResponse;
                        if (bleResponse != null && bleResponse.isTimeout()) {
                            post(() -> vm.setBleEvent(24), 500);
                            return;
                        }
                        if(mConnectionState < STATE_CONNECTED && SpApi.isBleBound()){
                            if((System.currentTimeMillis() - lastDisconnectTimestamp) >  60*1000){
                                // 需要重新链接
                                Logger.i(TAG, "EVENT_UI_APP_ONRESUME start connect MSG_CONNECT_MONITOR");
                                lastDisconnectTimestamp = System.currentTimeMillis();
                                removeMessages(MSG_CONNECT_MONITOR);
                                send(MSG_CONNECT_MONITOR, 1000L);
                            }
                        }
                    }
                    break;
                case BleEvent.EVENT_UI_APP_ONPAUSE:
                    Logger.d(TAG, "EVENT_UI_APP_ONPAUSE");
                    isAppResume = false;
                    // 根据场景调整连接参数
                    if (isHighPowerMode()) {
                        removeMessages(MSG_ON_CONN_HIGH);
                    }
                    removeMessages(MSG_ON_CONN_BALANCE);
                    removeMessages(MSG_ON_CONN_LOW);
                    send(MSG_ON_CONN_LOW, 3_000L); 
                    break;
                case 30:
                    // 30 carries FileEntityInfo JSON for BleHandler's MSG_TX_FILES.
                    Handler handler = this.mTransferHandler;
                    handler.sendMessage(handler.obtainMessage(MSG_TX_FILES, bleEvent.getValue()));
                    break;
                case 75:
                    // A value of 6 or more ends the OTA state and drops the in-flight response.
                    if ((int)bleEvent.getValue() >= 0x06) {
                        service.setOtaStart(false);
                        if (mBleResponse != null) {
                            mBleResponse.close();
                            mBleResponse = null;
                        }
                    }
                    break;
                case BleEvent.EVENT_BLE_DEVICE_CHANGE:
                    // Device switch: a device the system has not bonded clears the user-pair flag;
                    // the new MAC is stored, the cached device info reset and a connect started.
                    String bleAddress = (String) bleEvent.getValue();
                    boolean isBonded = isDeviceBonded(bleAddress);
                    if (!isBonded) {
                        SpApi.setUserPair(false);
                    }
                    DeviceInfo deviceInfo = SpApi.getDeviceInfo();
                    deviceInfo.setMac(bleAddress);
                    SpApi.setDeviceInfo(deviceInfo);
                    Logger.i(TAG, "EVENT_BLE_DEVICE_CHANGE bleAddress="+bleAddress +" isBleBound="+SpApi.isBleBound());
                    SpApi.resetDeviceInfo();
                    connectDevice(bleAddress); // 切换设备后, 连接到新设备
                    break;
                case 21:
                case 22:
                case 23: // EVENT_CONN_PRI
                    Logger.i(TAG, "EVENT_CONN_PRI event="+bleEvent.getValue());
                    if (isConnected()) {
                        // 21, 22 and 23 equal MSG_ON_CONN_BALANCE, HIGH and LOW, so the event
                        // number is sent as the message code. For 23 the control time is set to
                        // now, so the low-power switch waits a full 3 s of quiet.
                        if (bleEvent.getEvent() == 23) {
                            bleLastCtrlTime = System.currentTimeMillis();
                        }
                        mBleHandler.sendEmptyMessage(bleEvent.getEvent());
                    }
                    break;
                case 25: {
                    BleResponse bleResponse = BleConnector.mBleResponse;
                    if (bleResponse != null && bleResponse.isTimeout()) {
                        post(() -> vm.setBleEvent(24), 500);
                    }
                    break;
                }
                case 84:
                    // true starts the queue-empty check, which raises event 115 while the queue is
                    // empty and repeats every 3 s; false stops it.
                    if ((Boolean) bleEvent.getValue()) {
                        send(MSG_CHECK_REQUEST_FINISH, 500L);
                    } else {
                        removeMessages(MSG_CHECK_REQUEST_FINISH);
                    }
                    break;
                case 87:
                    // 87 runs DataTransfer.doSync on BleHandler after 100 ms.
                    send(MSG_DO_OLD_SYNC, 100L);
                    break;
                case BleEvent.EVENT_DEVICE_RECOVERY:
                    Logger.w(TAG, "EVENT_DEVICE_RECOVERY ============================");
                    SpApi.setBleBound(false); // 将“蓝牙已绑定”状态设置为false
                    unPair(3); // 触发解绑操作
                    break;
                case 78: // 更新通知栏运动数据
                    // Pushes the current motion values into the service notification.
                    service.updateNotification((BleMotion) vm.getHealthMotion().getValue());
                    break;
                default:
                    try {
                        dataReceiver.doBleEventHandle(bleEvent);
                    } catch (Throwable e) {
                        Logger.e(e,TAG, e.getMessage());
                    }
                    break;
            }
        });
        vm.getBleRequest().observe(service, bleRequest -> { // 观察设备ViewModel的BleRequest
            if (bleRequest != null) {
                Handler handler = this.mTransferHandler;
                // Each BleRequest is moved to BleHandler, whose MSG_CREATE_REQ case queues it.
                handler.sendMessage(handler.obtainMessage(MSG_CREATE_REQ, bleRequest));
                Logger.d(TAG, "BleRequest observe mId=" + (int) bleRequest.getModuleID() + " eId=" + (int) bleRequest.getFuncID());
            } else {
                Logger.e(TAG, "BleRequest observe item is null");
            }
        });
    }

    /**
     * Calls vm.clear(service) and drops vm, quits the ble looper and closes the gatt. The quit
     * goes through mTransferHandler, so mBleHandler stays set and later send() and post() calls
     * reach a looper that has quit, where Handler drops them.
     */
    public void close() {
        Logger.w(TAG, "ble gatt service close");
        if (vm != null) {
            vm.clear(service);
            vm = null;
        }
        if (mTransferHandler != null) {
            mTransferHandler.getLooper().quit();
            mTransferHandler = null;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }
    
    /**
     * Every helper below goes to mBleHandler and does nothing if it is null; delays are in ms.
     */
    public void post(Runnable r) {
        if (null != mBleHandler) { mBleHandler.post(r); }
    }

    public void post(Runnable r, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.postDelayed(r, delayMillis); }
    }

    public void send(int what) {
        if (null != mBleHandler) { mBleHandler.sendEmptyMessage(what); }
    }

    public void send(int what, Object extObj) {
        if (null != mBleHandler) { mBleHandler.sendMessage(mBleHandler.obtainMessage(what, extObj)); }
    }

    /**
     * Fixed 500 ms delay.
     */
    public void sendDelay(int what, Object extObj) {
        if (null != mBleHandler) { mBleHandler.sendMessageDelayed(mBleHandler.obtainMessage(what, extObj), 500); }
    }

    public void send(int what, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.sendEmptyMessageDelayed(what, delayMillis); }
    }
    
    public void send(Message msg, long delayMillis) {
        if (null != mBleHandler) { mBleHandler.sendMessageDelayed(msg, delayMillis); }
    }

    /**
     * Returns null without a handler; send(Message, long) then does nothing with it either.
     */
    public Message obtainMessage(int what,int arg1) {
        if (null != mBleHandler) { return mBleHandler.obtainMessage(what, arg1,0); }
        return null;
    }

    public boolean hasMessages(int what) {
        return null != mBleHandler && mBleHandler.hasMessages(what);
    }

    public void removeMessages(int what) {
        if (null != mBleHandler) { mBleHandler.removeMessages(what); }
    }

    public void removeCallbacks(Runnable r) {
        if (null != mBleHandler) { mBleHandler.removeCallbacks(r); }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, and needs the base path plus
     * a separator as prefix. The base folder itself and siblings such as files2/x are rejected,
     * and an IOException rejects too. Example: base files with files/a/b.bin passes,
     * files/../shared_prefs/x fails.
     */
    private static boolean isInsideDir(File baseDir, File f) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = f.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    File getFilesDir() {
        return service.getFilesDir();
    }

    AssetManager getAssets() {
        return service.getAssets();
    }

    /**
     * Turns notifications off by writing DISABLE_NOTIFICATION_VALUE to the UUID_NOTIFY descriptor
     * of each UUID_SERVER1 characteristic except UUID_CHAR, the reverse of what
     * onServicesDiscovered turned on. Does nothing without a gatt.
     */
    void onResetNotify() {
        if (mBluetoothGatt == null) {
            return;
        }
        List<BluetoothGattService> serviceList = mBluetoothGatt.getServices();
        for (BluetoothGattService service : serviceList) {
            Logger.d(TAG, "reset notify service uuid = " + service.getUuid());
            List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristicList) {
                Logger.d(TAG, "characteristic uuid = " + characteristic.getUuid() + " Permissions = " + characteristic.getPermissions());
                if (BleConnector.UUID_SERVER1.equals(service.getUuid())) {
                    if (BleConnector.UUID_CHAR.equals(characteristic.getUuid())) {
                        continue;
                    }
                    try {
                        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            Logger.d(TAG, "descriptor uuid = " + descriptor.getUuid());
                            if (BleConnector.UUID_NOTIFY.equals(descriptor.getUuid())) {
                                Logger.d(TAG, "setNotify descriptor uuid = " + descriptor.getUuid());
                                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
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


    /**
     * Any exception, including a platform without the method, is only logged.
     */
    public void refreshDeviceCache() {
        if (mBluetoothGatt != null) {
            try {
                // hidden BluetoothGatt#refresh clears the cached GATT services
                Method localMethod = mBluetoothGatt.getClass().getMethod("refresh");
                localMethod.invoke(mBluetoothGatt);
                Logger.i(TAG, "refreshDeviceCache++++++++++++++");
            } catch (Exception localException) {
                Logger.i(TAG, "An exception occured while refreshing device");
            }
        }
    }


    boolean isConnected() {
        return mConnectionState >= STATE_CONNECTED && mBluetoothGattCharacteristic != null;
    }

    boolean isLogin() {
        return mConnectionState == STATE_LOGIN && mBluetoothGattCharacteristic != null;
    }


    /**
     * Posted 300 ms after disconnect(); refreshes the cache and closes the gatt, so the next
     * connect builds a new one. startConnect waits 800 ms before connecting while a gatt still
     * exists, which is after this runs.
     */
    public void onClose() {
        if (mBluetoothGatt != null) {
            refreshDeviceCache();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * reset true is what startConnect uses to tear down without telling the UI the device is
     * disconnected. The gatt is closed and nulled 300 ms later by onClose. isStop is set before
     * the null checks, so even with nothing to disconnect BleHandler ignores messages until the
     * next connect().
     */
    public void disconnect(boolean reset) {
        SpApi.setObj("dial_index", false);

        mBluetoothDeviceAddress = null;
        isStop = true;
        if (mBluetoothAdapter == null) {
            Logger.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        if (mBluetoothGatt == null) {
            Logger.w(TAG, "mBluetoothGatt not initialized");
            return;
        }
        mBluetoothGattCharacteristic = null;
        mBluetoothGatt.disconnect();
        if (!reset) {
            vm.setDeviceState(DeviceState.STATE_DISCONNECTED);
        }
        MediaServe.onStop();
        mConnectionState = STATE_DISCONNECTED;
        Logger.w(TAG, "BluetoothAdapter disconnect reset=" + reset);
        post(this::onClose, 300);
    }


    /**
     * Runs on BleHandler through connect(). Resets the transfer pacing (delay factor back to 10)
     * and FileTask state for a new link, stores the device's address and name, shows connecting
     * and raises 173, then opens the gatt with mGattCallback. An existing gatt for the same
     * address is closed first. Any exception, such as from a malformed address, is logged.
     */
    public void doConnect(String address, boolean autoConnect) {
        ackSfactor = 0;
        ackFfactor = 0;
        ackScale = 0;
        ioTxDelayFactor = 10;
        FileTask.reset();
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            Logger.d(TAG, "Trying to use an existing mBluetoothGatt for connection = " + mBluetoothGatt.connect());
            mBluetoothGatt.close();
        }
        try {
            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                Logger.w(TAG, "Device not found.  Unable to connect.");
                return;
            }
            SpApi.setBtAddress(device.getAddress());
            SpApi.setBleName(device.getName());
            vm.setDeviceState(DeviceState.STATE_CONNECTING);
            vm.setBleEvent(173);
            // dual-mode devices are connected over the LE transport
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                mBluetoothGatt = device.connectGatt(service, autoConnect, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = device.connectGatt(service, autoConnect, mGattCallback);
            }
            Logger.d(TAG, "Trying to create a new connection. ");
            mBluetoothDeviceAddress = address;
            mConnectionState = STATE_CONNECTING;
        } catch (Throwable e) {
            Logger.e(e, TAG, e.getMessage());
        }
    }

    /**
     * Queues MSG_INIT 200 ms after the write characteristic is found; that starts the login/bind.
     */
    public void startMsgLoop() {
        if (mTransferHandler != null) {
            mTransferHandler.sendEmptyMessageDelayed(MSG_INIT, 200);
        }
    }

    /**
     * Case-insensitive MAC match against the system's bonded set; false without an adapter.
     */
    public boolean isDeviceBonded(String address) {
        if (mBluetoothAdapter == null) {
            return false;
        }
        BluetoothDevice device = null;
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice d : devices) {
            if (!d.getAddress().equalsIgnoreCase(address)) continue;
            device = d;
            break;
        }
        return device != null;
    }

    /**
     * For a bonded device, calls the hidden BluetoothDevice.isConnected through reflection; an
     * unbonded device or any failure gives false.
     */
    public boolean isBtConDeviceByMac(String mac) {
        if (mBluetoothAdapter == null) {
            return false;
        }
        BluetoothDevice device = null;
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice d : devices) {
            if (!d.getAddress().equalsIgnoreCase(mac)) continue;
            device = d;
            break;
        }
        if (device == null) {
            return false;
        }
        try {
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            isConnectedMethod.setAccessible(true);
            boolean isConnected = (boolean) isConnectedMethod.invoke(device);
            return isConnected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Finishes an unbind once the link is down: clears BoxProxy, removes the device from the local
     * bind list and, by the returned ID, from the server, removes the system bond whose name and
     * MAC both match, and clears stored address, name and bind flags. If devices remain, reason 1
     * or 2 with a last-address still listed waits for the UI; otherwise event 172 reconnects the
     * first listed device. With no list, event 15 is raised.
     */
    public void doUnPair(int reason, String btmac) {
        Logger.w(TAG, "doUnPair after disconnect btmac=" + btmac);
        if (mBluetoothAdapter == null) {
            Logger.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        try {
            BoxProxy.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        BindDeviceList deviceList = SpApi.getBindDeviceList();
        if (deviceList != null) {
            int id = deviceList.removeDevice(SpApi.getDeviceInfo().sn(), btmac);
            if (id >= 0) {
                try {
                    Logger.d(TAG, "removeDevice -> sn=" + SpApi.getDeviceInfo().sn() + " btmac=" + btmac + " id=" + id);
                    SpApi.setBindDeviceList(deviceList);
                    vm.setBleEvent(new BleEvent(173));
                    Logger.d(TAG, "removeDevice -> id=" + id + " " + OkHttpUtil.single().removeDevice(id));
                } catch (Throwable e) {
                    Logger.w(TAG, "removeDevice error -> " + e.getMessage());
                }
            }
        }

        Logger.w(TAG, "doUnPair name=" + SpApi.getBleName() + " mac=" + btmac);
        // The name and MAC are stored under pair and read back; the read-back values pick the bond
        // to remove.
        SpApi.setObj("pair", new Pair<>(SpApi.getBleName(), btmac));
        Pair pair = (Pair) SpApi.getObj("pair");
        String name = "", mac = "";
        if (pair != null) {
            name = (String) pair.first;
            mac = (String) pair.second;
        }
        boolean btConDevice = isBtConDeviceByMac(mac);
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice d : bondedDevices) {
            Logger.e(TAG, "doUnPair3: " + d + " name: " + name);
            if (TextUtils.equals(name, d.getName())) {
                if (TextUtils.equals(mac, d.getAddress())) {
                    try {
                        boolean res = BlePairController.removeBond(d);
                        Logger.d(TAG, "unPair: " + res + " is bt connected = " + btConDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        SpApi.setObj("need_pair_ack", false);
        SpApi.setBtAddress("");//清空绑定时的蓝牙mac地址
        SpApi.setBleName("");//清空绑定时的蓝牙名称
        SpApi.setBleBound(false);//清空绑定状态
        SpApi.setUserPair(false);
        vm.setDeviceState(DeviceState.STATE_NONE);
        if (deviceList != null && deviceList.size() > 0) {//如果存在设备列表就进入再连接逻辑
            BindDeviceList.DeviceItem lastItem = null;
            if(!TextUtils.isEmpty((CharSequence) SpApi.getObj("last-address",""))){//尝试拿上一次连接上的蓝牙设备
                lastItem = deviceList.getDeviceItemByMac((String) SpApi.getObj("last-address",""));
            }
            if((reason == 2 || reason == 1) && lastItem != null){
                Logger.i(TAG, "doUnPair finish STATE_BOUND_CANCEL or STATE_BOUND_FAIL wait ui reconnect mac="+lastItem.getMac()+" reason="+reason);
            }else{
                //重新连接设备列表第一个设备
                BindDeviceList.DeviceItem item = (BindDeviceList.DeviceItem) deviceList.getData().get(0);
                Logger.i(TAG, "doUnPair finish do reconnect mac="+item.getMac());
                vm.setBleEvent(new BleEvent(172, item.getMac()));
            }
        } else {
            Logger.i(TAG, "doUnPair: BindDeviceList is null");
            vm.setDeviceState(DeviceState.STATE_NONE);
            vm.setBleEvent(15);
        }
    }

    /**
     * Starts at most one unbind at a time, through synchronized and unpair_wait_flag. The job
     * clears the queue on BleHandler, publishes the reason as device state and, for reason 3 on a
     * live link, tells the watch and waits up to 1000 passes of 5 ms, about 5 s, for its reply. It
     * then clears the bound flag and address, disconnects and runs doUnPair after 600 ms, or 100
     * ms if not connected. Reasons: 1 bind failure, 2 drop while awaiting pair ack, 3 user unbind,
     * revoke or recovery.
     */
    public synchronized void unPair(final int reason) {
        Logger.i(TAG, "unPair notify watch recover unpair_wait_flag=" + unpair_wait_flag+" reason="+reason+" isBleBound="+SpApi.isBleBound());
        if (unpair_wait_flag == 0) {
            unpair_wait_flag = 1;
            JobExecutorBleWork.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    unpair_wait_flag = 1;//正在解绑定
                    post(mRequestQueue::clear);

                    vm.setDeviceState(reason);
                    if (isConnected() && reason == 3) {//解绑定时蓝牙连接状态通知手表解绑定
                        Logger.d(TAG, "onDeviceUnbind");
                        dataEmitter.onDeviceUnbind(new DataCallback() {
                            @Override
                            public void onCallback(BleResponse response) {
                                dataReceiver.onDeviceUnbind_callback(response);
                                unpair_wait_flag = 2;//解绑定流程完成
                            }
                        });
                        int wait_count = 1000;//5s
                        while (wait_count-- > 0) {
                            try {
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (unpair_wait_flag == 2) {
                                break;
                            }
                        }
                    }
                    SpApi.setBleBound(false);//清空绑定状态
                    // Read before it is cleared, because doUnPair needs the address to remove the
                    // bond and the list entry.
                    final String btmac = SpApi.getBtAddress();
                    SpApi.setBtAddress("");//清空绑定时的蓝牙mac地址
                    if (isConnected()) {
                        if (mBleResponse != null) {
                            mBleResponse.close();
                            mBleResponse = null;
                        }
                        disconnect(false);
                        mTransferHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doUnPair(reason, btmac);
                            }
                        }, 600);
                    } else {
                        mTransferHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doUnPair(reason, btmac);
                            }
                        }, 100);
                    }
                    unpair_wait_flag = 0;//结束解绑定(成功，失败，超时)
                }
            });
        }
    }

    /**
     * 退出登录，回到未绑定手表状态
     */
    public void doLogoutAndDisconnect() {
        Logger.i(TAG, "doLogoutAndDisconnect isBleBound="+SpApi.isBleBound());
        JobExecutorBleWork.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                post(mRequestQueue::clear);
                SpApi.setObj("need_pair_ack", false);
                SpApi.setBtAddress("");//清空绑定时的蓝牙mac地址
                SpApi.setBleName("");//清空绑定时的蓝牙名称
                SpApi.setUserPair(false);
                SpApi.setBoundID(null);
                SpApi.setBindDeviceListBackup(SpApi.getBindDeviceList());
                SpApi.setBindDeviceList(new BindDeviceList());
                SpApi.setBleBound(false);//清空绑定状态
                if (isConnected()) {
                    if (mBleResponse != null) {
                        mBleResponse.close();
                        mBleResponse = null;
                    }
                    disconnect(false);
                    mTransferHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vm.setDeviceState(DeviceState.STATE_NONE);
                            vm.setBleEvent(new BleEvent(12));
                            vm.setBleEvent(173);
                        }
                    }, 600);
                } else {
                    mTransferHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vm.setDeviceState(DeviceState.STATE_NONE);
                            vm.setBleEvent(new BleEvent(12));
                            vm.setBleEvent(173);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Power modes follow bleInterval: above 50 low, below 21 high, 21 to 50 balanced. Example: 12
     * is high, 36 balanced, 78 low.
     */
    boolean isLowPowerMode() {
        return bleInterval > 50;
    }

    boolean isHighPowerMode() {
        return bleInterval < 21;
    }

    boolean isBalancePowerMode() {
        return bleInterval >= 21 && bleInterval <= 50;
    }

    /**
     * Clears isStop so BleHandler handles messages again, then posts doConnect to BleHandler.
     * Without an adapter, handler or address it does nothing more, though isStop is already
     * cleared.
     */
    void connect(final String address, boolean autoConnect) {
        Logger.e(TAG, "start connecting... address=" + address+" autoConnect="+autoConnect);
        removeMessages(MSG_DISCONNECT_DELAY);
        isStop = false;
        if (mBluetoothAdapter == null || mTransferHandler == null || TextUtils.isEmpty(address)) {
            Logger.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }
        connectStartTime = System.currentTimeMillis();
        mTransferHandler.post(() -> doConnect(address, autoConnect));
    }

    /**
     * Raises event 118 with ConnInfo type 3 as JSON; the low variant below uses type 2.
     */
    void onRequestHighConnect() {
        ConnInfo info = new ConnInfo();
        info.setType(3);
        Gson gson = new Gson();
        vm.setBleEvent(new BleEvent(118, gson.toJson(info)));
    }

    void onRequestLowConnect() {
        ConnInfo info = new ConnInfo();
        info.setType(2);
        Gson gson = new Gson();
        vm.setBleEvent(new BleEvent(118, gson.toJson(info)));
    }

    /**
     * Cancels every pending priority message first, so only the request made now counts. Nothing
     * happens without a gatt or below STATE_CONNECTED. Balanced and low are requested only when
     * idle: no sync, empty queue, not chatting and 3 s since the last control time, with low also
     * needing no request in flight. High is requested only when not already high and not within 3
     * s of the last high request.
     */
    public void requestConnectionPriority(int event) {
        removeMessages(MSG_ON_CONN_BALANCE);
        removeMessages(MSG_ON_CONN_LOW);
        removeMessages(MSG_ON_CONN_HIGH);
        if (mBluetoothGatt == null || mConnectionState < STATE_CONNECTED) {
            return;
        }
        switch (event) {
            case BleEvent.EVENT_CONN_PRI_BALANCED:
                long gapM = System.currentTimeMillis() - bleLastCtrlTime;
                Logger.i(TAG, "requestConnectionPriority EVENT_CONN_PRI_BALANCED queue_size=" + mRequestQueue.size() + " isInSyncTask=" + isInSyncTask() + " bleInterval=" + bleInterval + " gapTime=" + gapM);
                if (!SpApi.isChatting() && isConnected() && !isInSyncTask() && mRequestQueue.size() == 0 && !isBalancePowerMode() && gapM > 3 * 1000) {//处于蓝牙业务处理空闲状态
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                }
                break;
            case BleEvent.EVENT_CONN_PRI_LOW:
                long gapTime = System.currentTimeMillis() - bleLastCtrlTime;
                Logger.i(TAG, "requestConnectionPriority EVENT_CONN_PRI_LOW gapTime=" + gapTime + " isInSyncTask=" + isInSyncTask()+" bleInterval="+bleInterval);
                if (gapTime > 3 * 1000 && isConnected() && mRequestQueue.size() == 0 && !isInSyncTask() && isBleIdel() && !SpApi.isChatting()) {//处于蓝牙业务处理空闲状态
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                } else {
                    // While not idle, the low-power request is tried again 3 s later.
                    send(MSG_ON_CONN_LOW, 3 * 1000L);
                }
                break;
            case BleEvent.EVENT_CONN_PRI_HIGH:
                long gapHTime = System.currentTimeMillis() - bleHighTime;
                bleLastCtrlTime = System.currentTimeMillis();
                Logger.i(TAG, "requestConnectionPriority CONNECTION_PRIORITY_HIGH bleInterval=" + bleInterval+" gapHTime="+gapHTime);
                // Worked timing: high requests at 0, 4, 8 and 13 s with no inbound frame or
                // connection update between them. The first sets the run start, the one at 8 s is
                // past 6 s and raises event 118 for a fast link, and the one at 13 s is past 12 s
                // and raises event 13 to reconnect.
                if (isConnected() && gapHTime > 3 * 1000 && !isHighPowerMode()) {
                    bleHighTime = System.currentTimeMillis();
                    Logger.w(TAG, "requestConnectionPriority call system CONNECTION_PRIORITY_HIGH");
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    if (last_change_pri_high_time == 0) {
                        last_change_pri_high_time = bleLastCtrlTime;
                    }
                    long diffTime = bleLastCtrlTime - last_change_pri_high_time;
                    if (diffTime > 12 * 1000) {//设置功耗考虑超时情况
                        Logger.w(TAG, "requestPriority high timeout reconnect difTime=" + diffTime);
                        vm.setBleEvent(new BleEvent(13));
                    } else if (diffTime > 6 * 1000) {
                        Logger.w(TAG, "requestPriority high timeout do onRequestHighConnect difTime=" + diffTime);
                        onRequestHighConnect();
                    }
                }
                break;
        }
    }

    /**
     * Drops any in-flight response and the whole queue, cancels the connect timers and makes sure
     * reconnect backoff runs in 8 s if none is pending. After disconnect(true) the old gatt is
     * still set, since onClose runs 300 ms later, so the new connect waits 800 ms; with no gatt it
     * connects at once. isTimeout true, used by the backoff, skips the 15 s connect timeout.
     */
    public void startConnect(String address, boolean autoConnect, boolean isTimeout) {
        Logger.i(TAG, "startConnect address=" + address + " autoConnect=" + autoConnect + " isRetry=" + isTimeout);
        if (mBleResponse != null) {
            mBleResponse.close();
            mBleResponse = null;
        }
        mRequestQueue.clear();
        removeMessages(MSG_CONNECT_TIMEOUT);
        removeMessages(MSG_CONNECT_TIMEOUT2);
        removeMessages(MSG_DISCONNECT_DELAY);

        if (!hasMessages(MSG_CONNECT_MONITOR)) {
            send(MSG_CONNECT_MONITOR, 8000L);
        }

        disconnect(true);
        if (mBluetoothGatt != null) {
            post(() -> connect(address, autoConnect), 800);
        } else {
            connect(address, autoConnect);
        }

        if (!isTimeout) {
            send(MSG_CONNECT_TIMEOUT, 15000L);
        }
    }

    public void startConnect(String address, boolean autoConnect) {
        startConnect(address, autoConnect, false);
    }

    /**
     * Connects without autoConnect.
     */
    public void connectDevice(String mac) {
        startConnect(mac, false);
    }

    /**
     * Serial state machine for the connection. One message is handled at a time, and the current
     * request, packet buffer and write-retry count live here.
     *
     * 蓝牙事件消息处理
     */
    public final class BleHandler extends Handler {

        /**
         * Runs on the looper of the "ble" thread made in BleConnector's constructor; every case
         * below and every Runnable posted to it runs there, one after another.
         */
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

        /**
         * Last packet taken from mBleRequest by MSG_TX_DO_NEXT.
         */
        byte[] dataBuf;

        /**
         * Failed writes in a row; the 17th (the post-increment passes at 16) drops the link with
         * event 13. A successful write sets it back to 0.
         */
        int times = 0;

        /**
         * 写数据已经完成的大小
         */
        int writeDataSize = 0;

        /**
         * Length of the packet about to be written; only logged.
         */
        int readyDataSize = 0;

        /**
         * The request being written, built by handlerBleReqQueue; set to null on MSG_INIT, after
         * too many write failures and in the reconnect cases.
         */
        BleRequest mBleRequest;

        /**
         * Called on a good CRC ack: the offset remembered when the CRC header was built becomes
         * the confirmed offset, and the block buffer and byte count start over.
         */
        void onOtaACK() {
            errorTime = 0;
            realTxSize = remTxSize;
            Logger.e(TAG, "remember seek index : " + realTxSize + " use time = " + (System.currentTimeMillis() - ackTime));
            dataBuf = null;
            bos.reset();
            writeDataSize = 0;
        }

        /**
         * Time the last CRC header was built; onOtaACK logs the round trip.
         */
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

        /**
         * Offset from a failed CRC ack; onOTARest then seeks back to it.
         */
        void onResetTxSize(int value) {
            realTxSize = value;
        }

        /**
         * Rewinds after a failed block: a request in hand seeks back to realTxSize; with none, or
         * a negative offset, realTxSize is loaded from the stored OTA cache size instead.
         * errorTime is compared before it rises, so from the 11th failure otaDelay grows by 1 per
         * failure up to 15; once it is at 15 and the count passes 20, the count restarts. MSG_INIT
         * also calls this.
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
            // Below Android Q the gap is a fixed 50 ms.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                sendDelay = 50;
            }
            if(mBleRequest != null && mBleRequest.isSupportTransmission()) {

                int txSize = mBleRequest.getTxSize();

                // Example: with 498 payload bytes per packet, 61 packets (30378 bytes) fill a
                // block, since 60 give only 29880. On Q and up the gap between data packets is 5 +
                // ioTxDelayFactor ms: 15 ms right after connect (factor 10) and 9 ms at the floor
                // of 4.
                if (writeDataSize < 30000 && txSize != mBleRequest.getTotalSize()) {
                    //下一次继续发送，内部会自动执行发送
                    sendEmptyMessageDelayed(MSG_TX_DO_NEXT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (5 + Math.max(ioTxDelayFactor, 0)) : sendDelay);
                    return;
                }
                //计算校验

                int bufferSize = bos.size();
                // The CRC covers exactly the payload bytes doWrite buffered since the last ack,
                // headers excluded.
                int crc = ByteUtil.getCRC(bos.toByteArray());
                onRememberTxSize(txSize);
                byte[] checkHeader;
                // Devices reporting BLE version 0 take the OTA-style header; the rest take the CRC
                // header.
                if(SpApi.getDeviceInfo().getBleVer() == 0) {
                    checkHeader = BleUtils.getOTACheckHeader(txSize, crc);
                } else {
                    checkHeader = BleUtils.getCrcCheckHeader(txSize, crc);
                }
                Logger.e(TAG, "send block check crc=" + crc + " txSize=" + txSize + " buffer size=" + bufferSize);
                // The header is set as the value now and written by MSG_TX_CRC_ACK, which writes
                // whatever value is set, so no other value may be set before it runs.
                mBluetoothGattCharacteristic.setValue(checkHeader);
                writeDataSize = 0;
                sendEmptyMessageDelayed(MSG_TX_CRC_ACK, sendDelay);
                errorTime = 0;
            } else {
                // Other requests: next packet after 1 + sendDelay / 2 ms on Q and up, for example
                // 7 ms with mDelay 13.
                sendEmptyMessageDelayed(MSG_TX_DO_NEXT,  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (1  + sendDelay / 2) : sendDelay);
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
                bleLastCtrlTime = System.currentTimeMillis();
                boolean isDataType = mBleRequest != null && mBleRequest.isSupportTransmission();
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
            return mBleResponse != null && mBleResponse.isBusy() || mBleResponseStatic != null && mBleResponseStatic.isBusy();
        }

        /**
         * 完成请求处理
         */
        void doRequestEnd() {
            BleResponse bleResponse = mBleResponse;
            if (bleResponse != null) {
                Logger.d(TAG, "doRequestEnd----->>> QueueSize=" + mRequestQueue.size() + " bleInterval=" + bleInterval
                        + " getCallbackID=0x" + Integer.toHexString(bleResponse.getCallbackID()));
                bleResponse.close();
                mBleResponse = null;
            } else {
                Logger.d(TAG, "doRequestEnd----->>> mRequestQueueSize=" + mRequestQueue.size() + " bleInterval=" + bleInterval);
            }
            removeMessages(MSG_CHECK_STATE);
            sendEmptyMessageDelayed(MSG_CHECK_STATE, 5);
        }

        /**
         * 返回下一个需要发送的请求
         * 优先级：高优先级控制指令 > 控制指令 > 数据同步指令 > 文件IO指令 > 队首
         */
        RequestItem getRightRequestItem() {
            if (mRequestQueue.size() <= 0) return null;

            int cmdIndex = -1;
            int ctrlIndex = -1;
            int syncTaskIndex = -1;
            int fileIndex = -1;

            for (int i = 0; i < mRequestQueue.size(); i++) {
                RequestItem item = mRequestQueue.get(i);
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

        /**
         * Six seconds with no traffic either way end the current request.
         */
        static final long BLE_RESP_TIMEOUT = 6000L;

        /**
         * 检查当前业务的返回超时
         */
        void checkRespTimeout() {
            // 超过阈值时间未收到任何回复，则不等待
            long bleGap = System.currentTimeMillis() - bleLastCtrlTime;
            if (bleGap > BLE_RESP_TIMEOUT) {
                Logger.w(TAG, "checkRespTimeout bleGap=" + bleGap);
                doRequestEnd();
            } else if (bleGap > (BLE_RESP_TIMEOUT / 2)) {
                BleResponse bleResponse = mBleResponse;
                Logger.w(TAG, "checkRespTimeout bleGap=" + bleGap + " isFinish=" + (bleResponse != null && bleResponse.isFinish()));
                if (bleResponse != null && bleResponse.isFinish()) {
                    doRequestEnd();
                }
            }
        }

        /**
         * 处理当前的业务队列
         */
        void handlerBleReqQueue() {
            BleResponse bleResponse = mBleResponse;
            if (bleResponse != null) {
                Logger.d(TAG, "handlerBleReqQueue size=" + mRequestQueue.size() + " respState=" + bleResponse.getResponseState());
                checkRespTimeout();
                // 连接中则稍后再次处理队列
                if (isConnected()) {
                    removeMessages(MSG_CHECK_STATE);
                    sendEmptyMessageDelayed(MSG_CHECK_STATE, 200);
                }
            } else {
                Logger.d(TAG, "handlerBleReqQueue size=" + mRequestQueue.size());
                //重置超时重试次数
                retryTimes = 0;
                //重置发送大小
                mSendSize = 0;
                //非省电模式时，根据前后台状态重新定时
                if (!isLowPowerMode()) {
                    removeMessages(MSG_ON_CONN_LOW);
                    removeMessages(MSG_ON_CONN_BALANCE);
                    if(isAppResume) {
                        sendEmptyMessageDelayed(MSG_ON_CONN_BALANCE, 7000);
                    } else {
                        sendEmptyMessageDelayed(MSG_ON_CONN_LOW, 7000);
                    }
                }
                if (!mRequestQueue.isEmpty()) {
                    RequestItem bleReq = getRightRequestItem();
                    if (bleReq != null) {
                        bleReq.getRequestID();
                        // Type 2 items carry a stream and become DataStream; others carry a byte
                        // array and become DataBytes. Packet size is min(bleMtu, 500): an MTU of
                        // 517 gives 500, one of 247 gives 247.
                        if (bleReq.getType() == 2) {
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
                            this.removeMessages(MSG_ON_CONN_HIGH);
                            this.sendEmptyMessage(MSG_ON_CONN_HIGH);
                        } else if(!isHighPowerMode() && (isInSyncTask() || mRequestQueue.size() > 1 || isDeviceFileIOCmd(bleReq.getModuleID(), bleReq.getFuncID()) || bleReq.getType() == 2)) {
                            Logger.i(TAG, "balance mode wait ble to high power mode...");
                            this.removeMessages(MSG_ON_CONN_HIGH);
                            this.sendEmptyMessage(MSG_ON_CONN_HIGH);
                        } else {
                            // Only now does the request leave the queue and become the in-flight
                            // response; its first packet goes out at once.
                            mRequestQueue.remove(bleReq);

                            // 开始执行
                            mBleResponse = new BleResponse(mBleRequest, service, bleReq);
                            sendEmptyMessageDelayed(MSG_TX_DO_NEXT, 0L);
                        }
                    }
                    if (isConnected()) {
                        removeMessages(MSG_CHECK_STATE);
                        sendEmptyMessageDelayed(MSG_CHECK_STATE, 500);
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving while stopped are lost, not deferred; a reconnect backoff message
            // arriving then, for example, ends the backoff chain.
            if (isStop) {
                Logger.e(TAG, "handle is stop...");
                return;
            }

            switch (msg.what) {
                case MSG_INIT: {
                    // Fresh link: resets OTA pacing and counters, rewinds through onOTARest, asks
                    // for the preferred PHY and, unless already high, high priority, then runs the
                    // login/bind start below.
                    otaDelay = 10;

                    mBleRequest = null;
                    Logger.e(TAG, "MSG_INIT -- CONNECT_SUCCESS time:" + (System.currentTimeMillis() - connectStartTime));
                    mDelay = bleInterval;

                    mSendSize = 0;
                    try {
                        if (mBleHandler != null) {
                            mBleHandler.onOTARest();
                        }
                        mBluetoothGatt.setPreferredPhy(2, 2, 2);
                        if (!isHighPowerMode()) {
                            mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                //fall-through

                case MSG_ON_DEVICE_ACK: {
                    // Reached from MSG_INIT and from the watch's bind ack. Old requests are
                    // dropped and the watch's time set before the login/bind job starts on the
                    // sync executor, 120 ms later in high power or 300 ms otherwise.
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

                    int delay = isHighPowerMode() ? 120 : 300;
                    postDelayed(() -> JobExecutorBleSync.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;

                            // at most two login/bind attempts
                            int tryTimes = 3;
                            while (--tryTimes > 0) {
                                if (doLoginBindTask()) {
                                    break;
                                } else {
                                    boolean needPairAck = (boolean) SpApi.getObj("need_pair_ack", false);
                                    boolean bindFirst = (boolean) SpApi.getObj("is_first_bind", false);
                                    Logger.w(TAG, "doLoginBindTask timeout need_pair_ack=" + needPairAck + " is_first_bind=" + bindFirst);

                                    // A failed attempt on a first bind, or while a pairing ack is
                                    // pending, ends the job with no retry.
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
                        // Builds a file RequestItem from the JSON and hands it to the view model;
                        // the BleRequest observer turns it into MSG_CREATE_REQ.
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
                    removeMessages(MSG_CHECK_STATE);
                    handlerBleReqQueue();
                    break;
                }
                case MSG_ON_MTU_ACK:
                    Logger.d(TAG, "MSG_ON_MTU_ACK ");
                    // Discovery starts 100 ms after the MTU ack and is retried up to 10 times, 100
                    // ms apart, while isConnected() holds; the sleeps block BleHandler.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(TAG, "MSG_ON_MTU_ACK to do discoverServices");
                            BluetoothGatt gatt = mBluetoothGatt;
                            if (gatt == null) return;

                            boolean success = gatt.discoverServices();
                            Logger.i(TAG, "Attempting to start service discovery:" + success);

                            int retry_max_times = 10;//try to again 10 times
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
                    // Asks for the 512-byte MTU directly.
                    mBluetoothGatt.requestMtu(BLE_MTU);
                    break;
                case MSG_CHECK_REQUEST_FINISH: {
                    // Raises event 115 only while the queue is empty; the 3 s repeat runs until
                    // event 84 with false removes it.
                    if (mRequestQueue.size() == 0) {
                        setBleEvent(new BleEvent(115));
                    }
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
                    // Reached as MSG_CONNECT_TIMEOUT 15 s after a connect began.
                    if (!isConnected()) {
                        mTransferHandler.sendEmptyMessageDelayed(MSG_CONFIRM_CONNECTION, 50000);//超过50s没连接
                    }
                    break;
                case MSG_CONFIRM_CONNECTION:
                    // Both this class and the view model must report no link before the timeout
                    // state is shown.
                    if (!isConnected() && !vm.isConnected()) {
                        vm.setDeviceState(DeviceState.STATE_CONNECT_TIMEOUT);
                    }
                    break;
                case MSG_ON_CONN_BALANCE:
                    requestConnectionPriority(BleEvent.EVENT_CONN_PRI_BALANCED);
                    break;
                case MSG_ON_CONN_LOW:
                    requestConnectionPriority(BleEvent.EVENT_CONN_PRI_LOW);
                    break;
                case MSG_ON_CONN_HIGH:
                    requestConnectionPriority(BleEvent.EVENT_CONN_PRI_HIGH);
                    break;
                case MSG_REQUEST_END:
                    doRequestEnd();
                    break;
                case MSG_CREATE_REQ: {
                    // A request made while down is dropped, and reconnect backoff is restarted in
                    // 8 s.
                    if (!isConnected()) {
                        Logger.e(TAG, "MSG_CREATE_REQ Not connected yet!");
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
                    // Over 1000 waiting requests the queue is cleared and a reconnect raised.
                    if (mRequestQueue.size() > 1000) {
                        Logger.e(TAG, "MSG_CREATE_REQ msg request ====>>>> clear");
                        mRequestQueue.clear();
                        vm.setBleEvent(new BleEvent(13));//断开连接事件
                        return;
                    }
                    if (mRequestQueue != null) {
                        mRequestQueue.add((RequestItem) msg.obj);
                    }
                    removeMessages(MSG_CHECK_STATE);
                    sendEmptyMessage(MSG_CHECK_STATE);
                    break;
                }
                case MSG_TX_CRC_ACK:
                case MSG_TX_DO_NEXT: {
                    // Writing counts as activity: a pending low-power switch is cancelled and the
                    // control time moved to now.
                    removeMessages(MSG_ON_CONN_LOW);
                    bleLastCtrlTime = System.currentTimeMillis();
                    if (mBleResponse != null) {
                        mBleResponse.onWorking();
                    }

                    if (mBluetoothGattCharacteristic != null && mBluetoothGatt != null
                            && mBleRequest != null && mBleRequest.hasNext()) {
                        // Packets go out without response; pacing comes from the delays and the
                        // watch's CRC acks.
                        mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                        if (msg.what == MSG_TX_DO_NEXT) {//正常数据包
                            dataBuf = mBleRequest.getNext();//获取每一包数据
                            readyDataSize = dataBuf.length;
                            mBluetoothGattCharacteristic.setValue(dataBuf);
                            if (readyDataSize < 30) {
                                Logger.d(TAG, ">>> " + ByteUtil.bytes2HexString(dataBuf, Math.min(readyDataSize, 50)));
                            }
                        } else {//download 重传包
                            // For MSG_TX_CRC_ACK the value already set, the CRC header from
                            // onDoNext, is written as it is.
                            byte[] value = mBluetoothGattCharacteristic.getValue();
                            readyDataSize = value.length;
                            if (readyDataSize < 30) {
                                Logger.d(TAG, "++> " + ByteUtil.bytes2HexString(value, Math.min(readyDataSize, 50)));
                            }
                        }
                        boolean status = doWrite(true, msg.what == MSG_TX_CRC_ACK);
                        if (!status) {//返回写入失败
                            Logger.w(TAG, "writeCharacteristic failed mDelay=" + mDelay);
                            if (times++ > 15) {//retry too many times
                                times = 0;
                                Logger.e(TAG, "send failed retry timeout! so do dis and reconnect");
                                mBleRequest = null;
                                vm.setBleEvent(new BleEvent(13));//断开连接事件
                            } else {
                                // A failed CRC header is written again after 200 ms. A failed
                                // DataBytes packet retries in place through onRewrite, and a
                                // failed rewrite reconnects.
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
                                // Counts payload as value length minus 2.
                                mSendSize += (mBluetoothGattCharacteristic.getValue().length - 2);
                            }
                            if (msg.what == MSG_TX_DO_NEXT) {//原始包成功
                                // Only a written data packet moves the transfer on; a written CRC
                                // header waits for the watch's ack notification.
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

                    // Runs only while bound and not connected; otherwise the chain ends. The next
                    // check is queued before startConnect so that startConnect sees one pending
                    // and does not add its own with the count at 0.
                    if (SpApi.isBleBound() && !isConnected()) {
                        int times = msg.arg1;
                        // Backoff by attempt count: 0 waits 8 s, 1 to 2 wait 15 s, 3 to 9 wait 20
                        // s, all with autoConnect false; 10 to 14 wait 30 s, 15 to 19 60 s, 20 to
                        // 24 2 min and 25 to 34 5 min, with autoConnect true. From 35 nothing is
                        // queued and the chain stops.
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

                        // times now holds the raised count. The timeout state shows at counts 10,
                        // 20 and from 25 on: above 5 and a multiple of 10, or 25 and more.
                        if (times > 5 && (times % 10 == 0 || times >= 25)) {
                            vm.setDeviceState(DeviceState.STATE_CONNECT_TIMEOUT);
                        }
                        monitor_reconnect_times = times;
                    }
                    break;
                case MSG_NOTIFY_SUCCESS: {
                    // Reached by code 32 (MSG_DISCONNECT_DELAY); shows the connect as timed out
                    // and raises event 14, which disconnects.
                    vm.setDeviceState(DeviceState.STATE_CONNECT_TIMEOUT);
                    vm.setBleEvent(new BleEvent(14));
                    break;
                }
                case MSG_REQ_FIRST_PAIR_STEP_1: {
                    // Stops the sequence once the user paired or cancelled, or the system bond
                    // exists.
                    if (SpApi.isUserPair() || SpApi.isUserCancelPair() || isDeviceBonded(SpApi.getBtAddress())) {
                        return;
                    }
                    Logger.e(TAG, "device pairing - createBond ----++++--->>+" + msg.arg1);

                    try {
                        int retry = msg.arg1;

                        // No createBond while a sync runs; the count then does not rise, but the
                        // next step is still queued.
                        final boolean isInSyncTask = BleConnector.isInSyncTask();
                        if (!isInSyncTask) {
                            pairProxy.createBond(mBluetoothAdapter.getRemoteDevice(SpApi.getBtAddress()));
                            retry++;
                        }
                        // Started with count 1 it repeats every 12 s; the check uses the count the
                        // step arrived with, so onFinishPair runs on the step that arrives with 8.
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
                    // Also reached as MSG_OTA_NEXT (34); event 31 makes init() run
                    // doOtaNextHandle.
                    vm.setBleEvent(new BleEvent(31));
                    break;
                }
                case MSG_REQ_BIND: {
                    // Reached for event 71 after 500 ms.
                    mBleRequest = null;
                    vm.setBleEvent(new BleEvent(13));
                    break;
                }
                case MSG_ON_BIND_SUCCESS: {
                    Logger.w(TAG, "MSG_ON_BIND_SUCCESS to do sync data >>>isInSyncTask=" + isInSyncTask());
                    // Chooses TYPE_BIND for a first bind or when no bind sync has succeeded yet,
                    // else TYPE_LOGIN. is_first_bind is cleared after the bind sync whatever its
                    // result, while is_first_bind_sync_succ is set only on success, so a failed
                    // bind sync runs again as TYPE_BIND at the next login.
                    lastLoginTimestamp = System.currentTimeMillis();
                    if (!isInSyncTask()) {
                        JobExecutorBleSync.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                setInSyncTask(true);
                                boolean isBind = (boolean) SpApi.getObj("is_first_bind", false);
                                boolean isBindSyncSucc = (boolean) SpApi.getObj("is_first_bind_sync_succ", false);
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
                    // Code 37 also arrives as MSG_ON_REDISCOVERY.
                    mBleRequest = null;
                    vm.setBleEvent(new BleEvent(13));
                    break;
                }
                case MSG_CHECK_WATCH_OTA_VER: {
                    Logger.d(TAG, "MSG_CHECK_WATCH_OTA_VER");
                    try {
                        // Runs two HTTP queries on BleHandler; an update is needed when a reply
                        // has code 0 and data. The task list is rebuilt with gx.bin before
                        // ota.bin, so doOtaNextHandle starts with gx. The flag goes out as event
                        // 26 and ota_version, and the release notes, with #br turned into line
                        // breaks, as event 27.
                        DownloadInfo.OTAResponse rep_hs = OkHttpUtil.single().requestHiOta();
                        boolean need_ota_hs = rep_hs != null && rep_hs.getCode() == 0 && rep_hs.getData() != null;
                        DownloadInfo.OTAResponse rep_jr = OkHttpUtil.single().requestGxOta();
                        boolean need_ota_jr = rep_jr != null && rep_jr.getCode() == 0 && rep_jr.getData() != null;

                        boolean needOta = need_ota_hs | need_ota_jr;
                        Logger.i(TAG, "hs response: " + " need ota=" + need_ota_hs + " gx response: " + "need ota=" + need_ota_jr);
                        DownloadInfo.getTasks().clear();

                        StringBuilder builder = new StringBuilder();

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
        /**
         * Control commands: header 0x0B with these opcodes; second in the order of
         * getRightRequestItem.
         */
        private boolean isDeviceCtrlCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x09 || cmdOpcode == 0x0A || cmdOpcode == 0x0C ||  cmdOpcode == 0x13 || cmdOpcode == 0x1D
                    || cmdOpcode == 0x01 || cmdOpcode == 0x02 || cmdOpcode == 0x1E || cmdOpcode == 0x20 || cmdOpcode == 0x54
                    || cmdOpcode == 0x52 || cmdOpcode == 0x34 || cmdOpcode == 0x59 || cmdOpcode == 0x5b || cmdOpcode == 0x69
                    || cmdOpcode == 0x6a || cmdOpcode == 0x60) {
                return true;
            }
            return false;
        }
        /**
         * Data sync commands: header 0x0B with these opcodes; third in the order.
         */
        private boolean isDeviceDataSyncCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x03 || cmdOpcode == 0x08 || cmdOpcode == 0x0B || cmdOpcode == 0x0F ||  cmdOpcode == 0x10 ||
                    cmdOpcode == 0x12 || cmdOpcode == 0x15 || cmdOpcode == 0x16 || cmdOpcode == 0x17   || cmdOpcode == 0x18 ||
                    cmdOpcode == 0x1a || cmdOpcode == 0x1c || cmdOpcode == 0x25 || cmdOpcode == 0x41 || cmdOpcode == 0x45 ||
                    cmdOpcode == 0x47 || cmdOpcode == 0x49 || cmdOpcode == 0x50 || cmdOpcode == 0x51 || cmdOpcode == 0x55 ||
                    cmdOpcode == 0x5a || cmdOpcode == 0x67 || cmdOpcode == 0x32 || cmdOpcode == 0x1b || cmdOpcode == 0x30) {
                return true;
            }
            return false;
        }
        /**
         * File IO: header 0x0B with these opcodes, or one of the listed other headers whatever the
         * opcode. Fourth in the order, and also a reason to raise the link to high power before
         * sending.
         */
        private boolean isDeviceFileIOCmd(int headType, int cmdOpcode) {
            if(headType == 0x0B){
                if(cmdOpcode == 0x19 || cmdOpcode == 0x29 || cmdOpcode == 0x68 || cmdOpcode == 0x46 || cmdOpcode == 0x48 ||
                        cmdOpcode == 0x53 || cmdOpcode == 0x56 || cmdOpcode == 0x57 || cmdOpcode == 0x58 || cmdOpcode == 0x5c) {
                    return true;
                }
            }else {
                if(headType == 0x50 || headType == 0x51 || headType == 0x64 || headType == 0x65 || headType == 0x66 || headType == 0x67
                        || headType == 0x68 || headType == 0x67 || headType == 0x69) return true;
            }
            return false;
        }
        /**
         * High-priority control: header 0x0B with these opcodes; the first one found in the queue
         * is sent next.
         */
        private boolean isDeviceHighCtrlCmd(int headType, int cmdOpcode) {
            if(headType != 0x0B)return false;
            if(cmdOpcode == 0x00 || cmdOpcode == 0x0D || cmdOpcode == 0x11 || cmdOpcode == 0x21 ||  cmdOpcode == 0x22 ||
                    cmdOpcode == 0x23 || cmdOpcode == 0x24 || cmdOpcode == 0x42 || cmdOpcode == 0x43 || cmdOpcode == 0x62 ||
                    cmdOpcode == 0x63 || cmdOpcode == 0x64 || cmdOpcode == 0x33) {
                return true;
            }
            return false;
        }
    }
}
