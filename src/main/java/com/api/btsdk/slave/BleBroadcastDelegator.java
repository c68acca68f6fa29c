/*
 * Turns system Bluetooth and locale broadcasts into calls on a BleDiscoveryDeviceListener. The
 * constructor hands the listener its BleController and registers this receiver for five actions,
 * and close() undoes that registration. A locale change always posts a set-time BleEvent to the
 * DeviceViewModel, and an adapter turning on notifies a BlePairProxy listener, whatever the
 * enabled flag says. All other dispatch waits for setEnabled(true). Found devices must pass a type
 * and name filter before they reach the listener.
 */
package com.api.btsdk.slave;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.google.gson.Gson;

import java.io.Closeable;

/**
 * 广播接收
 */
public class BleBroadcastDelegator extends BroadcastReceiver implements Closeable {

    private final String TAG = "BroadcastReceiver";
    private final BleDiscoveryDeviceListener listener;
    /**
     * Starts false, so until setEnabled(true) is called the switch in onReceive never runs. Until
     * then only the locale handling and the BlePairProxy turn-on call happen.
     */
    boolean enabled = false;
    private final Context context;
    /**
     * Read with -1 as the fallback, so a bond broadcast that lacks this extra never matches the
     * value 1 that sets the user-cancel flag.
     */
    public static final String EXTRA_REASON = "android.bluetooth.device.extra.REASON";
    DeviceViewModel vm;

    public BleBroadcastDelegator(Context context,
                                 final BleDiscoveryDeviceListener listener,
                                 final BleController conn,
                                 DeviceViewModel vm) {
        this.vm = vm;
        this.listener = listener;
        this.context = context;
        // Done before registerReceiver below, so the listener already holds the controller when
        // the first broadcast is delivered.
        listener.setBleGapController(conn);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        Logger.d(TAG, "Incoming intent : " + action);

        // Checked before the enabled gate, so a BlePairProxy listener gets onBluetoothTurningOn
        // even while disabled. When enabled, the same broadcast also reaches
        // onBluetoothStatusChanged in the switch.
        if (listener instanceof BlePairProxy && BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int b_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (b_state == BluetoothAdapter.STATE_ON) {
                listener.onBluetoothTurningOn();
            }
            Logger.d(TAG, "Incoming intent : " + action + " state : " + intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0));
        }
        // Handled before the enabled gate and absent from the switch. The event value is a new
        // TimeInfo serialised to a JSON string by Gson.
        if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            TimeInfo timeInfo = new TimeInfo();
            Gson gson = new Gson();
            vm.setBleEvent(new BleEvent(BleEvent.EVENT_BLE_SET_TIME, gson.toJson(timeInfo)));
        }

        if (!isEnabled()) {
            /** when proxy is disabled, do not dispatch incoming broadcasts */
            return;
        }

        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device != null ? device.getName() : null;
                String btName = ((String)SpApi.getObj("bt-name",""));
                // Forwards only dual-mode devices whose name either starts with one of the fixed
                // prefixes (case-sensitive) or equals the stored bt-name setting ignoring case. A
                // device with a null name is dropped.
                if (device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL &&
                        (name != null &&
                                (name.startsWith("Y09") ||
                                        name.equalsIgnoreCase(btName) ||
                                        name.startsWith("WISE") ||
                                        name.startsWith("AY")) )) {
                    Logger.d(TAG, "Device discovered! " + BlePairController.deviceToString(device));

                    listener.onDeviceDiscovered(device);
                }
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // A reason of 1 sets the user-cancel-pair flag before pairing is reported as
                // ended; any other or missing reason skips it.
                if (intent.getIntExtra(EXTRA_REASON, -1) == 1) {
                    SpApi.setUserCancelPair(true);
                }
                Logger.e(TAG, "Bluetooth bonding state changed.+++++++++ EXTRA_REASON = " + intent.getIntExtra(EXTRA_REASON, -1));
                listener.onDevicePairingEnded();
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                Logger.d(TAG, "Bluetooth state changed. ");
                listener.onBluetoothStatusChanged();
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                Logger.d(TAG, "Bluetooth acl connected.");
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                Logger.d(TAG, "Discovery ended.");
                listener.onDeviceDiscoveryEnd();
                break;
        }
    }

    /**
     * These forwarders call the listener directly and skip the enabled gate, so they still work
     * while broadcast dispatch is off.
     */
    public void onDeviceDiscoveryStarted() {
        listener.onDeviceDiscoveryStarted();
    }

    public void onDeviceDiscoveryEnd() {
        listener.onDeviceDiscoveryEnd();
    }

    public void onBluetoothTurningOn() {
        listener.onBluetoothTurningOn();
    }

    @Override
    public void close() {
        Logger.e(TAG, "close: +++++++++++++++");
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so close() should run once per instance.
        context.unregisterReceiver(this);
    }
}
