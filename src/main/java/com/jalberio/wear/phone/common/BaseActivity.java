package com.jalberio.wear.phone.common;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.api.btsdk.store.SpApi;
import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.wear.phone.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's activities. Once the user has agreed to the service terms, each resume asks
 * for getPermissions(). Permission results go through EasyPermissions, so @AfterPermissionGranted
 * methods of subclasses run again once granted. The Bluetooth receiver, registered by subclasses
 * with makeGattUpdateIntentFilter(), prompts to turn Bluetooth on when it goes off.
 */
public class BaseActivity extends AppCompatActivity {

    private AlertDialog mDialog;

    /**
     * One instance per activity, so the receiver that is registered is the one unregistered.
     */
    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) return;
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                showBluetoothDialog();
            } else if (state == BluetoothAdapter.STATE_ON) {
                closeDialog();
            }
        }
    };

    public BroadcastReceiver getBluetoothReceiver() {
        return mBluetoothReceiver;
    }

    public static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * The permissions asked for on resume. None by default.
     */
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRequestPermissions();
    }

    /**
     * Nothing is asked before the user agrees. With every permission held, PermissionUtil starts
     * the SDKs; otherwise EasyPermissions calls this again under PERMISSION_HOME once all are
     * granted.
     */
    @AfterPermissionGranted(PermissionUtil.PERMISSION_HOME)
    void onRequestPermissions() {
        if (SpApi.isUserAgree()) {
            PermissionUtil.onRequestPermissions(this, getPermissions());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    void showBluetoothDialog() {
        closeDialog();
        mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title_bluetooth_open)
                .setMessage(R.string.text_tips_bluetooth_open)
                .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) ->
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
