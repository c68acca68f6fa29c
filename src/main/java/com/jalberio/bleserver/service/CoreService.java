package com.jalberio.bleserver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BLeGattService;

/**
 * Background service that the App starts at launch. Each start brings up BLeGattService, which
 * owns the watch connection, so the connection is kept whichever screen is open. It asks to be
 * started again if the system ends it.
 */
public class CoreService extends Service {
    private static final String TAG = "CoreService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand startId=" + startId);
        startService(new Intent(this, BLeGattService.class));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
