/*
 * Runs when the last tracked activity is gone: it logs the event and requests a garbage
 * collection, logging any exception as a warning.
 */
package com.jalberio.wear.phone.common;

import android.content.Context;

import com.api.btsdk.logger.Logger;

public class Destroy {
    static void onActivityDestroy(Context context) {
        try {
            Logger.i("Destroy", "onAllActivityDestroy");
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Logger.w("Destroy", "", e);
        }

    }
}
