/*
 * Serves the device client binder interface to other processes with fixed device data. A
 * bonded-device query answers at once through its callback with a one-device list, and a storage
 * query returns a constant. Connection callbacks are kept in a RemoteCallbackList shared with a
 * background thread started by the constructor. Every six seconds that thread broadcasts a
 * connection state change to every registered callback.
 */
package com.jalberio.watchconnectkitapp.binder;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.api.btsdk.logger.Logger;
import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.DeviceCallback;
import com.lannetec.watch.aidl.DeviceClient;
import com.lannetec.watch.aidl.DeviceConnectionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceClientBinder extends DeviceClient.Stub {
    private final static String TAG = "tagWatchConnectApp";
    /**
     * RemoteCallbackList keys entries by each callback's binder, so a repeat registration still
     * leaves one entry. It also drops an entry when the client process dies.
     */
    private final RemoteCallbackList<DeviceConnectionCallback> callbackList = new RemoteCallbackList<>();


    public DeviceClientBinder() {
        // reports a mock connection state change to all registered callbacks every 6 seconds
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // beginBroadcast snapshots the registered callbacks and must be paired with
                    // finishBroadcast before the next cycle can begin another broadcast.
                    int len = callbackList.beginBroadcast();
                    for (int i = 0; i < len; i++) {
                        try {
                            Device device = new Device("W6688", "Wear6688", "6666-8888-9999-2222", 0, "lannetec", "1.0.0.1", false, 1, 1, 1, 0);
                            Logger.i(TAG, "DeviceClientBinder::onDeviceConnectStateChange:" + device);
                            // A RemoteException from one callback is only printed, so the
                            // remaining callbacks in the snapshot are still notified.
                            callbackList.getBroadcastItem(i).onDeviceConnectStateChange(device);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                    }
                    callbackList.finishBroadcast();
                }
            }
        }).start();
    }

    @Override
    public void getBondedDevices(DeviceCallback deviceCallback) throws RemoteException {
        Logger.i(TAG, "DeviceClientBinder::getBondedDevices");
        // A null callback is ignored and nothing is returned; otherwise the result is delivered
        // synchronously before this method returns.
        if (Objects.nonNull(deviceCallback)) {
            List<Device> list = new ArrayList<>();
            list.add(new Device("W6688", "AYAT-SMART-WATCH", "3802", 0, "", "1.0.0.1", true, 1, 1, 1, 0));
            deviceCallback.onGetResult(list);
        }
    }


    @Override
    public long getAvailableKbytes(Device device) throws RemoteException {
        Logger.i(TAG, "DeviceClientBinder::getAvailableKbytes");
        // The same value is returned whatever device is passed, including null.
        return 112233445566778899L;
    }

    @Override
    public void registerDeviceConnectionCallback(DeviceConnectionCallback callback) throws RemoteException {
        Logger.i(TAG, "DeviceClientBinder::registerDeviceConnectionCallback");
        // Null callbacks are skipped in both registration methods, so they never reach the
        // broadcast list.
        if (Objects.nonNull(callback)) {
            callbackList.register(callback);
        }
    }

    @Override
    public void unregisterDeviceConnectionCallback(DeviceConnectionCallback callback) throws RemoteException {
        Logger.i(TAG, "DeviceClientBinder::unregisterDeviceConnectionCallback");
        if (Objects.nonNull(callback))
            callbackList.unregister(callback);
    }

}
