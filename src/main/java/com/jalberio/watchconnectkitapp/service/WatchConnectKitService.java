/*
 * Hands every bound client the same IBinderFactory, which maps a type code to one of three binders
 * that onCreate builds once for this service instance. Every client that asks for the same type
 * gets the same binder object, so any state a binder keeps is shared by all clients while the
 * service lives.
 */
package com.jalberio.watchconnectkitapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.api.btsdk.logger.Logger;
import com.jalberio.watchconnectkitapp.binder.DeviceClientBinder;
import com.jalberio.watchconnectkitapp.binder.NotifyClientBinder;
import com.jalberio.watchconnectkitapp.binder.P2pClientBinder;
import com.lannetec.watch.aidl.IBinderFactory;

/**
 * The WatchConnectKit service that apps bind with OH_WATCH_CONNECT_ACTION (WatchConnectEngine):
 * its binder is an IBinderFactory that hands out the device (0), P2P (1) and notify (2) clients.
 */
public class WatchConnectKitService extends Service {
    private static final String TAG = "tagWatchConnectApp";
    private DeviceClientBinder deviceClient;
    private P2pClientBinder p2pClient;
    private NotifyClientBinder notifyClient;

    /**
     * The factory is built when the field is initialised, before onCreate. It reads the binder
     * fields only when generateBinder is called, which can only happen after onBind has returned
     * it, so it sees the binders set in onCreate.
     */
    private final IBinderFactory.Stub factory = new IBinderFactory.Stub() {
        @Override
        public IBinder generateBinder(int type) {
            Logger.i(TAG, "WatchConnectKitService::generateBinder type=" + type);
            switch (type) {
                case 0:
                    return deviceClient;
                case 1:
                    return p2pClient;
                case 2:
                    return notifyClient;
                default:
                    // Any other code, such as 3 or -1, yields null, so callers must check the
                    // binder before using it.
                    return null;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        deviceClient = new DeviceClientBinder();
        p2pClient = new P2pClientBinder();
        notifyClient = new NotifyClientBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return factory;
    }
}
