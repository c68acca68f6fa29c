/*
 * Drives the phone-side device screen by connecting the BLE pairing controller and the shared
 * DeviceViewModel to a two-column card grid. LiveData events, device state, battery and dial
 * events become text, reconnect-button visibility and adapter rebuilds. Card taps come back
 * through onAction, which checks login, Bluetooth, location and permissions before it opens
 * screens, launches a QR scan, starts the OTA dialog or removes the pairing. OTA runs in steps:
 * the UPGRADE action opens the dialog and posts a check event, BLE event 132 starts
 * requestRemoteVersion on a worker thread to fill the static DownloadInfo task list, and the
 * dialog's confirm runs startOTAUpdate. A main-thread PairHandler handles pairing messages and a
 * ten-second battery poll that onResume starts and onPause stops.
 */
package com.jalberio.wear.phone.ui.frag;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.slave.BleController;
import com.api.btsdk.slave.BleDiscoveryDeviceListener;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.slave.BlePairController;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.bleserver.util.NetworkUtil;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.DeviceAdapter;
import com.jalberio.wear.phone.adapter.DeviceViewItem;
import com.jalberio.wear.phone.data.vo.sleep.SleepAnalyzer;
import com.jalberio.wear.phone.ui.activity.AnyOrientationCaptureActivity;
import com.jalberio.wear.phone.ui.activity.FindDeviceActivity;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivity;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.ui.uii.DialMarketUI;
import com.jalberio.wear.phone.util.AppUtils;
import com.jalberio.wear.phone.util.DisplayUtils;
import com.jalberio.wear.phone.view.dialog.CustomProgressDialogLeft;
import com.jalberio.wear.phone.view.dialog.DeviceDialog;
import com.jalberio.wear.phone.view.dialog.UpdateDialog;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeviceFragment extends Fragment implements BleDiscoveryDeviceListener, DeviceAdapter.IDeviceEvent {

    /**
     * Views bound by ButterKnife in onCreateView and released by unbinder.unbind() in
     * onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.swf_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list_view)
    RecyclerView mCardListView;

    @BindView(R.id.device_top)
    View deviceTop;
    @BindView(R.id.battery)
    TextView mBattery;
    @BindView(R.id.icon_watch)
    AppCompatImageView iconWatch;
    @BindView(R.id.device)
    TextView mDevice;
    @BindView(R.id.bluetooth)
    TextView mBluetooth;
    @BindView(R.id.btn_reconnect)
    TextView mButtonReconnect;

    Unbinder unbinder;

    /**
     * Created near the end of onCreateView, after the observers are registered. LiveData only
     * delivers to observers whose owner is started, which comes after onCreateView returns, so the
     * observers never see it unset.
     */
    DeviceAdapter mDeviceAdapter;

    /**
     * Set when the UPGRADE card opens the dialog and consumed by requestRemoteVersion, so each
     * opening of the dialog starts at most one remote version query. The dialog's cancel path also
     * resets it.
     */
    boolean isOTAReady = false;
    /**
     * Non-null only while an update dialog opened from the UPGRADE card is live; the cancel
     * callback clears it, and BLE event 132 is ignored while it is null.
     */
    UpdateDialog mUpdateDialog;
    boolean isDeviceUpdated;

    /**
     * Message codes handled by PairHandler; the start and fail codes are removed in
     * onDevicePairingEnded so they cannot act after a bond result.
     */
    private final static int EVENT_PAIR_START_PAIR = 1;
    private final static int EVENT_PAIR_FAIL_PAIR = 2;
    private final static int EVENT_START_LOOP_GET_BATTERY = 3;
    private final static int MAX_LOOP_GET_BAT = 10000;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * its messages and posted runnables run on that thread.
     */
    Handler pairHandler = new PairHandler();

    /**
     * Created in onCreateView, then closed and set to null in onDestroyView. Delayed runnables and
     * observers therefore check it for null before use.
     */
    BlePairController bleController;
    /**
     * Holds the discovered device whose address and name match the stored ones. PairHandler clears
     * it after starting a pair.
     */
    BluetoothDevice mBluetoothDevice = null;

    private DeviceViewModel vm;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view model must exist before the controller and the observers below are built,
        // because all of them take it.
        vm = ViewModelKi.getDeviceViewModel(this);
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        unbinder = ButterKnife.bind(this, view);
        BluetoothManager bluetoothManager = (BluetoothManager) requireActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // Passes this fragment as the discovery listener, so onDeviceDiscovered,
        // onDevicePairingEnded and the other listener methods are called back here.
        bleController = new BlePairController(requireActivity(), vm, bluetoothManager.getAdapter(),this);
        dataEmitter = new DataEmitter(vm, "device");
        // Dispatches on the numeric BLE event code. Codes not listed in the switch are ignored.
        vm.getBleEvent().observe(getViewLifecycleOwner(), event -> {
            switch (event.getEvent()) {

                // Event 11 rebuilds the adapter as the bound-device detail list and stops the
                // loading state. It also toggles the notification listener service when
                // notification access is already enabled.
                case 11:
                    mDeviceAdapter.onBindDetail();
                    bleController.onStopLoading();
                    if (AppUtils.isNotificationListenEnabled(requireContext())) {
                        AppUtils.toggleNotificationListenerService(requireContext());
                    }
                    break;

                // Event 153 runs a sleep analysis for the current time in milliseconds.
                case 153:
                    SleepAnalyzer analyzer = new SleepAnalyzer();
                    analyzer.analysis(Calendar.getInstance().getTimeInMillis());
                    break;

                // Event 132 only acts while an update dialog is open; requestRemoteVersion adds
                // the isOTAReady guard on top of this.
                case 132:
                    if (mUpdateDialog != null) {
                        requestRemoteVersion(mUpdateDialog);
                    }
                    break;

                // Event 88 reloads dial info, then rebuilds the dial card through the list view's
                // queue so it runs after the current frame's work.
                case 88:
                    SpApi.getDialInfo();
                    mCardListView.post(() -> mDeviceAdapter.onBuildDial(iconWatch));
                    isDeviceUpdated = true;
                    break;

                // Event 33 waits 3000 ms, then clears the shared download task list and leaves the
                // upgrading state.
                case 33:
                    mCardListView.postDelayed(() -> {
                        DownloadInfo.getTasks().clear();
                        bleController.onStopUpgrading();
                    }, 3000);
                    break;
                case 26:
                    mDeviceAdapter.onUpdateOther();
                    break;
                // Events 12 and 15 fall back to the add-device cards, but only when the store says
                // no device is bound.
                case 12:
                case 15:
                    if (!SpApi.isBleBound()){
                        mDeviceAdapter.onBindAddDevice();
                    }
                    break;
            }
        });
        // Read once; the state observer below captures this value for the whole life of the view.
        boolean hasLocationPerm = PermissionUtil.hasLocationPermissions(requireActivity());
        Logger.i(TAG, " hasLocationPerm=" + hasLocationPerm);

        // Handles three bands of state. State 1 shows a pair-failed toast and stops loading.
        // States 0, 2, 3 and 4 just stop loading. Any state of 5 or more updates the connection
        // text, the reconnect button and the adapter on the list view's queue. Discovery is
        // cancelled in the first two bands only when location permission was held.
        vm.getDeviceState().observe(getViewLifecycleOwner(), state -> {
            Logger.e(TAG, "observe DeviceState: " + state.getState());
            // bleController is null after onDestroyView, so a late state value must not touch it.
            if (bleController == null) return;
            if (state.equals(1)) {
                Logger.i(TAG, "observe STATE_BOUND_FAIL");
                mCardListView.post(() -> {
                    Toast.makeText(requireContext(), getString(R.string.txt_bt_pair_failed), Toast.LENGTH_LONG).show();
                });
                bleController.onStopLoading();
                if (hasLocationPerm) bleController.cancelDiscovery();
            } else if (state.equals(3) || state.equals(2)
                    || state.equals(4) || state.equals(0)) {
                bleController.onStopLoading();
                if (hasLocationPerm) bleController.cancelDiscovery();
            } else if (state.getState() >= 5) {
                // Goes through post(), which drops the runnable when the list view is gone.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "observe state=" + state.getState());
                        boolean isConnected = state.equals(32);
                        // Flag kept in SpApi that the manual reconnect button resets to false.
                        // While it is true, the reconnect button stays visible and no automatic
                        // reconnect is scheduled.
                        boolean isDisconn = (boolean) SpApi.getObj("device_disconnect", false);

                        // State 8 shows the connecting text and leaves the button as it is. For
                        // other states, 32 counts as connected and everything else shows as
                        // disconnected.
                        if (state.equals(8)) {
                            mBluetooth.setText(R.string.text_settings_connecting);
                        } else if (!state.equals(0)) {
                            if (isConnected) {
                                mBluetooth.setText(R.string.text_settings_connected);
                            } else {
                                mBluetooth.setText(R.string.text_settings_disconnected);
                            }

                            if (isDisconn) {
                                mButtonReconnect.setVisibility(View.VISIBLE);
                            } else {
                                mButtonReconnect.setVisibility(isConnected ? View.GONE : View.VISIBLE);
                            }
                        }

                        if (!TextUtils.isEmpty(SpApi.getDeviceInfo().getDevice())) {
                            mDevice.setText(SpApi.getDeviceInfo().getDevice());
                        }
                        mDeviceAdapter.notifyDataSetChanged();
                        // States 5 to 7 schedule one automatic reconnect after 3000 ms and leave
                        // the upgrading state at once. For example, state 6 shows disconnected and
                        // the button, and three seconds later onReconnect hides the button if it
                        // returns true. isDisconn is captured now, but isOnResume is read when the
                        // delay ends, so pausing within those three seconds skips the reconnect.
                        if (state.getState() < 8) {
                            pairHandler.postDelayed(() -> {
                                if (!isDisconn && bleController != null && isOnResume) {
                                    Logger.i(TAG, "observe onReconnect isOnResume=" + isOnResume);
                                    if (bleController.onReconnect()) {
                                        mButtonReconnect.setVisibility(View.GONE);
                                    }
                                }
                            }, 3000);
                            bleController.onStopUpgrading();
                        }
                    }
                });
            }
        });

        // Builds the battery icon from the info and the text from the level, so level 80 shows "80
        // %". The device name is refreshed as well.
        vm.getBattery().observe(getViewLifecycleOwner(), batteryInfo -> {
            mBattery.setCompoundDrawablesWithIntrinsicBounds(DisplayUtils.getBatteryDrawable(batteryInfo), 0, 0, 0);
            mBattery.setText(batteryInfo.getLevel() + " %");
            mDevice.setText(SpApi.getDeviceInfo().getDevice());
        });
        vm.getBleDialEvent().observe(getViewLifecycleOwner(), bleEvent -> {
            // The value is reset to event 0 before the rebuild. LiveData hands its latest value to
            // new observers, so without the reset a recreated view would rebuild the dial again
            // for the same 2005 event.
            if (bleEvent.getEvent() == 2005) {
                vm.getBleDialEvent().setValue(new BleEvent(0));
                mCardListView.post(() -> mDeviceAdapter.onBuildDial(iconWatch));
            }
        });
        // A second observer on the same state. While the UI state is syncing it refreshes the
        // name; any other UI state ends the pull-to-refresh spinner that onRefreshListener
        // started.
        vm.getDeviceState().observe(getViewLifecycleOwner(), value -> {
            if (value.uiEquals(DeviceState.UI_STATE_SYNCING)) {
                mDevice.setText(SpApi.getDeviceInfo().getDevice());
            } else {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Sets the name right away, because none of the observers deliver until the view lifecycle
        // is started.
        mDevice.setText(SpApi.getDeviceInfo().getDevice());
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.gray_9_transparent);
        swipeRefreshLayout.setColorSchemeResources(R.color.red);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshListener();
            }
        });
        // The grid has two spans. NOTIFY, CALL, ALARM and FIND items take one span each, so they
        // sit two per row, and every other item fills a row. The adapter's view type is used as an
        // index into DeviceViewItem.Type.values(), so view types must equal the enum ordinals.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter;
                // Guards against the lookup running after the bound list view has been released.
                if (mCardListView != null) {
                    adapter = mCardListView.getAdapter();
                } else {
                    adapter = null;
                }
                if (adapter != null) {
                    int ty = adapter.getItemViewType(position);
                    DeviceViewItem.Type t = DeviceViewItem.Type.values()[ty];
                    switch (t) {
                        case NOTIFY:
                        case CALL:
                        case ALARM:
                        case FIND:
                            return 1;
                    }
                }
                return 2;
            }
        });
        //手动重连
        mButtonReconnect.setOnClickListener(v -> {
            // Clears the user-disconnect flag before reconnecting, so the state observer goes back
            // to hiding the button on connect and to scheduling automatic reconnects.
            SpApi.setObj("device_disconnect", false);
            if (bleController.onReconnect()) {
                mButtonReconnect.setVisibility(View.GONE);
            }
        });
        mCardListView.setLayoutManager(glm);
        // The adapter reports card taps, item-count changes and connection queries back to this
        // fragment through IDeviceEvent.
        mDeviceAdapter = new DeviceAdapter(this);
        // The first card set depends on the stored bound flag; onResume repeats the same choice
        // every time the screen returns.
        if (SpApi.isBleBound()){
            mDeviceAdapter.onBindDetail();
        }else{
            mDeviceAdapter.onBindAddDevice();
        }
        mCardListView.setAdapter(mDeviceAdapter);
        mCardListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The top header shows only while item 0 is visible and the list has more than one
                // item, the same rule onResume applies.
                if (glm.findFirstVisibleItemPosition() == 0 && mCardListView.getAdapter().getItemCount() > 1) {
                    if (deviceTop != null && deviceTop.getVisibility() != View.VISIBLE) {
                        deviceTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (deviceTop != null && deviceTop.getVisibility() == View.VISIBLE) {
                        deviceTop.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        return view;
    }


    /**
     * Opens LinkerActivity with the scanned name and MAC as extras, using LinkerActivity's connect
     * request code.
     */
    void startLinkerActivity(String name, String mac) {
        startActivityForResult(new Intent(getActivity(), LinkerActivity.class)
                .putExtra("name", name)
                .putExtra("mac", mac), LinkerActivity.REQUST_CODE_CONNECT);
    }

    /**
     * Starts any screen for a result with request code 0 and no options bundle.
     */
    void asResult(Intent intent) {
        startActivityForResult(intent, 0, null);
    }

    @Override
    public void setBleGapController(BleController bluetooth) {

    }
    DataEmitter dataEmitter;

    int discoveryTimes = 0;
    /**
     * True between onResume and onPause. It gates automatic connection on discovery and the
     * delayed automatic reconnect.
     */
    boolean isOnResume = false;
    @Override
    public void onDeviceDiscovered(BluetoothDevice device) {
        // Reacts only while resumed, and only to a device whose address and name both equal the
        // values saved in SpApi. Each matching discovery posts its own connect 1200 ms later, and
        // the runnable re-reads mBluetoothDevice and bleController at run time.
        if (isOnResume
                && TextUtils.equals(SpApi.getBtAddress(), device.getAddress())
                && TextUtils.equals(SpApi.getBleName(), device.getName())) {
            Logger.e(TAG, "onDeviceDiscovered local +++ = " + device + " type " + device.getType());
            mBluetoothDevice = device;
            pairHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bleController != null && mBluetoothDevice != null) {
                        bleController.onConnect(mBluetoothDevice.getAddress(), false);
                    }
                }
            }, 1200);
        }
    }

    @Override
    public void onDeviceDiscoveryEnd() {
        Logger.e(TAG, "onDeviceDiscoveryEnd: mBluetoothDevice" + mBluetoothDevice);
    }

    @Override
    public void onBluetoothTurningOn() {

    }

    @Override
    public void onDeviceDiscoveryStarted() {

    }

    @Override
    public void onBluetoothStatusChanged() {

    }

    /**
     * Acts only while the controller reports a pairing in progress. BOND_NONE ends the bond as
     * failed and BOND_BONDED records a user pair and ends it as successful; any other status is
     * ignored. Pending start and fail messages are removed first, so the handler can neither pair
     * again nor show a timeout toast after the result.
     */
    @Override
    public void onDevicePairingEnded() {
        if (bleController.isPairingInProgress()) {
            Logger.e(TAG, "onDevicePairingEnded: ++++++");
            BluetoothDevice device = bleController.getBoundingDevice();
            int status = bleController.getPairingDeviceStatus();
            if (status == BluetoothDevice.BOND_NONE) {
                pairHandler.removeMessages(EVENT_PAIR_START_PAIR);
                pairHandler.removeMessages(EVENT_PAIR_FAIL_PAIR);
                bleController.onBoundEnd(false, device);
            } else if (status == BluetoothDevice.BOND_BONDED) {
                SpApi.setUserPair(true);
                pairHandler.removeMessages(EVENT_PAIR_FAIL_PAIR);
                pairHandler.removeMessages(EVENT_PAIR_START_PAIR);
                bleController.onBoundEnd(true, device);
            }
        }
    }

    /**
     * Casts the host activity, so this fragment must live in a HomeActivity or the cast throws
     * ClassCastException.
     */
    HomeActivity getHomeActivity() {
        return (HomeActivity) requireActivity();
    }

    /**
     * Permission requests are handed to the host activity, which owns the request flow.
     */
    public void onRequestCameraPermissions() {
        getHomeActivity().onRequestCameraPermissions();
    }
    public void onRequestLocationPermissions() {
        getHomeActivity().onRequestLocationPermissions();
    }
    public void onRequestContactsPermissions() {
        getHomeActivity().onRequestContactsPermissions();
    }


    /**
     * State 32 counts as connected, the same value the state observer uses for the connected text.
     */
    @Override
    public boolean isConnected() {
        return vm.getDeviceState().getValue().equals(32);
    }


    /**
     * Called by the adapter with its item count. With zero or one item, pull-to-refresh is
     * disabled and the header hidden; with more, both come back.
     */
    @Override
    public void onChanged(int itemCount) {
        if (itemCount <= 1) {
            swipeRefreshLayout.setEnabled(false);
            deviceTop.setVisibility(View.INVISIBLE);
        } else {
            swipeRefreshLayout.setEnabled(true);
            deviceTop.setVisibility(View.VISIBLE);
        }

    }


    final ActivityResultLauncher<ScanOptions> fragmentLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() != null) {
                    String device = Uri.parse(result.getContents()).getQueryParameter("device");
                    String addr = Uri.parse(result.getContents()).getQueryParameter("addr");
                    if (TextUtils.isEmpty(device) || device.contains("-0000")) {
                        Toast.makeText(getContext(), R.string.toast_invalid_bluetooth_address, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "Scanned for device : " + device + " addr: " + addr, Toast.LENGTH_LONG).show();
                        SpApi.setBtAddress(addr);
                        SpApi.setBleName(device);
                        Logger.e(TAG, "Scanned for device : " + device + " addr: " + addr);
                        mBluetoothDevice = null;
                        discoveryTimes = 0;
                        bleController.onStartLoading();
                        bleController.startDiscovery();
                    }
                }
            });
    /**
     * Registered in a field initializer so registration happens during construction, as the
     * Activity Result API requires. The scanned text is parsed as a URI and the query parameters
     * device and addr are read. An empty name, or one containing "-0000", is rejected with a
     * toast; otherwise LinkerActivity is opened with the name and address.
     */
    final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() != null) {
                    String device = Uri.parse(result.getContents()).getQueryParameter("device");
                    String addr = Uri.parse(result.getContents()).getQueryParameter("addr");
                    if (TextUtils.isEmpty(device) || device.contains("-0000")) {
                        Toast.makeText(getContext(), R.string.toast_invalid_bluetooth_address, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), "Scanned for device : " + device + " addr: " + addr, Toast.LENGTH_LONG).show();
                        Logger.e(TAG, "Scanned for device : " + device + " addr: " + addr);
                        startLinkerActivity(device, addr);
                    }
                }
            });

    /**
     * Most cards open SSActivity with an action string that selects the screen. Permission-gated
     * cards follow one pattern: go ahead when granted, show an explanation dialog when a
     * permission was denied before, and otherwise request it at once.
     */
    @Override
    public void onAction(DeviceAdapter.Event event) {
        HomeActivity home = (HomeActivity) requireActivity();
        switch (event) {
            case APP_NOTIFY:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.app"));
                break;
            case CALL_REMINDER:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.app.calling"));
                break;
            case CHAT:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.chat"));
                break;

            case FENCE:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.fence"));
                break;

            case CONTACTS:
                if (PermissionUtil.hasContactsPermissions(requireActivity())) {
                    asResult(new Intent(requireActivity(), SSActivity.class)
                            .setAction("UI.action.contacts"));
                } else {
                    if (PermissionUtil.someContactsPermissionDenied()) {
                        PermissionUtil.showPermissionDialog(requireActivity(),
                                getString(R.string.text_contacts_permission_dec),
                                (dialogInterface, i) -> {
                                    // -1 is DialogInterface.BUTTON_POSITIVE, so the request runs
                                    // only when the positive button is chosen.
                                    if (-1 == i) {
                                        onRequestContactsPermissions();
                                    }
                                });
                    } else {
                        onRequestContactsPermissions();
                    }
                }
                break;
            case CONTACTS_EMG:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.contacts.emg"));
                break;
            case MORE_WATCH:
                // Opens the dial market screen through SSActivity by the UI class's canonical
                // name, with an empty first argument.
                SSActivity.startForResult(requireActivity(),
                        "",
                        DialMarketUI.class.getCanonicalName());
                break;
            case FIND_PHONE:
                asResult(new Intent(getActivity(), FindDeviceActivity.class));
                break;
            case ALARM:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.alarm"));
                break;
            // Manual add needs login, Bluetooth enabled, location permission and the location
            // provider on. A failed login check returns and a disabled adapter stops the action.
            // Once every check passes, the existing pairing is undone before the connect activity
            // starts.
            case ADD_DEVICE_HAND:
                if (!home.checkLoginAndGotoLogin()) return;
                if (!home.isBluetoothEnabled()) break;
                if (PermissionUtil.hasLocationPermissions(requireActivity())) {
                    // With the location provider off, an alert offers the location settings screen
                    // and the action stops; the user has to tap the card again after enabling it.
                    if (!PermissionUtil.isLocationProviderEnabled(requireActivity())){
                        PermissionUtil.showAlertDialog(requireActivity(),
                                getString(R.string.str_set_bluetooth_open),
                                getString(R.string.bt_scan_gps_prompt),
                                ( dialog,  which ) -> {
                                    if ( DialogInterface.BUTTON_POSITIVE == which ) {
                                        Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                                        startActivity( intent );
                                    }
                                });
                        break;
                    }
                    bleController.doUnPair();
                    home.startConnectActivity();
                } else {
                    if (PermissionUtil.someLocationPermissionDenied()) {
                        PermissionUtil.showPermissionDialog(requireActivity(),
                                getString(R.string.text_location_permission_dec),
                                (dialogInterface, i) -> {
                                    if (-1 == i) {
                                        onRequestLocationPermissions();
                                    }
                                });
                    } else {
                        onRequestLocationPermissions();
                    }
                }
                break;
            // QR add uses the same login, Bluetooth and location-provider checks as manual add,
            // but it needs camera permission instead of location permission.
            case ADD_DEVICE:
                if (!home.checkLoginAndGotoLogin()) return;
                if (!home.isBluetoothEnabled()) break;
                if (PermissionUtil.hasCameraPermissions(requireActivity())) {
                    if (!PermissionUtil.isLocationProviderEnabled(requireActivity())){
                        PermissionUtil.showAlertDialog(requireActivity(),
                                getString(R.string.str_set_bluetooth_open),
                                getString(R.string.bt_scan_gps_prompt),
                                ( dialog,  which ) -> {

                                    if ( DialogInterface.BUTTON_POSITIVE == which ) {
                                        Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                                        startActivity( intent );
                                    }
                                });
                        break;
                    }
                    // The scan gives up after 10000 ms and shows the default status prompt;
                    // scanLauncher handles the result.
                    ScanOptions options = new ScanOptions();
                    options.setTimeout(10000);
                    options.setPrompt(getString(R.string.zxing_msg_default_status));
                    Logger.e(TAG, "manu -> " + Build.MANUFACTURER + " sdk = " + Build.VERSION.SDK_INT);
                    if (TextUtils.equals(Build.MANUFACTURER, "HUAWEI") || Build.VERSION.SDK_INT < 30) {
                        options.setCaptureActivity(AnyOrientationCaptureActivity.class);
                    } else {
                        options.setCaptureActivity(AnyOrientationCaptureActivity.class);
                    }
                    scanLauncher.launch(options);
                } else {
                    if (PermissionUtil.someCameraPermissionDenied()) {
                        PermissionUtil.showPermissionDialog(requireActivity(),
                                getString(R.string.text_camera_permission_dec),
                                (dialogInterface, i) -> {
                                    if (-1 == i) {
                                        onRequestCameraPermissions();
                                    }
                                });
                    } else {
                        onRequestCameraPermissions();
                    }
                }
                break;

            case ABOUT:
                asResult(new Intent(requireActivity(), SSActivity.class)
                        .setAction("UI.action.watch.about"));
                break;

            // The app store is refused while a BLE sync task is running. Otherwise it opens with
            // NEW_TASK and CLEAR_TOP.
            case MARKET:
                if (BleConnector.isInSyncTask()) {
                    Toast.makeText(requireActivity().getApplicationContext(), getString(R.string.jsapp_into_busy_tips), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(home, AppStoreActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;

            case UPGRADE:
                // The flag is set before the dialog opens so that a later event 132 can start the
                // remote query. Confirm runs startOTAUpdate; cancel clears the shared tasks, the
                // dialog reference and the flag.
                isOTAReady = true;
                mUpdateDialog = new UpdateDialog(requireContext());
                mUpdateDialog.show(this::startOTAUpdate, () -> {
                    DownloadInfo.getTasks().clear();
                    mUpdateDialog = null;
                    isOTAReady = false;
                });
                checkOTA();
                break;
            case REMOVE_PAIR:
                removePair();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the runnable when the list view has already been released.
     */
    void post(Runnable r) {
        if (mCardListView != null) mCardListView.post(r);
    }
    /**
     * Posts BLE event 131 through the view model. The remote query itself starts only when event
     * 132 arrives while the dialog is open.
     */
    void checkOTA() {
        vm.setBleEvent(new BleEvent(131));
    }
    /**
     * Does nothing when no download task exists. It iterates a copy of the shared list, which the
     * worker in requestRemoteVersion can clear. Sizes of all tasks are summed; for example gx.bin
     * at 1000 and ota.bin at 5000 give 6000. The ota.bin MD5 is compared with the stored OTA info.
     */
    void startOTAUpdate() {
        DeviceViewModel vm = this.vm;
        if (!DownloadInfo.getTasks().isEmpty()) {
            List<DownloadInfo.DownloadTask> task = new ArrayList<>(DownloadInfo.getTasks());
            VersionInfo versionInfo = new VersionInfo();

            DeviceOtaInfo otaInfo = SpApi.getDeviceOtaInfo();
            int size = 0;
            boolean equals = false;
            for (DownloadInfo.DownloadTask tk : task) {
                size += tk.getInfo().getData().getSize();
                if (TextUtils.equals(tk.getKey(), "ota.bin")) {
                    equals = TextUtils.equals(otaInfo.getMd5(), tk.getInfo().getData().getMd5());
                }
            }
            // The version suffix comes from the first task in the shared list: gx.bin when that
            // query succeeded, otherwise ota.bin.
            versionInfo.setVer("ota s=upgrade v=" + DownloadInfo.getTasks().get(0).getInfo().getData().getLast_diff_version());
            versionInfo.setState(1);
            versionInfo.setSize(size);
            // Mode 1 is set only when the stored cache size is above zero and the MD5 matched.
            // Otherwise, including when there is no ota.bin task, the cached size is reset to 0
            // and saved. The result is sent as event 122 with the JSON of versionInfo.
            if (otaInfo.getCache_size() > 0 && equals) {
                versionInfo.setMode(1);
            } else {
                otaInfo.setCache_size(0);
                SpApi.setDeviceOtaInfo(otaInfo);
            }
            vm.setBleEvent(new BleEvent(122, new Gson().toJson(versionInfo)));
            Logger.d(TAG, "send version: " + new Gson().toJson(versionInfo));
        }
    }
    void onTestHs() {
        Context requireContext = requireContext();
        String path = new File(requireContext.getFilesDir(), "ota").getPath();
        File file = new File(path, "ota.bin");
        VersionInfo info = new VersionInfo();
        info.setVer("ota s=upgrade v=111111111111111111111");
        info.setState(1);
        info.setSize((int) file.length());
        vm.setBleEvent(new BleEvent(122, new Gson().toJson(info)));
        Logger.d(TAG, "send version: " + new Gson().toJson(info));
    }

    /**
     * isOTAReady is consumed on the main thread, so repeated 132 events query only once per
     * dialog. The network work runs on a new thread, and the application context is captured so
     * strings can still be read there.
     */
    void requestRemoteVersion(UpdateDialog updateDialog) {
        if (!isOTAReady) {
            return;
        }
        isOTAReady = false;
        Context appContext = requireContext().getApplicationContext();
        new Thread(() -> {
            try {
                // Tasks are rebuilt from scratch: the two endpoints are queried in order, and each
                // one that answers with code 0 and non-null data adds one task.
                DownloadInfo.getTasks().clear();
                StringBuilder builder = new StringBuilder();
                DownloadInfo.OTAResponse gx = OkHttpUtil.single().requestGxOta();
                if (gx != null && gx.getCode() == 0) {
                    if (gx.getData() != null) {
                        // "#br" markers become newlines, so "Fix A#brFix B" shows as two lines.
                        updateDialog.updateText(gx.getData().getMsg().replaceAll("#br", "\n"));
                        builder.append(gx.getData().getMsg().replaceAll("#br", "\n")).append("\n");
                        DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(gx, 2, (byte) 0x65, "gx.bin"));
                    }
                }
                DownloadInfo.OTAResponse hs = OkHttpUtil.single().requestHiOta();
                if (hs != null && hs.getCode() == 0) {
                    if (hs.getData() != null) {
                        DownloadInfo.getTasks().add(new DownloadInfo.DownloadTask(hs, 1, (byte) 100, "ota.bin"));
                        // The second message is appended after the first message and its newline;
                        // when the first query added nothing, the builder is empty and only this
                        // message shows.
                        updateDialog.updateText(builder.append(hs.getData().getMsg().replaceAll("#br", "\n")).toString());
                    }
                }
                // No task from either query means the dialog reports the latest-version text.
                if (DownloadInfo.getTasks().isEmpty()) updateDialog.updateText(appContext.getString(R.string.txt_ota_latest_version));
            } catch (Exception e) {
                // Any failure shows the network-error text when the network is down, and the
                // latest-version text otherwise.
                if (!NetworkUtil.isNetworkAvailable(appContext)) updateDialog.updateText(appContext.getString(R.string.network_error_tip));
                else updateDialog.updateText(appContext.getString(R.string.txt_ota_latest_version));
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Clears the stored bound flag before asking the controller to unpair. It then dismisses the
     * progress dialog and removes the delayed dismiss runnable from the list view's queue.
     */
    private void onRecovery(CustomProgressDialogLeft dialog, Runnable runnable) {
        Logger.w(TAG, "onRecovery");
        SpApi.setBleBound(false);
        bleController.unPair();
        dialog.dismiss();
        mCardListView.removeCallbacks(runnable);
    }

    /**
     * Asks for confirmation first. On confirm, a progress dialog is shown and a 3000 ms dismiss is
     * queued, then onRecovery runs at once with that same runnable.
     */
    private void removePair() {
        Logger.d(TAG, "removePair dialog show");
        DeviceDialog deviceDialog = new DeviceDialog(requireContext());
        deviceDialog.showUnPair(() -> {
            Logger.i(TAG, "removePair click remove pair");
            CustomProgressDialogLeft dialog = CustomProgressDialogLeft.createDialog(requireActivity());
            dialog.show();
            Runnable runnable = dialog::dismiss;
            mCardListView.postDelayed(runnable, 3000);
            onRecovery(dialog, runnable);
        });
    }

    private void disconnect() {
        Logger.d(TAG, "disconnect");
        Intent intent = new Intent("action.com.jalberio.wear.phone.common.lu01.ACTION_BLE_REMOVE_PAIR");
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Marks the fragment resumed and rebuilds the card set from the stored bound flag. It then
     * reapplies the header rule from the scroll listener, because the list may have changed while
     * paused.
     */
    @Override
    public void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();
        isOnResume = true;
        if (mDeviceAdapter != null) {
            if (SpApi.isBleBound()){
                mDeviceAdapter.onBindDetail();
            }else{
                mDeviceAdapter.onBindAddDevice();
            }
            mDeviceAdapter.notifyDataSetChanged();
            GridLayoutManager manager = (GridLayoutManager) mCardListView.getLayoutManager();
            if (manager.findFirstVisibleItemPosition() == 0 && mCardListView.getAdapter().getItemCount() > 1) {
                if (deviceTop != null) {
                    if (deviceTop.getVisibility() != View.VISIBLE) {
                        deviceTop.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (deviceTop != null) {
                    if (deviceTop.getVisibility() == View.VISIBLE) {
                        deviceTop.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Starts the battery poll after 10000 ms; PairHandler reschedules it every 10000 ms until
        // onPause removes it.
        pairHandler.sendEmptyMessageDelayed(EVENT_START_LOOP_GET_BATTERY, 10000);
        isDevUiInit = true;
    }



    @Override
    public void onPause() {
        // Cleared before super.onPause(), so delayed reconnect and discovery callbacks see the
        // paused state as early as possible.
        isOnResume = false;
        super.onPause();
        pairHandler.removeMessages(EVENT_START_LOOP_GET_BATTERY);
    }

    /**
     * Restores the grid position from the static state saved in onDestroyView. Because that field
     * is static, it survives view recreation and new instances of this fragment within the same
     * process.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager manager = (GridLayoutManager) mCardListView.getLayoutManager();
        manager.onRestoreInstanceState(deviceSaveInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The controller is closed and set to null first, which is what the null checks in
        // observers and delayed runnables rely on. The scroll state is saved before the views are
        // unbound.
        if (bleController != null) { bleController.close();bleController = null;}
        deviceSaveInstanceState = ((GridLayoutManager) mCardListView.getLayoutManager()).onSaveInstanceState();
        onRemoveObservers();
        super.onDestroyView();
        unbinder.unbind();
        vm.clear(getViewLifecycleOwner());
        isDevUiInit = false;
    }

    /**
     * Removes any observers this view owns on the Bluetooth and binding LiveData, and resets the
     * telephone state to -1.
     */
    void onRemoveObservers() {
        vm.getBluetooth().removeObservers(getViewLifecycleOwner());
        vm.IsBleBinding().removeObservers(getViewLifecycleOwner());
        vm.setTelephoneState(-1);
    }

    /**
     * The spinner check waits 1500 ms when a device-info request was sent while connected, and 500
     * ms otherwise. If the UI is still syncing at that point, the spinner stays, and the second
     * state observer stops it once syncing ends.
     */
    public void onRefreshListener() {
        boolean isRequested = requestDeviceInfo();
        int delayMs = isRequested ? 1500 : 500;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceState value = vm.getDeviceState().getValue();
                Logger.d(TAG, "onRefreshListener post handler " +"uiState=" + value.getUiState() + " state=" + value.getState());
                if (!value.uiEquals(DeviceState.UI_STATE_SYNCING) && swipeRefreshLayout != null){
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        }, delayMs);
    }
    /**
     * Three cases. Connected and not syncing: sends event 127 and returns true. Disconnected:
     * still sends 127 but returns false. Connected while syncing: sends nothing and returns false.
     */
    boolean requestDeviceInfo(){
        boolean isNeedUpdate = false;
        if (isConnected() && !BleConnector.isInSyncTask()) {
            vm.setBleEvent(new BleEvent(127));
            isNeedUpdate = true;
        }else{
            if (!isConnected()) {
                vm.setBleEvent(new BleEvent(127));
            }
        }
        return isNeedUpdate;
    }

    private boolean isDevUiInit = false;


    static String TAG = "DeviceFragment";
    /**
     * Static, so the grid scroll position outlives the view and the fragment instance.
     */
    static Parcelable deviceSaveInstanceState;

    /**
     * Runs on the Looper pairHandler was built on; its cases read fragment state at the moment the
     * message is handled.
     */
    class PairHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Discovery is cancelled before pairing. The device is then cleared so the same
                // pending device is paired only once.
                case EVENT_PAIR_START_PAIR:
                    if (mBluetoothDevice != null) {
                        bleController.cancelDiscovery();
                        bleController.pair(mBluetoothDevice);
                        mBluetoothDevice = null;
                    }
                    break;
                // Shows the pair-failed toast and stops loading only when the controller still
                // exists, no device is pending and the view model reports no pairing in progress.
                case EVENT_PAIR_FAIL_PAIR:
                    if (bleController != null && mBluetoothDevice == null && !vm.isPairing()) {
                        bleController.onTimeoutToast(getString(R.string.txt_bt_pair_failed));
                        bleController.onStopLoading();
                    }
                    break;
                case EVENT_START_LOOP_GET_BATTERY:
                    // The poll is rescheduled before the checks so the loop keeps running while
                    // disconnected. Event 117 is sent only when connected, no sync task is running
                    // and the connector reports idle.
                    pairHandler.sendEmptyMessageDelayed(EVENT_START_LOOP_GET_BATTERY, 10000);
                    if (isConnected() &&
                            !BleConnector.isInSyncTask() &&
                            BleConnector.isBleIdel()) {
                        vm.setBleEvent(new BleEvent(117));
                    }
                    break;
            }
        }
    }
}
