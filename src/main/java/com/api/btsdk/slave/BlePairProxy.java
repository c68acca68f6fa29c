/*
 * Links a BLeGattService to BlePairController: it builds the controller with the service's view
 * model and the system adapter, and receives the controller's discovery and bond callbacks as its
 * listener. Discovery stops once the stored device is seen. When a tracked bond completes, user
 * pairing is recorded and event 57 is posted through the service. createBond here records the
 * device on the controller and re-enables its delegate only when the classic-transport attempt
 * succeeds.
 */
package com.api.btsdk.slave;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;

import java.lang.reflect.Method;

public class BlePairProxy implements BleDiscoveryDeviceListener {
    static final String TAG="BlePairProxy";

    final DeviceViewModel vm;
    BlePairController pairController;

    BluetoothDevice mBluetoothDevice;
    final BLeGattService service;
    public BlePairProxy(BLeGattService service) {
        this.service = service;
        this.vm = ViewModelKi.getDeviceViewModel(service);
        BluetoothManager bluetoothManager = (BluetoothManager)service.getSystemService(Context.BLUETOOTH_SERVICE);
        pairController = new BlePairController(service, vm, bluetoothManager.getAdapter(), this );
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void onStart() {
        pairController.startDiscovery();
    }
    public void onFinishPair() {
        pairController.cancelDiscovery();
    }
    public boolean isUserUnpaired() {
        // True when user pairing was recorded but the stored address is no longer bonded while
        // Bluetooth is on.
        return SpApi.isUserPair() && !pairController.isPaired() && pairController.isBtEnabled();
    }
    public boolean createBond(BluetoothDevice device){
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
        // A bond made through the public fallback is not recorded on the controller, so
        // onDevicePairingEnded ignores it.
        if(!value){
            value = device.createBond();
        }else{
            pairController.setBoundingDevice(device);
            pairController.onEnable();
        }
        return value;
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        // The scan ends only when both the address and the name match the stored device.
        if(TextUtils.equals(SpApi.getBtAddress(), device.getAddress())
                && TextUtils.equals(SpApi.getBleName(), device.getName()) ){
            onFinishPair();
        }
    }

    @Override
    public void onDeviceDiscoveryStarted() {

    }

    @Override
    public void onDeviceDiscoveryEnd() {

    }

    @Override
    public void onBluetoothTurningOn() {
        vm.setBleEvent(new BleEvent(71));
    }

    @Override
    public void onBluetoothStatusChanged() {

    }

    @Override
    public void setBleGapController(BleController pairController) {

    }

    @Override
    public void onDevicePairingEnded() {
        // Acts only while the controller tracks a device. getPairingDeviceStatus clears that
        // device on BOND_BONDED or BOND_NONE, so a later callback does nothing. BOND_BONDING waits
        // for the next callback.
        if (pairController.isPairingInProgress()) {
            int status = pairController.getPairingDeviceStatus();
            Logger.e(TAG, "onDevicePairingEnded: ++++++ "+status);
            pairController.getBoundingDevice();
            switch (status) {
                case BluetoothDevice.BOND_BONDING:
                    break;
                case BluetoothDevice.BOND_BONDED:

                    SpApi.setUserPair(true);
                    pairController.onReset();
                    // Event 57 is handed to the service's post with 300 rather than posted
                    // directly.
                    service.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e(TAG, "onDevicePairingEnded: ++++++ BOND_BONDED");
                            vm.setBleEvent(new BleEvent(57));
                        }
                    },300);
                    break;
                case BluetoothDevice.BOND_NONE:
                    pairController.onReset();
                    break;
            }
        }
    }
}
