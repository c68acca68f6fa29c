/*
 * Callback through which a caller receives an android.location.Location result.
 */
package com.api.btsdk.slave;

import android.location.Location;

public interface IGetLocCallback {
    void onGetLocation(Location location);
}
