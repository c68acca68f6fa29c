/*
 * Callbacks through which BleBroadcastDelegator gives its listener a BleController and reports
 * discovery, pairing and adapter state events.
 */
package com.api.btsdk.slave;

import android.bluetooth.BluetoothDevice;

/**
 * 广播监听器
 */
public interface BleDiscoveryDeviceListener {

    void setBleGapController(final BleController conn);
    void onDeviceDiscoveryStarted();
    void onDeviceDiscoveryEnd();
    void onDevicePairingEnded();
    void onDeviceDiscovered(final BluetoothDevice device);
    void onBluetoothStatusChanged();
    void onBluetoothTurningOn();
}
