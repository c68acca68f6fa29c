// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a map/location SDK not
// served by any registry here). Fixes come from the platform's LocationManager: after start() the
// GPS provider (or, without setOpenGps(true), the network provider) is asked for updates every
// scan span, and each update goes to the registered listeners as a BDLocation on the main
// thread. Coordinates are passed on as the platform gives them: there is no coordinate system
// conversion here, neither for the option's type nor in getBDLocationInCoorType. As with the
// map SDK, a client can be made only after privacy consent.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener platformListener = this::deliver;

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy consent not given");
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Returns the same location: no conversion is done (see the class comment).
     */
    public static BDLocation getBDLocationInCoorType(BDLocation location, String coorType) {
        return location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Needs the location permission; without it the platform throws SecurityException.
     */
    public void start() {
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, option.scanSpan, 0f, platformListener,
                Looper.getMainLooper());
    }

    public void stop() {
        locationManager.removeUpdates(platformListener);
    }

    private void deliver(Location fix) {
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.radius = fix.getAccuracy();
        location.direction = fix.getBearing();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
