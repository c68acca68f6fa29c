/*
 * Broadcast receiver that only logs the action of each intent it gets and does nothing else.
 */
package com.jalberio.bleserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.api.btsdk.logger.Logger;

public class MainBroadcast extends BroadcastReceiver {
    private static final String TAG = "MainBroadcast";
    public MainBroadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action is logged as the text null.
        Logger.i(TAG,"onReceive action="+intent.getAction());
    }
}
