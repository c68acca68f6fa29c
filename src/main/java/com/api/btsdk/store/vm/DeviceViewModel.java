/*
 * Holds the shared Bluetooth device state as LiveData fields that connection and data-handling
 * code writes through setters and UI code observes through getters. The setters use three write
 * paths: postValue, which any thread may call and which delivers only the latest of several quick
 * posts; direct setValue, which must run on the main thread; and TaskExecutor.post wrapping
 * setValue, used by setBleEvent and the int-based device-state updates. The constructor seeds most
 * fields so that readers such as isConnected, isPairing and setTelephoneState find a non-null
 * value. clear detaches one owner's observers from only some of the fields.
 */
package com.api.btsdk.store.vm;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.RequestItem;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.FilesTransState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AlarmItem;
import com.api.btsdk.store.entiy.BatteryInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.TransInfo;
import com.api.btsdk.store.json.BleHealth;
import com.api.btsdk.store.json.BleJson;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Device ViewModel
 */
public class DeviceViewModel extends ViewModel {

    private final MutableLiveData<Boolean> mBluetooth;                      // Bluetooth state//蓝牙开关状态
    private final MutableLiveData<Boolean> isBleBinding;                    //是否已经绑定蓝牙设备
    private final MutableLiveData<Boolean> mFindDeviceState;                //查找设备，disable,enable
    private final MutableLiveData<BatteryInfo> mBattery;                    // Battery//电池容量状态，当前电量，是否在充电状态
    private final MutableLiveData<String> mBleDeviceName;                   // BleDevice name//蓝牙名字
    /**
     * Initialised here but seeded to -1 in the constructor; setTelephoneState only writes when a
     * value is already present, so that seed is what makes later updates possible.
     */
    private final MutableLiveData<Integer> mTelephoneState = new MutableLiveData<>();   // Telephone state
    private final MutableLiveData<String> mNotification;                    // Notification msg//最新收到的通知消息
    private final MutableLiveData<BleJson> mHealthJson;                     // 设备给手机发过来的心率，血压，血氧，计步数据等数据
    private final MutableLiveData<BleHealth> mHealthJson2;        //设备给手机发过来的，正在测量中的状态
    private final MutableLiveData<BleMotion> mHealthMotion;        //设备发给手机的，在运动状态下的，心率等数据
    private final MutableLiveData<PersonalInfo> mPersonalInfo;              // Profile//用户信息，性别，年龄，身高，体重，单位
    private final MutableLiveData<Pair<Double, Double>> mGps;               //获取定位
    private final MutableLiveData<AlarmItem> mAlarmItem;                    //alarm
    private final MutableLiveData<List<TransInfo>> mBleTransfer;            // Transfer files info//正在传输的文件列表
    private final MutableLiveData<RequestItem> mBleRequest;                 // Request files info//正在请求的的文件列表
    private final MutableLiveData<String> mBleAddress;                      // 近期连接的设备地址
    private final MutableLiveData<BleEvent> mBleEvent;                      // Ble event
    private final MutableLiveData<DeviceState> mDeviceState;                // Device state//设备（蓝牙）当前状态
    private final MutableLiveData<FilesTransState> mFilesTransState;        // File transfer state//文件最近传输状态
    private final MutableLiveData<Integer> mProgress;                       // File transfer progress//文件传输的进度
    private final MutableLiveData<BleEvent> mBleDialEvent;                  // Event for dial
    private final MutableLiveData<BleEvent> mBleJsAppStoreEvent;            // Event for jsAppStore operation

    /**
     * Seeds every value with setValue, so the instance must be created on the main thread;
     * mBleDeviceName is the one field left unset and stays null until setBleDeviceName runs.
     */
    public DeviceViewModel() {
        Logger.i("DViewModel", "DeviceViewModel init");
        mBluetooth = new MutableLiveData<>();
        isBleBinding = new MutableLiveData<>();
        mFindDeviceState = new MutableLiveData<>();
        mBattery = new MutableLiveData<>();
        mBleDeviceName = new MutableLiveData<>();
        mNotification = new MutableLiveData<>();
        mHealthJson = new MutableLiveData<>();
        mHealthJson2 = new MutableLiveData<>();
        mHealthMotion = new MutableLiveData<>();
        mPersonalInfo = new MutableLiveData<>();
        mGps = new MutableLiveData<>();
        mAlarmItem = new MutableLiveData<>();
        mBleTransfer = new MutableLiveData<>();
        mBleRequest = new MutableLiveData<>();
        mBleAddress = new MutableLiveData<>();
        mBleEvent = new MutableLiveData<>();
        mDeviceState = new MutableLiveData<>();
        mFilesTransState = new MutableLiveData<>();
        mProgress = new MutableLiveData<>();
        mBleDialEvent = new MutableLiveData<>();
        mBleJsAppStoreEvent = new MutableLiveData<>();
        mBluetooth.setValue(false);
        isBleBinding.setValue(false);
        mFindDeviceState.setValue(false);
        mTelephoneState.setValue(-1);
        mNotification.setValue("");
        // Setting null explicitly still counts as a value, so an observer attached before any
        // device data arrives is called once with null and must handle it.
        mHealthJson.setValue(null);
        mHealthJson2.setValue(null);
        mHealthMotion.setValue(null);
        // Profile and battery start from what SpApi returns rather than empty objects, so the UI
        // can show them before a device connects.
        mPersonalInfo.setValue(SpApi.getProfile());
        mBattery.setValue(SpApi.getBatteryInfo());
        mProgress.setValue(0);
        mBleDialEvent.setValue(new BleEvent(0));
        mBleJsAppStoreEvent.setValue(new BleEvent(2010, 0));
        mGps.setValue(new Pair<>(0.0, 0.0));
        mAlarmItem.setValue(new AlarmItem());
        mBleTransfer.setValue(new ArrayList<>());
        mBleRequest.setValue(null);
        mBleAddress.setValue("");
        mBleEvent.setValue(new BleEvent(0));
        // isConnected, isPairing and both int-based state setters call requireNonNull on this
        // value, so mDeviceState must never be given null later.
        mDeviceState.setValue(new DeviceState(DeviceState.STATE_NONE));
        mFilesTransState.setValue(new FilesTransState(0, 0));
    }

    public MutableLiveData<BleEvent> getBleDialEvent() {
        return mBleDialEvent;
    }

    /**
     * Any thread may call this because it uses postValue; a null event fails at toString before
     * anything is posted.
     */
    public void setBleDialEvent(BleEvent event) {
        Logger.i("DViewModel", "Dial event" + event.toString());
        mBleDialEvent.postValue(event);
    }

    public MutableLiveData<BleEvent> getmBleJsAppStoreEvent() {
        return mBleJsAppStoreEvent;
    }

    public void setBleJsAppStoreEvent(BleEvent event) {
        Logger.i("DViewModel", "Jsapp event" + event.toString());
        mBleJsAppStoreEvent.postValue(event);
    }

    public MutableLiveData<Integer> getProgress() {
        return mProgress;
    }

    /**
     * Rapid posts coalesce: posting 10, 20 and 30 before the main thread runs delivers only 30 to
     * observers.
     */
    public void setProgress(int progress) {
        mProgress.postValue(progress);
    }

    public MutableLiveData<FilesTransState> getFilesTransState() {
        return mFilesTransState;
    }

    public void setFilesTransState(FilesTransState filesTransState) {
        mFilesTransState.postValue(filesTransState);
    }

    public MutableLiveData<RequestItem> getBleRequest() {
        return mBleRequest;
    }

    public void setBleRequest(RequestItem item) {
        mBleRequest.postValue(item);
    }

    public LiveData<String> getBleAddress() {
        return mBleAddress;
    }

    public void setBleAddress(String address) {
        mBleAddress.postValue(address);
    }

    public LiveData<BleEvent> getBleEvent() {
        return mBleEvent;
    }

    /**
     * Each event is set in its own posted task instead of through postValue, so quickly repeated
     * events are delivered one by one rather than collapsed into the last.
     */
    public void setBleEvent(BleEvent event) {
        Logger.d("DViewModel", "BLE-E send event = " + event.getEvent() + " ThreadName=" + Thread.currentThread().getName()+ " threadId="+Thread.currentThread().getId());
        TaskExecutor.post(()-> mBleEvent.setValue(event));
    }

    /**
     * Convenience form that wraps the code in a new BleEvent and takes the same path as the
     * overload above.
     */
    public void setBleEvent(int event) {
        BleEvent bleEvent = new BleEvent(event);
        setBleEvent(bleEvent);
    }

    public LiveData<DeviceState> getDeviceState() {
        return mDeviceState;
    }

    /**
     * Reads the current value only, so right after a posted state change this can still report the
     * previous state until that update has been applied.
     */
    public boolean isConnected() {
        return Objects.requireNonNull(mDeviceState.getValue()).getState() == DeviceState.STATE_CONNECTED;
    }

    public boolean isPairing() {
        return Objects.requireNonNull(mDeviceState.getValue()).getState() == DeviceState.STATE_BOUNDING;
    }

    /**
     * Replaces state and uiState together with the given object, unlike the int overloads below,
     * which each keep one of them.
     */
    public void setDeviceState(DeviceState deviceState) {
        mDeviceState.postValue(deviceState);
    }

    /**
     * Keeps the current uiState and replaces only state. The read and the update run together as
     * one main-thread task, so each call sees the value left by the one before it.
     */
    public void setDeviceState(int state) {
        TaskExecutor.post(() -> {
            int uiState = Objects.requireNonNull(mDeviceState.getValue()).getUiState();
            Logger.w("DViewModel", "set DeviceState uiState " + uiState + " state = " + state);
            mDeviceState.setValue(new DeviceState(state, uiState));
        });
    }

    /**
     * Mirror of setDeviceState(int): keeps the current state and replaces only uiState, with the
     * same main-thread task timing.
     */
    public void setDeviceUiState(int uiState) {
        TaskExecutor.post(() -> {
            int state = Objects.requireNonNull(mDeviceState.getValue()).getState();
            Logger.w("DViewModel", "set ui DeviceState uiState " + uiState + " state = " + state);
            mDeviceState.setValue(new DeviceState(state, uiState));
        });
    }

    public LiveData<List<TransInfo>> getBleTransfer() {
        return mBleTransfer;
    }

    /**
     * The list reference is stored as given, so changing that list afterwards alters what
     * observers hold without notifying them.
     */
    public void setBleTransfer(List<TransInfo> item) {
        mBleTransfer.postValue(item);
    }

    public LiveData<Boolean> getFindDeviceState() {
        return mFindDeviceState;
    }

    public void setFindDeviceState(Boolean state) {
        mFindDeviceState.postValue(state);
    }

    public LiveData<BatteryInfo> getBattery() {
        return mBattery;
    }

    public void setBattery(BatteryInfo battery) {
        mBattery.postValue(battery);
    }

    public LiveData<Boolean> getBluetooth() {
        return mBluetooth;
    }

    /**
     * Returns the mutable holder, so callers can also write the binding flag directly instead of
     * going through setBinding.
     */
    public MutableLiveData<Boolean> IsBleBinding() {
        return isBleBinding;
    }

    public void setBinding(Boolean binding){
        isBleBinding.postValue(binding);
    }

    /**
     * Turning Bluetooth on also marks the device as bound, while turning it off leaves the binding
     * flag unchanged; a null argument fails when unboxed in the check below.
     */
    public void setBluetooth(Boolean state) {
        mBluetooth.postValue(state);
        if (state)
            isBleBinding.postValue(true);
    }

    public LiveData<String> getBleDeviceName() {
        return mBleDeviceName;
    }

    /**
     * Uses setValue, so it must be called on the main thread, as must the other direct setValue
     * setters in this class.
     */
    public void setBleDeviceName(String name) {
        mBleDeviceName.setValue(name);
    }

    /**
     * Notifies observers only on a real change: with the value at 0, passing 0 does nothing and
     * passing 1 sets 1; the -1 seed means the first state passed in is always different.
     */
    public void setTelephoneState(int state) {
        Integer value = getTelephoneState().getValue();
        if (value != null) {
            if (state != value)
                mTelephoneState.setValue(state);
        }
    }

    public LiveData<Integer> getTelephoneState() {
        return mTelephoneState;
    }

    public LiveData<String> getNotification() {
        return mNotification;
    }

    public void setNotification(String notification) {
        mNotification.setValue(notification);
    }

    public LiveData<BleJson> getHealthJson() {
        return mHealthJson;
    }

    public void setHealthJson(BleJson json) {
        mHealthJson.setValue(json);
    }

    public void setHealthMotion(BleMotion motion) {
        mHealthMotion.postValue(motion);
    }

    public LiveData<BleMotion> getHealthMotion() {
        return mHealthMotion;
    }

    public void setHealthJson2(BleHealth json) {
        mHealthJson2.setValue(json);
    }

    public LiveData<BleHealth> getHealthJson2() {
        return mHealthJson2;
    }

    public LiveData<PersonalInfo> getPersonalInfo() {
        return mPersonalInfo;
    }

    public MutableLiveData<Pair<Double, Double>> getGps() {
        return mGps;
    }

    /**
     * Latitude is stored first and longitude second in the pair, which starts as (0.0, 0.0) until
     * the first fix.
     */
    public void setGps(double latitude, double longitude) {
        mGps.setValue(new Pair<>(latitude, longitude));
    }

    public void setAlarmItem(AlarmItem item) {
        mAlarmItem.setValue(item);
    }

    public LiveData<AlarmItem> getAlarmItem() {
        return mAlarmItem;
    }

    /**
     * Removes this owner's observers from twelve of the fields; observers it holds on the health,
     * profile, GPS, alarm, transfer, request, address and file-state fields remain until the owner
     * is destroyed.
     */
    public void clear(LifecycleOwner owner) {
        mBluetooth.removeObservers(owner);
        isBleBinding.removeObservers(owner);
        mFindDeviceState.removeObservers(owner);
        mBattery.removeObservers(owner);
        mBleDeviceName.removeObservers(owner);
        mTelephoneState.removeObservers(owner);
        mNotification.removeObservers(owner);
        mBleEvent.removeObservers(owner);
        mDeviceState.removeObservers(owner);
        mProgress.removeObservers(owner);
        mBleDialEvent.removeObservers(owner);
        mBleJsAppStoreEvent.removeObservers(owner);
    }
}
