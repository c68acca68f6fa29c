/*
 * Drives a pick-and-pair screen around a BlePairController. The controller reports scan progress
 * through the BleDiscoveryDeviceListener callbacks here. Each new device is appended to the list
 * the adapter shows, and the start and end of the scan toggle the loading layout and the empty
 * hint. A row click stores the pick, stops the scan and hands the device to the controller. The
 * screen then waits on the DeviceViewModel's BLE event stream before it finishes with a result.
 * onCreate builds the controller only when the phone has a Bluetooth adapter, and onDestroy tears
 * down only what onCreate built.
 */
package com.jalberio.wear.phone.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleController;
import com.api.btsdk.slave.BleDiscoveryDeviceListener;
import com.api.btsdk.slave.BlePairController;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.ui.ListInteractionListener;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;
import com.jalberio.wear.phone.databinding.ContentBluetoothStatusBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the watches that a Bluetooth scan finds and pairs the one picked through
 * BlePairController, which stores it and connects to it. It finishes once the watch is bound
 * (event 11, RESULT_OK) or the pairing fails (event 24).
 */
public class BleConnectActivity extends BaseActivity implements ListInteractionListener<BluetoothDevice>,
        BleDiscoveryDeviceListener {

    /**
     * Request code for the system prompt that turns Bluetooth on; onActivityResult matches on it.
     */
    private static final String TAG = "BleConnectActivity";
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Public request code for starting this screen for a result. The result is RESULT_OK once the
     * watch is bound and RESULT_CANCELED when pairing fails.
     */
    public static int REQUST_CODE_CONNECT = 1100;

    /**
     * Stays null when onCreate finds no Bluetooth adapter, and onDestroy uses that to skip the
     * cleanup.
     */
    BlePairController bluetooth;
    DeviceViewModel dvm;
    /**
     * Devices in the order found, without repeats. A device's index here is its row position in
     * the adapter.
     */
    final List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * The device being paired, shown as connecting in its row.
     */
    BluetoothDevice picked;
    View loadingLayout;
    TextView hintText;

    /**
     * Reads devices and picked directly, so any change to either needs a notify call before it
     * shows.
     */
    final RecyclerView.Adapter<DeviceHolder> adapter = new RecyclerView.Adapter<DeviceHolder>() {
        @NonNull
        @Override
        public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceHolder(ContentBluetoothStatusBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
            BluetoothDevice device = devices.get(position);
            holder.binding.btIndex.setText(String.valueOf(position + 1));
            holder.binding.btContentName.setText(device.getName());
            holder.binding.btContentMac.setText(device.getAddress());
            // Only the picked device's row carries the connecting label. Rebinding every row in
            // onItemClick clears the label from an earlier pick.
            holder.binding.btResult.setText(device.equals(picked) ? getString(R.string.bt_conn_connecting) : "");
            // The listener captures this row's device, so a click pairs the device the row shows
            // even after later rows are inserted.
            holder.itemView.setOnClickListener(v -> onItemClick(device));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    };

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final ContentBluetoothStatusBinding binding;

        DeviceHolder(ContentBluetoothStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        ActionBar actbar = getSupportActionBar();
        if (actbar != null) {
            actbar.setTitle(getString(R.string.bt_add_new_device));
            actbar.setDisplayHomeAsUpEnabled(true);
        }
        loadingLayout = findViewById(R.id.loading_layout);
        hintText = findViewById(R.id.tv_hint);
        RecyclerView listView = findViewById(R.id.device_list_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        dvm = ViewModelKi.getDeviceViewModel(this);
        // Without an adapter the screen ends before the receiver is registered and before the
        // controller is made.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Unregistered in onDestroy through the same getter, and only when the controller exists.
        registerReceiver(getBluetoothReceiver(), makeGattUpdateIntentFilter());
        // The last argument makes this activity the controller's discovery listener, so scan and
        // pairing callbacks land in the methods below.
        bluetooth = new BlePairController(this, dvm, bluetoothAdapter, this);
        // With Bluetooth off the system prompt comes first; the scan starts once it is on.
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            bluetooth.startDiscovery();
        }

        // 11: bound; 24: pairing failed (the controller has told the user); 171: the watch asks
        // for a confirmation on its screen.
        dvm.getBleEvent().observe(this, event -> {
            // Any other event is ignored here.
            switch (event.getEvent()) {
                case 11:
                    endLoadingWithDialog(false, picked);
                    break;
                case 24:
                    endLoadingWithDialog(true, picked);
                    break;
                case 171:
                    // Stops the controller's progress so that the prompt on the hint text is what
                    // the user sees.
                    bluetooth.onStopLoading();
                    hintText.setText(R.string.pair_prompt_text);
                    hintText.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (bluetooth != null) {
            // Runs the reverse of onCreate: the receiver goes first, then the dialog, the scan,
            // the progress and finally the controller itself.
            unregisterReceiver(getBluetoothReceiver());
            closeDialog();
            bluetooth.cancelDiscovery();
            bluetooth.onStopLoading();
            bluetooth.close();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled prompt ends the screen with Bluetooth still off; any other result starts the
        // scan. Results for other request codes go to the base class.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                bluetooth.startDiscovery();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow ends the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs the picked watch: the scan stops, the controller stores the watch, asks for the
     * connection and shows its progress dialog until the outcome or its timeout.
     */
    @Override
    public void onItemClick(BluetoothDevice item) {
        Logger.i(TAG, "onItemClick " + BlePairController.deviceToString(item));
        // The pick is set before the rows are rebound so the clicked row shows connecting. The
        // scan stops before pairing starts.
        picked = item;
        adapter.notifyDataSetChanged();
        bluetooth.cancelDiscovery();
        bluetooth.pair(item);
        bluetooth.onStartLoading();
    }

    @Override
    public void startLoading() {
        // Hides the hint, so an earlier not-found message or pair prompt goes away while scanning.
        loadingLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
    }

    @Override
    public void endLoading(boolean isReScan) {
        loadingLayout.setVisibility(View.GONE);
        // The not-found hint shows only when the scan ended with an empty list; isReScan does not
        // change this.
        if (devices.isEmpty()) {
            hintText.setText(R.string.bt_found_device_failed);
            hintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void endLoadingWithDialog(boolean error, BluetoothDevice device) {
        bluetooth.onStopLoading();
        // An error of true gives RESULT_CANCELED and false gives RESULT_OK. The device argument is
        // not read.
        setResult(error ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        // contains relies on BluetoothDevice equality, which compares addresses, so a device
        // reported twice keeps one row. The insert position is the new last index: a third device
        // goes to index 2.
        if (!devices.contains(device)) {
            devices.add(device);
            adapter.notifyItemInserted(devices.size() - 1);
        }
    }

    @Override
    public void onDeviceDiscoveryStarted() {
        // Scan start shows the loading layout; onDeviceDiscoveryEnd hides it again.
        startLoading();
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        endLoading(false);
    }

    /**
     * pair() asks for no system bond, so there is no bond outcome to wait for.
     */
    @Override
    public void onDevicePairingEnded() {
    }

    /**
     * These callbacks need nothing on this screen and do nothing.
     */
    @Override
    public void onBluetoothStatusChanged() {
    }

    @Override
    public void onBluetoothTurningOn() {
    }

    @Override
    public void setBleGapController(BleController bluetooth) {
    }
}
