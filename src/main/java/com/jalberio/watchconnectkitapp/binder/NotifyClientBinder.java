/*
 * Answers notification requests with a random outcome delivered through the caller's callback.
 * Nothing is sent to a device, and the device argument is not read.
 */
package com.jalberio.watchconnectkitapp.binder;

import android.os.RemoteException;

import com.api.btsdk.logger.Logger;
import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.Notification;
import com.lannetec.watch.aidl.NotifyCallback;
import com.lannetec.watch.aidl.NotifyClient;

import java.util.Objects;
import java.util.Random;

public class NotifyClientBinder extends NotifyClient.Stub {
    private final static String TAG = "tagWatchConnectApp";

    @Override
    public void notify(Device device, Notification notification, NotifyCallback cb) throws RemoteException {
        Logger.i(TAG, "NotifyClientBinder::notify in");
        if (Objects.isNull(cb))
            return;
        Random random = new Random();
        // This is a coin flip: 0 reports an error with a code from 0 to 4, and 1 reports a result
        // value from 0 to 4.
        int r = random.nextInt(2);
        if (r == 0) {
            int errCode = random.nextInt(5);
            String errMsg = "device notify error";
            cb.onError(notification, errCode, errMsg);
        } else {
            cb.onResult(notification, random.nextInt(5));
        }
    }
}
