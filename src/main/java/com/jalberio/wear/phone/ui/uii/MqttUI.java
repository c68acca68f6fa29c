/*
 * Sets up an MQTT connection and location reporting as soon as it is constructed. The constructor
 * connects a MqttProxy to a broker, using the host and port parsed from a tcp URI, and subscribes
 * to a track topic only after the connection succeeds. If fine or coarse location permission is
 * held, it registers itself for network location updates. Each location fix and each tap on the
 * speak button uploads a fence GPS record through OkRemoteUtil on JobExecutor and logs the reply.
 * A BLE event of 155 from the device view model triggers load, and onDestroy stops location
 * updates and disconnects the proxy.
 */
package com.jalberio.wear.phone.ui.uii;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.mqtt.Connection;
import com.api.btsdk.mqtt.MqttItem;
import com.api.btsdk.mqtt.MqttProxy;
import com.api.btsdk.mqtt.Subscription;
import com.api.btsdk.obox.FenceGpsItem;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.Hosts;
import com.api.btsdk.util.OkRemoteUtil;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MqttUI extends BaseUI<MqttUI, MqttItem> implements LocationListener {

    View animPlaying;
    AppCompatEditText textInput;
    MqttProxy proxy;
    DeviceViewModel vm;
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    ViewItem.Type viewType;
    LocationManager locationManager;

    public MqttUI(Activity activity) {
        super(activity);
        proxy = new MqttProxy(activity);
        vm = ViewModelKi.getDeviceViewModel(activity.getApplicationContext());
        View speakBtn = activity.findViewById(R.id.mess_iv);
        textInput = activity.findViewById(R.id.voice_btn);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cast requires the activity to be a LifecycleOwner, or construction throws
        // ClassCastException. Observing through it ties the observer to the activity's lifecycle.
        vm.getBleEvent().observe((LifecycleOwner) activity, event -> {
            if (event.getEvent() == 155) {
                load();
            }
        });

        // The upload runs on JobExecutor, so the click handler returns at once. The blocking
        // upFenceGps result is logged from the worker thread.
        speakBtn.setOnClickListener(v -> {
            JobExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Logger.e("Mqtt", "json > " + OkRemoteUtil.single().upFenceGps(FenceGpsItem.build("AYTA0YKIPCX00007", (System.currentTimeMillis() / 1000), 114.058007, 22.542809)));
                }
            });
        });

        URI broker = URI.create(Hosts.url("tcp://192.168.13.218:1883"));
        Connection ssl = new Connection(activity, broker.getHost(), broker.getPort(), "mqtt123", "admin", "MQTT_PASSWORD", false);
        // onSubscribe is called only from the connect onSuccess callback, so a subscription is
        // never attempted before the broker connection exists.
        proxy.connect(ssl, new MqttProxy.Callback() {
            @Override
            public void connectionLost(Throwable cause) {
                Logger.e(cause, "Mqtt", "connectionLost");
            }

            @Override
            public void messageArrived(String payload) {
                Logger.e("Mqtt", "messageArrived > " + payload);
            }

            @Override
            public void deliveryComplete(String payload) {
                Logger.e("Mqtt", "deliveryComplete > " + payload);
            }
        }, new MqttProxy.ActionListener() {
            @Override
            public void onSuccess(String payload) {
                Logger.e("Mqtt", "connect onSuccess > " + payload);
                MqttUI.this.onSubscribe();
            }

            @Override
            public void onFailure(String payload, Throwable throwable) {
                Logger.e(throwable, "Mqtt", "connect onFailure > " + payload);
            }
        });
        // 获取gps位置
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With neither permission granted, the early return skips only the location registration,
        // since nothing follows in the constructor. The catch logs any exception from
        // requestLocationUpdates instead of failing construction.
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // minTime is 2000 ms and minDistance is 0, so only time throttles updates. Callbacks
            // arrive on the Looper of the thread that makes this call.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, this);
        } catch (Throwable throwable) {
            Logger.e(throwable, "Location", throwable.getMessage());
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix is uploaded off the callback thread, passing longitude before latitude in the
        // same order as the speak-button upload.
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.e("Mqtt", "json > " + OkRemoteUtil.single().upFenceGps(FenceGpsItem.build("AYTA0YKIPCX00007", (System.currentTimeMillis() / 1000), location.getLongitude(), location.getLatitude())));
            }
        });
    }

    @Override
    public void onLocationChanged(List<Location> locations) {
        // The interface default for the batched form passes each location in the list to the
        // single-location onLocationChanged, so batches are uploaded one fix at a time.
        LocationListener.super.onLocationChanged(locations);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    void onSubscribe() {
        Logger.e("Mqtt", "subscribe start  > ");
        // Subscribes at QoS 0 to a fixed topic; success and failure are only logged.
        proxy.subscribe(new Subscription("track/13000000000", 0), new MqttProxy.ActionListener() {
            @Override
            public void onSuccess(String payload) {
                Logger.e("Mqtt", "subscribe onSuccess > " + payload);
            }

            @Override
            public void onFailure(String payload, Throwable throwable) {
                Logger.e(throwable, "Mqtt", "subscribe onFailure > " + payload);
            }
        });
    }

    @Override
    public MqttUI build(Activity activity, RecyclerView recyclerView) {
        return super.build(activity, recyclerView);
    }

    @Override
    public void load() {
        clear();
        // Nothing is added between clear and the refresh. The notify is routed through
        // ThreadPool's single-thread executor and then post, so it runs after clear has returned.
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            post(this::notifyDataSetChanged);
        });
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<MqttItem> item, int position) {
        ViewItem.Type viewType = item.viewType;
        if (viewType == ViewItem.Type.CHAT_RIGHT) {

        } else {

        }
    }

    @Override
    public CharSequence getTitle() {
        return "MQTT";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nulling the manager means a repeated onDestroy skips removeUpdates, while
        // proxy.disconnect still runs on every call.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        proxy.disconnect();
        super.onDestroy();
    }

}
