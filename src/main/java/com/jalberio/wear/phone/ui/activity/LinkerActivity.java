/*
 * Connects the phone to one watch, given by the "name" and "mac" intent extras. It scans until a
 * device with that exact address is found, then hands it to BlePairController to bond. If another
 * device is already bound, that device's name and address are saved first and event 172 is
 * published for the new address. If the screen closes without a connection, event 172 for the
 * saved address is published again. BleEvent and DeviceState observers, the Bluetooth enable
 * prompt and delayed timeoutFinish callbacks decide when the screen closes. Everything it creates
 * is released in onDestroy.
 */
package com.jalberio.wear.phone.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleController;
import com.api.btsdk.slave.BleDiscoveryDeviceListener;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.slave.BlePairController;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.ui.ListInteractionListener;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;
import com.jalberio.wear.phone.util.DisplayUtils;

public class LinkerActivity extends BaseActivity implements ListInteractionListener<BluetoothDevice>,
        BleDiscoveryDeviceListener {

    private static final String TAG = "LinkerActivity";
    private static final int REQUEST_ENABLE_BT = 1;
    public static int REQUST_CODE_CONNECT = 1101;

    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.loading_progress)
    ImageView loadingProgress;
    @BindView(R.id.pair_prompt)
    TextView pairText;

    /**
     * Null whenever onCreate returned early because there was no adapter; onDestroy uses this to
     * know whether the receiver was registered.
     */
    BlePairController bluetooth;
    DeviceViewModel dvm;
    String btName = null;
    String btAddress = null;
    Handler uiHandle = null;
    boolean isResume = false;
    /**
     * Holds the DeviceState present when observing starts, or -1 once the first state has been
     * delivered.
     */
    int initDState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linker);
        ButterKnife.bind(this);
        ActionBar actbar = getSupportActionBar();
        if (actbar != null) {
            actbar.setTitle(getString(R.string.bt_bt_conn_des));
            actbar.setHomeButtonEnabled(false);
            actbar.setDisplayHomeAsUpEnabled(false);
            actbar.setHomeAsUpIndicator(
                    ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material));
        }

        uiHandle = new Handler();
        dvm = ViewModelKi.getDeviceViewModel(this);

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        btName = getIntent().getStringExtra("name");
        btAddress = getIntent().getStringExtra("mac");
        // Stored before the adapter check, so the requested name and address are saved even when
        // the screen closes at once.
        SpApi.setObj("bt-name", btName);
        SpApi.setObj("bt-address", btAddress);
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Registered before the controller is created; onDestroy unregisters only when the
        // controller is not null, so the two calls stay paired.
        registerReceiver(getBluetoothReceiver(), makeGattUpdateIntentFilter());

        bluetooth = new BlePairController(this,
                ViewModelKi.getDeviceViewModel(this), bluetoothManager.getAdapter(), this);

        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            Logger.i(TAG, "onCreate EVENT_BLE_DEVICE_CHANGE isBleBound="+SpApi.isBleBound());
            if (!SpApi.isBleBound()){
                // With no device bound, the scan starts after 500 ms.
                uiHandle.postDelayed(() -> startScanDevice(), 500);
            } else {
                // remember the currently bound device before switching to the new one
                SpApi.setObj("last-name", SpApi.getBleName());
                SpApi.setObj("last-address", SpApi.getBtAddress());
                // Scanning starts at once, and event 172 with the new address follows 1.5 s later.
                startScanDevice();
                uiHandle.postDelayed(() -> {
                    Logger.i(TAG, "start EVENT_BLE_DEVICE_CHANGE");
                    dvm.setBleEvent(new BleEvent(172, btAddress));
                }, 1500);
            }
        }
        // Reached only when an adapter exists; a scan may already be scheduled, or waiting for the
        // enable prompt.
        loadingText.setText(getString(R.string.bt_connecting, btName));
        ((AnimationDrawable) loadingProgress.getDrawable()).start();

        onStartObserve();
    }

    void onStartObserve() {
        // Events 11 and 24 stop loading and close the screen, 15 restarts the scan, 171 stops
        // loading and shows the pair prompt, and any other event is only logged.
        dvm.getBleEvent().observe(this, (event) -> {
            Logger.i(TAG, "onChanged event = " + event.getEvent());
            switch (event.getEvent()) {
                case 11:
                case 24:
                    bluetooth.onStopLoading();
                    finish();
                    break;
                case 15:
                    startScanDevice();
                    break;
                case 171:
                    bluetooth.onStopLoading();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pairText.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
            }
        });

        // the first state delivered on observe is ignored if it equals the current one
        initDState = ((DeviceState)dvm.getDeviceState().getValue()).getState();
        // Example: if initDState is 3 and the first delivery is 3, it is skipped. Any later 3 is
        // handled, because the first delivery always resets initDState to -1.
        dvm.getDeviceState().observe(this, (state) -> {
            Logger.w(TAG, "observe DeviceState: "+state.getState());
            if (state.getState() == initDState){
                Logger.w(TAG, "observe DeviceState: ignore first initDState="+initDState);
                initDState = -1;
                return;
            }
            initDState = -1;
            // This branch shows the failure toast and restarts the 5 s close timer.
            if (state.equals(1)) {//绑定失败
                Toast.makeText(this, getString(R.string.txt_bt_pair_failed), Toast.LENGTH_LONG).show();
                uiHandle.removeCallbacks(timeoutFinish);
                uiHandle.postDelayed(timeoutFinish, 5000);
                return;
            }
            if (state.equals(2)) {
                // This branch posts a 5 s close without removing one that is already pending.
                uiHandle.postDelayed(timeoutFinish, 5000);
                return;
            }
            // These branches close the screen on the next loop pass, replacing any pending timer.
            if (state.equals(0)) {
                uiHandle.removeCallbacks(timeoutFinish);
                uiHandle.post(timeoutFinish);
                return;
            }
            if (state.equals(4)) {
                uiHandle.removeCallbacks(timeoutFinish);
                uiHandle.post(timeoutFinish);
            }
        });
    }

    void onStopObserve() {
        // Only BleEvent observers are removed here; the DeviceState observer is bound to this
        // lifecycle and ends when the activity is destroyed.
        dvm.getBleEvent().removeObservers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        Logger.d(TAG, "onResume: +++++++++++");
        DisplayUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        Logger.d(TAG, "onPause: +++++++++++");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop: +++++++++++");
    }


    @Override
    protected void onDestroy() {
        // Removes the pending delayed callbacks so none can run after this activity is destroyed.
        if (uiHandle != null) uiHandle.removeCallbacksAndMessages(null);
        // Without a bound device the pairing connection is dropped; an existing bond keeps its
        // connection.
        SpApi.setObj("device_disconnect", false);
        onStopObserve();
        Logger.d(TAG, "onDestroy");
        if (bluetooth != null) {
            unregisterReceiver(getBluetoothReceiver());
            if (!SpApi.isBleBound()) {
                bluetooth.onDisconnect();
            }
        }
        closeDialog();
        if (bluetooth != null) {
            stopBleScanner();
            bluetooth.onStopLoading();
            bluetooth.close();
        }

        // If the new device is not connected, event 172 is published again for the saved previous
        // address. The key is then cleared, so this happens at most once per saved address.
        if (!dvm.isConnected() && !TextUtils.isEmpty((CharSequence) SpApi.getObj("last-address", ""))) {
            dvm.setBleEvent(new BleEvent(172, (String) SpApi.getObj("last-address", "")));
        }
        SpApi.setObj("last-address", "");
        super.onDestroy();
    }

    @Override
    public void startLoading() {
    }

    public void startScanDevice() {
        bluetooth.startDiscovery();
    }

    private void stopBleScanner() {
        bluetooth.cancelDiscovery();
    }

    /**
     * Shared by the state observer; removeCallbacks before each post keeps one copy pending in
     * most branches.
     */
    private Runnable timeoutFinish = new Runnable() {
        @Override
        public void run() {
            Logger.w(TAG, "timeoutFinish ready to finish");
            bluetooth.onStopLoading();
            finish();
        }
    };

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        Logger.d(TAG, "onDeviceDiscovered: +++++++++++ btAddress"
                +"="+btAddress
                +" addr="
                +device.getAddress()
                +" btName="
                +btName
                +" name="
                +device.getName());

        // Only the address decides the match; the names appear only in the log. TextUtils.equals
        // treats two nulls as equal.
        if (TextUtils.equals(btAddress, device.getAddress())) {
            stopBleScanner();
            onStartPair(device);
        }
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        Logger.d(TAG, "onDeviceDiscoveryEnd: +++++++++++");
    }

    @Override
    public void onBluetoothStatusChanged() {
        bluetooth.onStopLoading();
    }

    @Override
    public void endLoading(boolean isReScan) {
    }

    @Override
    public void endLoadingWithDialog(boolean error, BluetoothDevice device) {
        // The flag is inverted, because onBoundEnd takes success while this method takes error.
        bluetooth.onBoundEnd(!error, device);
    }

    @Override
    public void onDevicePairingEnded() {
        // A bonded device marks the user pair and ends with success. BOND_NONE ends with an error.
        // Any other bond state, such as still bonding, leaves things as they are. If no pairing is
        // in progress, it ends with an error and no device.
        if (bluetooth.isPairingInProgress()) {
            BluetoothDevice device = bluetooth.getBoundingDevice();
            switch (bluetooth.getPairingDeviceStatus()) {
                case BluetoothDevice.BOND_BONDED:
                    SpApi.setUserPair(true);
                    endLoadingWithDialog(false, device);
                    break;
                case BluetoothDevice.BOND_NONE:
                    endLoadingWithDialog(true, device);
                    break;
            }
        } else {
            endLoadingWithDialog(true, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the enable prompt closes the screen, and any other result starts a scan.
        // All results other than a cancel go on to super.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_CANCELED) {
                finish();
                return;
            }
            startScanDevice();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBluetoothTurningOn() {
    }

    @Override
    public void onDeviceDiscoveryStarted() {
    }

    @Override
    public void onItemClick(BluetoothDevice item) {

    }

    @Override
    public void setBleGapController(BleController bluetooth) {

    }

    final void onStartPair(BluetoothDevice device) {
        stopBleScanner();
        // The found address and name are stored as the bound device before onBoundEnd runs;
        // stopping the scan again is harmless when the discovery callback already stopped it.
        SpApi.setBtAddress(device.getAddress());
        SpApi.setBleName(device.getName());
        bluetooth.onBoundEnd(true, device);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button stops scanning before closing, and onDestroy then does the rest of the
        // cleanup.
        if (item.getItemId() == android.R.id.home) {
            stopBleScanner();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
