package com.lannetec.watch.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lannetec.watch.aidl.CancelFileTransferCallBack;
import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.DeviceCallback;
import com.lannetec.watch.aidl.DeviceClient;
import com.lannetec.watch.aidl.DeviceConnectionCallback;
import com.lannetec.watch.aidl.IBinderFactory;
import com.lannetec.watch.aidl.Message;
import com.lannetec.watch.aidl.Notification;
import com.lannetec.watch.aidl.NotifyCallback;
import com.lannetec.watch.aidl.NotifyClient;
import com.lannetec.watch.aidl.P2pClient;
import com.lannetec.watch.aidl.Peer;
import com.lannetec.watch.aidl.PingCallback;
import com.lannetec.watch.aidl.Receiver;
import com.lannetec.watch.aidl.SendCallback;

/**
 * Client side engine that binds to the watch connect kit service and
 * forwards calls to the device, P2P and notify clients obtained from its IBinderFactory.
 */
public class WatchConnectEngine {
    private static final String TAG = WatchConnectEngine.class.getName();

    /**
     * AppId of WatchConnectEngine.
     */
    private String appId = "";

    /**
     * AuthId of WatchConnectEngine.
     */
    private String authId = "";

    /**
     * Context of WatchConnectEngine.
     */
    private Context context = null;

    /**
     * IBinderFactory of WatchConnectEngine.
     */
    private IBinderFactory factory = null;

    /**
     * DeviceClient of WatchConnectEngine.
     */
    private DeviceClient deviceClient = null;

    /**
     * P2PClient of WatchConnectEngine.
     */
    private P2pClient p2pClient = null;

    /**
     * NotifyClient of WatchConnectEngine.
     */
    private NotifyClient notifyClient = null;

    /**
     * ServiceConnection Listener of WatchConnectEngine.
     */
    private ServiceConnectionListener listener = null;

    /**
     * DeviceConnectionListener of WatchConnectEngine.
     */
    private DeviceConnectionListener deviceConnectionListener = null;

    /**
     * Registered and unregistered as this same instance, so keep it in one final field. Device
     * state changes that arrive while no listener is set are dropped.
     */
    private DeviceConnectionCallback deviceConnectionCallback = new DeviceConnectionCallback.Stub() {
        @Override
        public void onDeviceConnectStateChange(Device device) throws RemoteException {
            if (WatchConnectEngine.this.deviceConnectionListener != null) {
                WatchConnectEngine.this.deviceConnectionListener.onDeviceConnectStateChange(device);
            }
        }
    };

    /**
     * Kit server package name.
     */
    private String kitServerPackageName;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // When the connection is successful, it will be called back.
            Log.i(TAG, "on IBinderFactory Connected: in");
            try {
                // A null factory means the binder did not yield the interface. The listener then
                // gets false and all three clients stay as they were.
                WatchConnectEngine.this.factory = IBinderFactory.Stub.asInterface(service);
                if (WatchConnectEngine.this.factory == null) {
                    Log.e(TAG, "Connect Kit Service fail!!");
                    if (WatchConnectEngine.this.listener != null) {
                        WatchConnectEngine.this.listener.onServiceConnectResult(false);
                    }
                    return;
                }

                // Get DeviceClient instance to work with devices.
                WatchConnectEngine.this.deviceClient = DeviceClient.Stub.asInterface(factory.generateBinder(0));
                // If this throws, deviceClient is already set but p2pClient and notifyClient are
                // not, and the listener gets false.
                WatchConnectEngine.this.deviceClient.registerDeviceConnectionCallback(deviceConnectionCallback);
                // Get P2PClient instance to do some message/file transfer.
                WatchConnectEngine.this.p2pClient = P2pClient.Stub.asInterface(factory.generateBinder(1));
                // Get NotifyClient instance to handler some Notification.
                WatchConnectEngine.this.notifyClient = NotifyClient.Stub.asInterface(factory.generateBinder(2));

                // Success is reported only after all three clients are assigned, so engine calls
                // made from this callback find them non-null.
                if (WatchConnectEngine.this.listener != null) {
                    WatchConnectEngine.this.listener.onServiceConnectResult(true);
                }

                Log.i(TAG, "Connect Kit Service Success!!");
            } catch (RemoteException e) {
                if (WatchConnectEngine.this.listener != null) {
                    WatchConnectEngine.this.listener.onServiceConnectResult(false);
                }
                Log.i(TAG, "Connect Kit Service error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // When the connection is broken, it will be called back.
            Log.i(TAG, "on IBinderFactory Disconnected: in");
            WatchConnectEngine.this.factory = null;
            if (WatchConnectEngine.this.deviceClient != null) {
                try {
                    // The service is already gone here, so this call may fail. The failure is only
                    // logged so the clean-up below still runs.
                    WatchConnectEngine.this.deviceClient.unregisterDeviceConnectionCallback(deviceConnectionCallback);
                } catch (RemoteException e) {
                    Log.i(TAG, "Connect Kit Service error:" + e.getMessage());
                }
            }

            // When the connection is disconnected, clear the reference.
            WatchConnectEngine.this.deviceClient = null;
            WatchConnectEngine.this.p2pClient = null;
            WatchConnectEngine.this.notifyClient = null;

            if (WatchConnectEngine.this.listener != null) {
                WatchConnectEngine.this.listener.onServiceDisconnected();
            }
            Log.i(TAG, "on IBinderFactory Disconnected: out");
        }
    };

    /**
     * Initialization
     *
     * @param appId   App ID.
     * @param authId  Authentication ID.
     * @return bool  True:success false:fail.
     */
    public boolean init(String appId, String authId) {
        // On rejection the previous appId and authId are kept unchanged.
        if (appId == null || appId.isEmpty() ||
                authId == null || authId.isEmpty()) {
            Log.e(TAG, "Init engine fail, appId or authId is empty");
            return false;
        }

        Log.i(TAG, "watch-connect-kit version:1.0.0");

        // Set app ID/authentication ID.
        this.appId = appId;
        this.authId = authId;

        Log.i(TAG, "Init engine(appId:" + appId + ") success.");
        return true;
    }

    /**
     * Connect Kit Service From other APP.
     *
     * @param listener Listener for connection.
     */
    public void connectKitService(Context context, String kitServerPackageName,
                                  WatchConnectEngine.ServiceConnectionListener listener) {
        // The listener must be stored before bindService, because the connection callbacks read
        // it. A null context throws at bindService.
        this.context = context;
        this.kitServerPackageName = kitServerPackageName;
        this.listener = listener;

        // Bind kit server service by package name.
        Intent intent = new Intent();
        // The service is resolved by this action together with the package name. Both must match
        // the kit server's declaration.
        intent.setAction("OH_WATCH_CONNECT_ACTION");
        intent.setPackage(this.kitServerPackageName);

        // When binding fails, only a log line is written and the listener is never called.
        if (!this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "bind kit service fail.");
            return;
        }
        Log.i(TAG, "bind kit service success.");
    }

    /**
     * May be set before or after connecting. The callback stub reads this field on every state
     * change.
     */
    public void setDeviceConnectionListener(WatchConnectEngine.DeviceConnectionListener deviceConnectionListener) {
        this.deviceConnectionListener = deviceConnectionListener;
    }

    /**
     * Interface for get bonded devices.
     *
     * @param deviceCallback CallBack.
     */
    public void getBondedDevices(DeviceCallback deviceCallback) {
        Log.i(TAG, "WatchConnectEngine getBondedDevices");
        // When the client is not connected, deviceCallback is never invoked. A RemoteException
        // reaches the caller unchecked, as a RuntimeException.
        if (this.deviceClient != null) {
            try {
                this.deviceClient.getBondedDevices(deviceCallback);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine getBondedDevices deviceClient is null");
        }
    }

    /**
     * Interface for get available size.
     *
     * @param device Device.
     * @return available size in kilobytes, 0 if the device client is not connected.
     */
    public long getAvailableKbytes(Device device) {
        Log.i(TAG, "WatchConnectEngine getAvailableKbytes");
        // A return of 0 when not connected cannot be told apart from a device with no free space.
        long availableKsize = 0;
        if (this.deviceClient != null) {
            try {
                availableKsize = this.deviceClient.getAvailableKbytes(device);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine getBondedDevices deviceClient is null");
        }
        return availableKsize;
    }

    /**
     * Ping the given peer.
     *
     * @param peer         Peer to ping.
     * @param pingCallback Ping result callback.
     */
    public void ping(Peer peer, PingCallback pingCallback) {
        Log.i(TAG, "WatchConnectEngine ping");
        // When not connected, pingCallback is never invoked.
        if (this.p2pClient != null) {
            try {
                p2pClient.ping(peer, pingCallback);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine ping p2pClient is null");
        }
    }

    /**
     * Send message/file.
     *
     * @param peer     Receiver of the message.
     * @param message  send message or file
     * @param callback Send result callback.
     */
    public void send(Peer peer, Message message, SendCallback callback) {
        Log.i(TAG, "WatchConnectEngine send");
        // When not connected, nothing is sent and the callback is never invoked, so callers
        // waiting on it will not be woken.
        if (this.p2pClient != null) {
            try {
                p2pClient.send(peer, message, callback);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine send p2pClient is null");
        }
    }

    /**
     * Ask Cancel file transfer.
     *
     * @param peer          Cancel to whom file is send
     * @param message       Message of the file transfer to cancel
     * @param callBackCheck Cancel result callback
     */
    public void cancelFileTransfer(Peer peer, Message message, CancelFileTransferCallBack callBackCheck) {
        Log.i(TAG, "WatchConnectEngine cancelFileTransfer");
        // When not connected, callBackCheck is never invoked.
        if (this.p2pClient != null) {
            try {
                this.p2pClient.cancelFileTransfer(peer, message, callBackCheck);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine cancelFileTransfer p2pClient is null");
        }
    }

    /**
     * Check whether the application is installed on the device.
     *
     * @param deviceKey the App to check whether be installed.
     * @return bool appliaction installed flag
     */
    public boolean isAppInstalled(Peer deviceKey) {
        Log.i(TAG, "WatchConnectEngine send");
        // Returns false when not connected, without logging, which is the same as "not installed".
        boolean ret = false;
        if (this.p2pClient != null) {
            try {
                ret = p2pClient.isAppInstalled(deviceKey);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        return ret;
    }

    /**
     * Get the App version code.
     *
     * @param deviceKey the App to get the version of.
     * @return int application version, -1 if the P2P client is not connected
     */
    public int getAppVersion(Peer deviceKey) {
        // -1 is returned only when the P2P client is absent. Any value from the service is passed
        // through.
        int appVersion = -1;
        if (this.p2pClient != null) {
            try {
                appVersion = this.p2pClient.getAppVersion(deviceKey);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        return appVersion;
    }

    /**
     * Register receiver to handle message/file.
     *
     * @param peer          Receiver of the message.
     * @param messageHandle some message need to handled
     */
    public void registerReceiver(Peer peer, Receiver messageHandle) {
        Log.i(TAG, "WatchConnectEngine registerReceiver");
        // Registrations live in the service. After a disconnect and reconnect they must be made
        // again on the new client.
        if (this.p2pClient != null) {
            try {
                this.p2pClient.registerReceiver(peer, messageHandle);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine registerReceiver p2pClient is null");
        }
    }

    /**
     * UnRegister receiver to handle message/file.
     *
     * @param messageHandle need to cancel message handle
     */
    public void unregisterReceiver(Receiver messageHandle) {
        Log.i(TAG, "WatchConnectEngine unregisterReceiver");
        // When not connected, the call is skipped, so the receiver stays registered with a service
        // that may still hold it.
        if (this.p2pClient != null) {
            try {
                this.p2pClient.unregisterReceiver(messageHandle);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine unregisterReceiver p2pClient is null");
        }
    }

    /**
     * Send Notification to the given Device.
     *
     * @param device              the device to peer with.
     * @param notification        the notification to send to the device.
     * @param statusNotifyCallBack notification status result.
     */
    public void notify(Device device, Notification notification, NotifyCallback statusNotifyCallBack) {
        Log.i(TAG, "WatchConnectEngine notify");
        // When not connected, statusNotifyCallBack is never invoked.
        if (this.notifyClient != null) {
            try {
                this.notifyClient.notify(device, notification, statusNotifyCallBack);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        } else {
            Log.e(TAG, "WatchConnectEngine notify notifyClient is null");
        }
    }

    /**
     * onServiceConnectResult(true) follows creation of all clients. false follows a null factory
     * or a RemoteException. onServiceDisconnected comes after the clients are cleared.
     */
    public interface ServiceConnectionListener {
        void onServiceConnectResult(boolean result);

        void onServiceDisconnected();
    }

    /**
     * Called from the AIDL callback stub, whenever the service reports a device connection state
     * change.
     */
    public interface DeviceConnectionListener {
        void onDeviceConnectStateChange(Device device);
    }
}
