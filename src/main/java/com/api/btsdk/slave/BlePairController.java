/*
 * Drives classic Bluetooth discovery and bonding for one remembered device, whose address and name
 * are kept through SpApi, and reports progress to a DeviceViewModel as BleEvent objects. A pairing
 * flow runs through pair or doPair, then createBond, with a delayed retry on a Handler; onBoundEnd
 * and onConnect then rearm timeouts around the modal dialog shown by onStartLoading. The
 * progressDialog field doubles as a flag: mPairTimeout, mRePairTimeout and mTimeoutOta act only
 * while a dialog is shown, and onStopLoading cancels three of the callbacks and clears the dialog.
 * A BleBroadcastDelegator is switched on before operations and off by onReset. Construction also
 * starts BLeGattService unless the context already is one.
 */
package com.api.btsdk.slave;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.api.btsdk.R;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.DeviceViewModel;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Controls Bluetooth discovery, bonding and the pairing progress dialog.
 */
public class BlePairController extends BleController implements Closeable {
    private static final String TAG = "BlePairController";
    private final Context context;
    private final BluetoothAdapter bluetooth;
    private final BleBroadcastDelegator broadcastReceiverDelegator;
    ProgressDialog progressDialog;
    final DeviceViewModel vm;
    /**
     * Armed for 30 s by onStartLoading and onConnect, and for 35 s by onBoundEnd. It closes any
     * dialog. If SpApi records no bond, it shows the pairing-failure toast, stores the
     * unpair_timeout flag and calls unPair, which posts event 40 before event 24 is posted here.
     * If SpApi records a bond, it posts only event 57.
     */
    final Runnable mTimeout = () -> {
        if(progressDialog!=null){
            onStopLoading();
        }
        Context context = getContext();
        if(!SpApi.isBleBound()){
            Logger.w(TAG,"Runnable mTimeout SpApi.isBleBound=" + SpApi.isBleBound());
            onTimeoutToast(context.getString(R.string.toast_pair_fail));
            SpApi.setObj("unpair_timeout",true);
            unPair();
            getVm().setBleEvent(new BleEvent(24));
        }else {
            getVm().setBleEvent(new BleEvent(57));
        }
    };
    /**
     * Posted by onConnect(address, false). It reruns onConnect for the stored address with isOk
     * true, which posts another connect event and arms mTimeout for 30 s.
     */
    final Runnable mRePairTimeout = () -> {
        if(progressDialog!=null){
            // connect TimeOut 30S + re-pair
            onConnect(SpApi.getBtAddress(), true);
        }
    };
    /** 等待系统配对界面 */
    final Runnable mPairTimeout = () -> {
        if(progressDialog!=null){
            // Runs 9 s after doPair. onStopLoading nulls pairingDevice, so a cancelled flow cannot
            // bond again here. The plain createBond call lets the system pick the transport, and
            // clearing the field makes the retry happen once.
            if (this.pairingDevice != null) {
                this.pairingDevice.createBond();
                pairingDevice = null;
            }
        }
    };
    /**
     * Posted for 30 minutes by onStartUpgrading; it closes the dialog without the completion toast
     * that onStopUpgrading shows.
     */
    final Runnable mTimeoutOta = () -> {
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    };

    /**
     * Set by turnOnBluetoothAndScheduleDiscovery and consumed by onBluetoothStatusChanged once the
     * adapter reaches ON or OFF.
     */
    private boolean bluetoothDiscoveryScheduled;
    /**
     * Device waiting for the delayed bond retry in mPairTimeout.
     */
    private BluetoothDevice pairingDevice;
    /**
     * Device whose bond request was accepted. Non-null means isPairingInProgress;
     * getPairingDeviceStatus clears it once the state leaves BOND_BONDING.
     */
    private BluetoothDevice boundingDevice;

    BluetoothManager mBluetoothManager;
    Handler uiHandler;



    public BlePairController(Context context, DeviceViewModel vm, BluetoothAdapter adapter, BleDiscoveryDeviceListener listener) {
        this.vm=vm;
        this.context = context;
        bluetooth = adapter;
        broadcastReceiverDelegator = new BleBroadcastDelegator(context, listener, this, vm);
        mBluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(!(context instanceof BLeGattService)){
            context.startService(new Intent(context, BLeGattService.class));
        }
        // Handler() binds to the constructing thread's Looper, so every timeout and retry runs on
        // that thread.
        uiHandler = new Handler();
    }

    public boolean isBluetoothEnabled() {
        return bluetooth.isEnabled();
    }

    public void startDiscovery() {
        Logger.d(TAG,"Bluetooth startDiscovery");
        // clearPair removes leftover bonds only when no address is stored, so it must run before a
        // new scan begins.
        clearPair();
        broadcastReceiverDelegator.setEnabled(true);
        broadcastReceiverDelegator.onDeviceDiscoveryStarted();
        // An ongoing scan is cancelled first so the new startDiscovery call starts a fresh scan.
        if (bluetooth.isDiscovering()) {
            stopDiscovery();
        }

        boolean foundDevice = bluetooth.startDiscovery();
        // false means the scan did not start, so the end is reported at once rather than waiting
        // for a broadcast that will not come.
        if (!foundDevice) {
            Logger.d(TAG,"StartDiscovery returned false. Maybe Bluetooth isn't on?");
            broadcastReceiverDelegator.onDeviceDiscoveryEnd();
        }
    }

    public void stopDiscovery() {
        Logger.d(TAG,"Bluetooth stopDiscovery");
        if (bluetooth != null && bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
        }
    }

    public void turnOnBluetooth() {
        Logger.d(TAG,"Enabling Bluetooth.");
        broadcastReceiverDelegator.onBluetoothTurningOn();
        bluetooth.enable();
    }

    /**
     * No bond request is made here. The device is treated as already bonded through
     * onBoundEnd(true, device), which stores it, arms mTimeout and posts a connect event.
     */
    public void pair(BluetoothDevice device) {
        Logger.i(TAG, "pair bleName=" + device.getName() + " btMac=" + device.getAddress());
        broadcastReceiverDelegator.setEnabled(true);
        vm.setDeviceState(DeviceState.STATE_BOUNDING);

        onBoundEnd(true, device);
    }

    void doPair(BluetoothDevice device) {
        Logger.i(TAG, "doPair bleName=" + device.getName() + " btMac=" + device.getAddress());
        broadcastReceiverDelegator.setEnabled(true);
        // The target's address and name are stored before bonding so that later matches and
        // timeouts refer to this device.
        SpApi.setBtAddress(device.getAddress());
        SpApi.setBleName(device.getName());
        if (bluetooth.isDiscovering()) {
            stopDiscovery();
        }
        Logger.e(TAG, "Bluetooth bonding with device: +++ " + deviceToString(device));
        boolean bonded = createBond(device);
        Logger.d(TAG, "Bounding outcome : " + bonded);
        // boundingDevice is set only when the request was accepted, while pairingDevice is always
        // set so the 9 s retry can try again.
        if (bonded) {
            this.boundingDevice = device;
        }
        this.pairingDevice = device;

        // 等待系统配对界面
        uiHandler.postDelayed(mPairTimeout, 9000);
    }
    /**
     * For dual-mode devices, the hidden createBond(int) is invoked by reflection with
     * TRANSPORT_BREDR to force the classic transport. Any exception or a false result falls back
     * to the public createBond(). Other device types go straight to the fallback.
     */
    boolean createBond(BluetoothDevice device){
        if(device==null){
            return false;
        }
        int type = device.getType();
        boolean value=false;
        if(type==BluetoothDevice.DEVICE_TYPE_DUAL){
            try {
                Method createBondMethod = BluetoothDevice.class.getDeclaredMethod("createBond", int.class);
                createBondMethod.setAccessible(true);
                value = (Boolean) createBondMethod.invoke(device, BluetoothDevice.TRANSPORT_BREDR);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Logger.e(TAG, "createBond TRANSPORT_BREDR = " +  value );
        if(!value){
            value = device.createBond();
        }
        return value;
    }

    /**
     * Uses only the public createBond, with no transport choice. getRemoteDevice throws
     * IllegalArgumentException for a malformed address.
     */
    public boolean onPair(String mac) {
        BluetoothDevice device = bluetooth.getRemoteDevice(mac);
        Logger.d(TAG, "Bluetooth bonding with device: " + deviceToString(device));
        boolean bonded = device.createBond();
        Logger.d(TAG, "Bounding outcome : " + bonded);
        if (bonded) {
            this.boundingDevice = device;
        }
        return bonded;
    }


    /**
     * Removes the bond of every bonded device matching both the stored name and the stored
     * address.
     */
    public void doUnPair() {
        Logger.i(TAG,"doUnPair");
        String sabBleName = SpApi.getBleName();
        String btAddress = SpApi.getBtAddress();
        Set <BluetoothDevice > bondedDevices = bluetooth.getBondedDevices();

        for (BluetoothDevice bondedDevice : bondedDevices) {
            Logger.e(TAG, "doUnPair1: " + bondedDevice);
            if (TextUtils.equals(sabBleName,bondedDevice.getName())
                    && TextUtils.equals(btAddress,bondedDevice.getAddress())) {
                try {
                    // The stored address is cleared before removeBond is called, so isPaired
                    // returns false afterwards even if the removal fails.
                    SpApi.setBtAddress("");
                    Logger.d(TAG,"unPair: "+removeBond(bondedDevice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Acts only when no address is stored; it then removes the bond of every device whose name
     * starts with the prefix below.
     */
    public void clearPair() {
        Logger.i(TAG,"clearPair");
        String btAddress = SpApi.getBtAddress();
        if(!TextUtils.isEmpty(btAddress)){
            return;
        }
        Set<BluetoothDevice> bondedDevices = bluetooth.getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            String bleName = bondedDevice.getName();
            if(bleName!=null && bleName.startsWith("Y09-")){
                try {
                    Logger.d(TAG,"unPair: "+removeBond(bondedDevice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same name-and-address match as doUnPair(), but leaves the stored address untouched.
     */
    void doUnPair(String bleName, String btMac) {
        Logger.i(TAG,"doUnPair");

        Set <BluetoothDevice > bondedDevices = bluetooth.getBondedDevices();

        for (BluetoothDevice bondedDevice : bondedDevices) {
            Logger.e(TAG, "doUnPair2: " + bondedDevice);

            if (TextUtils.equals(bleName, bondedDevice.getName())
                    && TextUtils.equals(btMac, bondedDevice.getAddress())) {
                try {
                    Logger.d(TAG,"unPair: "+removeBond(bondedDevice));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Removes no bond. It cancels the main timeout and the pair retry, then posts event 40.
     */
    public void unPair() {
        Logger.d(TAG,"unPair");
        uiHandler.removeCallbacks(mTimeout);
        uiHandler.removeCallbacks(mPairTimeout);

        vm.setBleEvent(new BleEvent(40));
    }

    /**
     * Returns true only when SpApi records a bond and a bonded device matches both the stored name
     * and the stored address.
     */
    public boolean isDeviceBounded() {
        if(!SpApi.isBleBound()){
            return false;
        }
        String name = SpApi.getBleName();
        String mac = SpApi.getBtAddress();
        Logger.i(TAG, "isDeviceBounded name=" + name + " addr=" + mac);
        Set < BluetoothDevice > pairedDevices = bluetooth.getBondedDevices();
        boolean bounded=false;
        for (BluetoothDevice bondedDevice : pairedDevices) {
            if (TextUtils.equals(name, bondedDevice.getName())
                    && TextUtils.equals(mac, bondedDevice.getAddress())) {
                bounded=true;
                break;
            }
        }
        // With no match, the view model state is reset to STATE_NONE unless the current value
        // compares equal to 0.
        if(!bounded){
            DeviceState value = vm.getDeviceState().getValue();
            if(!value.equals(0)){
                vm.setDeviceState(DeviceState.STATE_NONE);
            }
        }
        return bounded;
    }

    /**
     * Matches by address only, unlike isDeviceBounded. An empty stored address or no recorded bond
     * returns false before the bonded set is read.
     */
    public boolean isPaired() {
        boolean result = false;
        String btAddress = SpApi.getBtAddress();
        boolean isBleBount = SpApi.isBleBound();
        if ((!isBleBount) || TextUtils.isEmpty(btAddress)) {
            return false;
        }
        Set <BluetoothDevice > pairedDevices = bluetooth.getBondedDevices();
        for (BluetoothDevice bondedDevice : pairedDevices) {
            String tempBtAddr = bondedDevice.getAddress();
            if (TextUtils.equals(btAddress, tempBtAddr)) {
                result = true;
                break;
            }
        }
        return result;

    }

    public boolean isBtEnabled() {
        // Reads the adapter from BluetoothManager, not the adapter passed to the constructor.
        return (mBluetoothManager!=null && mBluetoothManager.getAdapter().isEnabled());
    }
    /**
     * Invokes the hidden removeBond() by reflection. It returns false when the lookup or the call
     * fails with one of the three caught exceptions.
     */
    public static boolean removeBond(BluetoothDevice btDevice)  {
        Boolean value=false;
        try {
            Method m = BluetoothDevice.class.getMethod("removeBond");
            value = (Boolean) m.invoke(btDevice);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }

    public boolean isAlreadyPaired(BluetoothDevice device) {
        // Relies on BluetoothDevice.equals, which compares addresses.
        return bluetooth.getBondedDevices()
                .contains(device);
    }

    // DEBUG
    public static String deviceToString(BluetoothDevice device) {
        return "[Address: " + device.getAddress() + ", Name: " + device.getName() + "]";
    }

    @Override
    public void close() {
        broadcastReceiverDelegator.close();
    }

    public boolean isDiscovering() {
        return bluetooth.isDiscovering();
    }

    /**
     * Unlike stopDiscovery, this also reports the end of discovery to the delegate, but only when
     * a scan was running.
     */
    public void cancelDiscovery() {
        if (bluetooth == null) {
            return;
        }
        if (bluetooth.isDiscovering()) {
            stopDiscovery();
            broadcastReceiverDelegator.onDeviceDiscoveryEnd();
        }
    }

    DeviceViewModel getVm() {
        return vm;
    }

    Context getContext(){
        return this.context;
    }

    public void onTimeoutToast(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void onStartLoading(){
        // mTimeout is armed before the dialog opens. The arguments true and false make the dialog
        // indeterminate and not cancelable.
        uiHandler.postDelayed(mTimeout, 30000);
        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.ble_connect_device, SpApi.getBleName()),
                true, false);
        progressDialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void onStopLoading(){
        Logger.i(TAG, "onStopLoading");
        // Nulling pairingDevice stops an already queued mPairTimeout from bonding again.
        // mTimeoutOta is not cancelled here.
        pairingDevice = null;
        uiHandler.removeCallbacks(mRePairTimeout);
        uiHandler.removeCallbacks(mTimeout);
        uiHandler.removeCallbacks(mPairTimeout);
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
    public void onStartUpgrading(){
        // 30*60*1000 = 1,800,000 ms, or 30 minutes. This dialog shares progressDialog with the
        // connect dialog, so onStopLoading and mTimeout also close it.
        uiHandler.postDelayed(mTimeoutOta, 30*60*1000);
        progressDialog = ProgressDialog.show(context, "", "正在升级固件...",
                true, false);
        progressDialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void onStopUpgrading(){
        uiHandler.removeCallbacks(mTimeoutOta);
        // The completion toast appears only while the dialog is still shown, that is, when
        // mTimeoutOta has not yet fired.
        if(progressDialog!=null){
            Toast.makeText(context, R.string.toast_firmware_transfer_completed, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            progressDialog=null;
        }
    }

    public void turnOnBluetoothAndScheduleDiscovery() {
        bluetoothDiscoveryScheduled = true;
        turnOnBluetooth();
    }

    public void onBluetoothStatusChanged() {
        if (bluetoothDiscoveryScheduled) {
            // Intermediate adapter states such as TURNING_ON match no case and keep the flag set
            // for the next change.
            switch (bluetooth.getState()) {
                case BluetoothAdapter.STATE_ON: {
                    Logger.d(TAG,"Bluetooth succesfully enabled, starting discovery");
                    startDiscovery();
                    bluetoothDiscoveryScheduled = false;
                }
                break;
                case BluetoothAdapter.STATE_OFF:
                    Logger.d(TAG,"Error while turning Bluetooth on.");
                    Toast.makeText(context, "Error while turning Bluetooth on.", Toast.LENGTH_SHORT).show();
                    bluetoothDiscoveryScheduled = false;
                    break;
            }
        }
    }

    /**
     * Clears boundingDevice once the state is BOND_BONDED or BOND_NONE. A bond that just finished
     * therefore returns BOND_BONDED on the first call and BOND_NONE on the next.
     */
    public int getPairingDeviceStatus() {
        if (boundingDevice == null) {
            return BluetoothDevice.BOND_NONE;
        }
        int bondState = boundingDevice.getBondState();
        if (bondState != BluetoothDevice.BOND_BONDING) {
            this.boundingDevice = null;
        }
        return bondState;
    }

    public String getPairingDeviceName() {
        return getDeviceName(boundingDevice);
    }

    /**
     * Get device user-friendly name
     *
     * @param device the device
     * @return device name or address if name cannot be resolved
     */
    public static String getDeviceName(BluetoothDevice device) {
        String name = device.getName();
        if (name == null) {
            name = device.getAddress();
        }
        return name;
    }



    /**
     * Is device pairing in progress
     *
     * @return true if pairing in progress
     */
    public boolean isPairingInProgress() {
        return boundingDevice != null;
    }

    public BluetoothDevice getBoundingDevice() {
        return boundingDevice;
    }

    public void setBoundingDevice(BluetoothDevice boundingDevice) {
        this.boundingDevice = boundingDevice;
    }

    /**
     * On success, the pair retry is cancelled and mTimeout is restarted at 35 s, the device is
     * stored, and event 10 is posted with its address. On failure, the dialog and all of its
     * timers are stopped. In both cases the delegate is disabled.
     */
    public void onBoundEnd(boolean success, BluetoothDevice device){
        Logger.e(TAG,"onBoundEnd: success +++ = "+device);
        if(success && device!=null){
            uiHandler.removeCallbacks(mPairTimeout);
            uiHandler.removeCallbacks(mTimeout);
            uiHandler.postDelayed(mTimeout, 35000);

            SpApi.setBtAddress(device.getAddress());
            SpApi.setBleName(device.getName());
            vm.setBleEvent(new BleEvent(10, SpApi.getBtAddress()));
        }else{
            onStopLoading();
        }
        onReset();
    }


    /**
     * Stops any scan and cancels the pair retry. While a dialog is shown, failure arms the 30 s
     * re-pair and success rearms mTimeout for 30 s; with no dialog, no timer is set. Event 10 is
     * always posted and the delegate is disabled.
     */
    public void onConnect(String address, boolean isOk){
        Logger.e(TAG,"onConnect: success +++ = "+address);

        if(this.bluetooth .isDiscovering()){
            stopDiscovery();
        }
        uiHandler.removeCallbacks(mPairTimeout);

        if(progressDialog!=null){
            uiHandler.removeCallbacks(mTimeout);
            if(!isOk){
                // connect TimeOut 30S + re-pair
                uiHandler.postDelayed(mRePairTimeout, 30000);
            }else{
                uiHandler.postDelayed(mTimeout, 30000);
            }
        }
        vm.setBleEvent(new BleEvent(10, address));
        onReset();
    }
    /**
     * Reconnects to the stored address without touching timers, the dialog or the delegate.
     */
    public void onConnect(){
        vm.setDeviceState(DeviceState.STATE_BOUNDING);
        Logger.e(TAG,"onConnect: +++ = "+SpApi.getBtAddress());
        vm.setBleEvent(new BleEvent(10, SpApi.getBtAddress()));
    }
    public void onDisconnect(){
        Logger.i(TAG,"onDisconnect++++");
        vm.setBleEvent(new BleEvent(14));
    }
    public boolean onReconnect(){
        DeviceState deviceState = vm.getDeviceState().getValue();
        Logger.i(TAG,"onReconnect++++ isBleBound="+SpApi.isBleBound()+" getBtAddress="+SpApi.getBtAddress()
                +" BleState="+deviceState.getState());
        // A connect event is posted only when a bond is recorded, the address is non-empty and the
        // state code is neither 32 nor 8. The return value tells whether the event was posted.
        if(SpApi.isBleBound() && !TextUtils.isEmpty(SpApi.getBtAddress())
                && deviceState.getState()!= 32
                && deviceState.getState()!= 8 ){
            vm.setBleEvent(new BleEvent(10, SpApi.getBtAddress()));
            return true;
        }
        return false;
    }

    public void onReset(){
        broadcastReceiverDelegator.setEnabled(false);
    }

    public void onEnable(){
        broadcastReceiverDelegator.setEnabled(true);
    }
}
