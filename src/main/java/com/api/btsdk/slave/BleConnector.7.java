package com.api.btsdk.slave;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import com.api.btsdk.executor.JobExecutorBleWork;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.serve.MediaServe;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.store.FileTask;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.ConnInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Owns the single GATT connection to the watch: connecting, changing connection priority,
 * disconnecting, unbinding and logging out. All timed work goes through mTransferHandler.
 */
public class BleConnector {
    private static final String TAG;

    public final static UUID UUID_SERVER1;
    public final static UUID UUID_CHAR;
    public final static UUID UUID_NOTIFY;

    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;

    private BluetoothGattCharacteristic mBluetoothGattCharacteristic;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * 0 after a disconnect and 1 once connectGatt has been issued. isConnected() needs 2 or more
     * plus a characteristic, and isLogin() needs exactly 3.
     */
    private int mConnectionState = 0;
    /**
     * 0 means no unpair is running, 1 means an unpair job is running, and 2 means the watch
     * answered the unbind request. The job always sets it back to 0 when it ends.
     */
    private volatile int unpair_wait_flag = 0;

    BLeGattService service;
    Handler mTransferHandler;

    private final DataEmitter dataEmitter;
    private final DataReceiver dataReceiver;

    private static BleResponse mBleResponse;

    File getFilesDir() {
        return service.getFilesDir();
    }

    AssetManager getAssets() {
        return service.getAssets();
    }

    /**
     * Turns notifications off on every characteristic of UUID_SERVER1 except UUID_CHAR by writing
     * the disable value to its UUID_NOTIFY descriptor. Other services are only logged.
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
                    // A failure on one characteristic is printed and the loop moves on to the next
                    // one.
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
     * Any reflection failure is only logged, so callers carry on as if the cache had been
     * refreshed.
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
        return mConnectionState >= 2 && mBluetoothGattCharacteristic != null;
    }

    boolean isLogin() {
        return mConnectionState == 3 && mBluetoothGattCharacteristic != null;
    }


    /**
     * The cache is refreshed before close() while the gatt object is still live. Setting the field
     * to null turns repeated calls into no-ops.
     */
    public void onClose() {
        if (mBluetoothGatt != null) {
            refreshDeviceCache();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * The address is cleared and isStop is set before the null checks, so they take effect even
     * when there is no adapter or gatt.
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
        // Clearing the characteristic first makes isConnected() false right away, before the
        // disconnect completes.
        mBluetoothGattCharacteristic = null;
        mBluetoothGatt.disconnect();
        // With reset true the device state is left unchanged. startConnect uses this so a
        // reconnect is not reported as a disconnect.
        if (!reset) {
            vm.setDeviceState(5);
        }
        MediaServe.onStop();
        mConnectionState = 0;
        Logger.w(TAG, "BluetoothAdapter disconnect reset=" + reset);
        // The gatt is closed 300 ms later, not here. Follow-up steps therefore wait longer (600 ms
        // in unPair and logout, 800 ms in startConnect), so they run after the close.
        post(this::onClose, 300);
    }

    float ackSfactor = 0, ackFfactor = 0, ackScale = 0;
    int ioTxDelayFactor = 0;
    int bleInterval = 12;
    long connectStartTime = 0;
    boolean isStop = false;

    private static volatile boolean isInSyncTask = false;

    private DeviceViewModel vm;


    /**
     * Runs on mTransferHandler. Every call clears the ack factors and sets ioTxDelayFactor back to
     * 10.
     */
    public void doConnect(String address, boolean autoConnect) {
        ackSfactor = 0;
        ackFfactor = 0;
        ackScale = 0;
        ioTxDelayFactor = 10;
        FileTask.reset();
        // A gatt left over for the same address is closed rather than reused. A new gatt is always
        // created below.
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
            vm.setDeviceState(8);
            vm.setBleEvent(173);
            // dual-mode devices are connected over the LE transport
            if (device.getType() == 3) {
                mBluetoothGatt = device.connectGatt(service, autoConnect, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = device.connectGatt(service, autoConnect, mGattCallback);
            }
            Logger.d(TAG, "Trying to create a new connection. ");
            // The address and state 1 are recorded only after connectGatt returns. A thrown error
            // leaves both as they were.
            mBluetoothDeviceAddress = address;
            mConnectionState = 1;
        } catch (Throwable e) {
            Logger.e(e, TAG, e.getMessage());
        }
    }

    /**
     * Sends message 1 after 200 ms. Without a handler this does nothing.
     */
    public void startMsgLoop() {
        if (mTransferHandler != null) {
            mTransferHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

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
     * Only bonded devices count, and the address is compared case-insensitively. If the hidden
     * isConnected method fails, the result is false.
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
     * Removes the binding locally and on the server, removes the OS bond, clears the stored
     * binding and then decides whether to reconnect. Server errors are only logged.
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
        // The name must be read before SpApi.setBleName("") runs further down, or the name match
        // below would never succeed.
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
            // A bond is removed only when both the name and the address match.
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
        vm.setDeviceState(0);
        // The fallback takes the first remaining bound device.
        if (deviceList != null && deviceList.size() > 0) {//如果存在设备列表就进入再连接逻辑
            BindDeviceList.DeviceItem lastItem = null;
            if(!TextUtils.isEmpty((CharSequence) SpApi.getObj("last-address",""))){//尝试拿上一次连接上的蓝牙设备
                lastItem = deviceList.getDeviceItemByMac((String) SpApi.getObj("last-address",""));
            }
            // On reasons 1 and 2, if the last connected address is still in the list, the UI is
            // left to drive the reconnect.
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
            vm.setDeviceState(0);
            vm.setBleEvent(15);
        }
    }

    static final List<RequestItem> mRequestQueue;

    /**
     * Does nothing while a previous unpair job is still marked as running. All the work runs on
     * the BLE executor thread.
     */
    public synchronized void unPair(final int reason) {
        Logger.i(TAG, "unPair notify watch recover unpair_wait_flag=" + unpair_wait_flag+" reason="+reason+" isBleBound="+SpApi.isBleBound());
        if (unpair_wait_flag == 0) {
            JobExecutorBleWork.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    unpair_wait_flag = 1;//正在解绑定
                    mRequestQueue.clear();

                    vm.setDeviceState(reason);
                    // The watch is told about the unbind only with reason 3 and a live connection.
                    // Any other case goes straight to local cleanup.
                    if (isConnected() && reason == 3) {//解绑定时蓝牙连接状态通知手表解绑定
                        Logger.d(TAG, "onDeviceUnbind");
                        dataEmitter.onDeviceUnbind(new DataCallback() {
                            @Override
                            public void onCallback(BleResponse response) {
                                dataReceiver.onDeviceUnbind_callback(response);
                                unpair_wait_flag = 2;//解绑定流程完成
                            }
                        });
                        // 1000 polls of 5 ms give at most 5 s to wait for the watch's callback.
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
                    final String btmac = SpApi.getBtAddress();
                    SpApi.setBtAddress("");//清空绑定时的蓝牙mac地址
                    if (isConnected()) {
                        if (mBleResponse != null) {
                            mBleResponse.close();
                            mBleResponse = null;
                        }
                        // The 600 ms delay lets the gatt close posted by disconnect (300 ms) run
                        // before doUnPair.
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
                    // This runs right after posting doUnPair, so a new unPair call can be accepted
                    // before doUnPair has run.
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
                mRequestQueue.clear();
                SpApi.setObj("need_pair_ack", false);
                SpApi.setBtAddress("");//清空绑定时的蓝牙mac地址
                SpApi.setBleName("");//清空绑定时的蓝牙名称
                SpApi.setUserPair(false);
                SpApi.setBoundID(null);
                // The current list is saved as a backup before being replaced by an empty one.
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
                            vm.setDeviceState(0);
                            vm.setBleEvent(new BleEvent(12));
                            vm.setBleEvent(173);
                        }
                    }, 600);
                } else {
                    mTransferHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vm.setDeviceState(0);
                            vm.setBleEvent(new BleEvent(12));
                            vm.setBleEvent(173);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Thresholds on bleInterval: below 21 is high, 21 to 50 is balanced, above 50 is low. The
     * three ranges do not overlap, and the default of 12 counts as high.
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
     * isStop is cleared even when the call returns early. The connect itself is posted to
     * mTransferHandler.
     */
    void connect(final String address, boolean autoConnect) {
        Logger.e(TAG, "start connecting... address=" + address+" autoConnect="+autoConnect);
        removeMessages(32);
        isStop = false;
        if (mBluetoothAdapter == null || mTransferHandler == null || TextUtils.isEmpty(address)) {
            Logger.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }
        connectStartTime = System.currentTimeMillis();
        mTransferHandler.post(() -> doConnect(address, autoConnect));
    }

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

    private long last_change_pri_high_time = 0;
    long bleLastCtrlTime = 0;
    long bleHighTime = 0;

    /**
     * Pending 21, 22 and 23 messages are dropped first, so only the newest request survives.
     * Nothing is requested before state 2.
     */
    public void requestConnectionPriority(int event) {
        removeMessages(21);
        removeMessages(23);
        removeMessages(22);
        if (mBluetoothGatt == null || mConnectionState < 2) {
            return;
        }
        switch (event) {
            case 21:
                long gapM = System.currentTimeMillis() - bleLastCtrlTime;
                Logger.i(TAG, "requestConnectionPriority EVENT_CONN_PRI_BALANCED queue_size=" + mRequestQueue.size() + " isInSyncTask=" + isInSyncTask() + " bleInterval=" + bleInterval + " gapTime=" + gapM);
                // Balanced is requested only when idle, not already balanced, and more than 3 s
                // after the last high request.
                if (!SpApi.isChatting() && isConnected() && !isInSyncTask() && mRequestQueue.size() == 0 && !isBalancePowerMode() && gapM > 3 * 1000) {//处于蓝牙业务处理空闲状态
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
                }
                break;
            case 22:
                long gapTime = System.currentTimeMillis() - bleLastCtrlTime;
                Logger.i(TAG, "requestConnectionPriority EVENT_CONN_PRI_LOW gapTime=" + gapTime + " isInSyncTask=" + isInSyncTask()+" bleInterval="+bleInterval);
                if (gapTime > 3 * 1000 && isConnected() && mRequestQueue.size() == 0 && !isInSyncTask() && isBleIdel() && !SpApi.isChatting()) {//处于蓝牙业务处理空闲状态
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
                } else {
                    // While not idle, a high-priority request is scheduled again 3 s later.
                    send(23, 3 * 1000L);
                }
                break;
            case 23:
                long gapHTime = System.currentTimeMillis() - bleHighTime;
                // This is recorded even when high is not actually requested below, so it also
                // delays the balanced and low requests.
                bleLastCtrlTime = System.currentTimeMillis();
                Logger.i(TAG, "requestConnectionPriority CONNECTION_PRIORITY_HIGH bleInterval=" + bleInterval+" gapHTime="+gapHTime);
                // High is requested at most once every 3 s and never while already in high mode.
                if (isConnected() && gapHTime > 3 * 1000 && !isHighPowerMode()) {
                    bleHighTime = System.currentTimeMillis();
                    Logger.w(TAG, "requestConnectionPriority call system CONNECTION_PRIORITY_HIGH");
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    if (last_change_pri_high_time == 0) {
                        last_change_pri_high_time = bleLastCtrlTime;
                    }
                    // Time since the first high request. For example, a first request at 0 s and a
                    // repeat at 7 s gives 7000, which asks for a high connect. A repeat at 13 s
                    // gives 13000, which raises event 13.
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
     * Resets pending responses, queued requests and timers before connecting again. Message 30 is
     * armed at 15 s only on a first attempt, not on a retry.
     */
    public void startConnect(String address, boolean autoConnect, boolean isTimeout) {
        Logger.i(TAG, "startConnect address=" + address + " autoConnect=" + autoConnect + " isRetry=" + isTimeout);
        if (mBleResponse != null) {
            mBleResponse.close();
            mBleResponse = null;
        }
        mRequestQueue.clear();
        removeMessages(30);
        removeMessages(31);
        removeMessages(32);

        // Message 29 is armed only if it is not already pending, so retries do not push its 8 s
        // deadline back.
        if (!hasMessages(29)) {
            send(29, 8000L);
        }

        disconnect(true);
        // The gatt is still set here because disconnect closes it after 300 ms. The 800 ms delay
        // makes the new connect run after that close.
        if (mBluetoothGatt != null) {
            post(() -> connect(address, autoConnect), 800);
        } else {
            connect(address, autoConnect);
        }

        if (!isTimeout) {
            send(30, 15000L);
        }
    }

    public void startConnect(String address, boolean autoConnect) {
        startConnect(address, autoConnect, false);
    }

    public void connectDevice(String mac) {
        startConnect(mac, false);
    }

}
