/*
 * Gets one device location and hands it to an IGetLocCallback. When both location permissions are
 * granted, the constructor registers this object for network-provider updates, and it always
 * schedules mTimeoutR through the service. Whichever comes first reports. onLocationChanged
 * cancels the timeout, reports the live fix and unregisters. mTimeoutR unregisters and reports the
 * best last known fix instead. onPrintLocation only logs a reverse-geocoded address, and the two
 * static strings are weather query templates.
 */
package com.api.btsdk.slave;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.util.Hosts;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationController implements LocationListener {
    /**
     * Format template passed through Hosts.url; its placeholders take latitude and longitude as
     * floats, then a language string, and it asks for five days of daily data.
     */
    public static  String dailyUrl  = Hosts.url("https://api.seniverse.com/v3/weather/daily.json?key=YOUR_SENIVERSE_KEY&location=%f:%f&language=%s&unit=c&amp;start=0&days=5");
    /**
     * Same placeholder order as dailyUrl, but it asks for 24 hours of hourly data.
     */
    public static  String hourlyUrl = Hosts.url("https://api.seniverse.com/v3/weather/hourly.json?key=YOUR_SENIVERSE_KEY&location=%f:%f&language=%s&unit=c&start=0&hours=24");
    LocationManager locationManager;
    final BLeGattService service;
    /**
     * Receives the single reported location; when null, both reporting paths skip the report.
     */
    IGetLocCallback mLocCb;


    public LocationController(BLeGattService service, Handler handler, IGetLocCallback cb) {
        this.service = service;
        locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        this.mLocCb = cb;
        // Updates are requested only when both fine and coarse permissions are granted; otherwise
        // no live fix can arrive and only mTimeoutR can report.
        if(ActivityCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(service, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            Logger.i("Ble-Location", "onLocationChanged init+++++++++");
            try {
                // A minimum time and distance of 0 ask for every update, delivered on the
                // handler's looper; any failure is logged and swallowed so construction still
                // completes.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, handler.getLooper());

            } catch (Throwable e) {
                Logger.e(e, "Location", e.getMessage());
            }
        }
        // Posted whether or not updates were requested, with 7000 as the delay argument;
        // onLocationChanged removes it when a live fix arrives first.
        service.post(mTimeoutR, 7000);
    }
    // Falls back to the last known location when no update arrives in time
    final Runnable mTimeoutR = new Runnable() {
        @Override
        public void run() {
            // The live request has timed out, so stop listening for it.
            locationManager.removeUpdates(LocationController.this);
            // getLastKnownLocation needs these permissions, so without both the fallback reports
            // nothing.
            if(ActivityCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(service, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                return;
            }
            // Providers are tried in the order GPS, network, fused, passive, and the first
            // non-null last known fix is kept; if all four are null the callback is not called.
            String type = LocationManager.GPS_PROVIDER;
            Location location = locationManager.getLastKnownLocation(type);
            if(location == null){
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            }
            if(location == null){
                type  = LocationManager.FUSED_PROVIDER;
                location = locationManager.getLastKnownLocation(type);
            }
            if(location == null){
                type  = LocationManager.PASSIVE_PROVIDER;
                location = locationManager.getLastKnownLocation(type);
            }
            if(mLocCb != null && location != null) {
                Logger.i("Ble-Location", "mTimeoutR type="+type+" lat=" + location.getLatitude() + " long=" + location.getLongitude());
                mLocCb.onGetLocation(location);
            }
        }
    };

    void onPrintLocation(Location location){
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Reverse geocodes with the device locale and asks for at most one address; a null or
        // empty list returns quietly, and an IOException is only printed.
        Geocoder geocoder = new Geocoder(service, Locale.getDefault());
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(lat, lng, 1);
            if(addressList == null || addressList.isEmpty()) return;
            Address address = addressList.get(0);
            String addressLine1 = address.getAddressLine(0);
            String addressLine2 = address.getAddressLine(1);
            String addressLine3 = address.getAddressLine(2);
            Logger.e("Ble-Location", "latitude:" + lat + ", longitude:" + lng + " onLocationChanged: " + addressLine1 + addressLine2 + addressLine3);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }




    @Override
    public void onLocationChanged(Location location) {
        // The first live fix cancels the pending fallback, is reported, and then updates are
        // removed, so this path reports at most one fix.
        service.removeCallbacks(mTimeoutR);
        if(mLocCb != null) mLocCb.onGetLocation(location);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Each provider and status callback forwards to the interface's default method and logs
        // any Throwable, so nothing is thrown back into the location framework.
        try {
            LocationListener.super.onStatusChanged(provider, status, extras);
        }catch (Throwable e){
            Logger.e(e, getClass().getSimpleName(),e.getMessage());
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        try {
            LocationListener.super.onProviderEnabled(provider);
        }catch (Throwable e){
            Logger.e(e, getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

        try {
            LocationListener.super.onProviderDisabled(provider);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
