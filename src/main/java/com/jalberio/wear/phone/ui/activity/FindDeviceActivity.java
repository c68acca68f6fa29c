/*
 * Drives the find-watch screen. A button starts or stops the search on the watch through a
 * DataEmitter, and the find-device state held in the shared DeviceViewModel decides which one
 * happens and which label the button shows. Taps are debounced with delayed runnables posted on
 * the button, so bursts of taps collapse into one request. A BleEvent observer shows a toast for
 * event 136 and clears the find state for event 144. onDestroy cancels a pending start and, if a
 * search is still running, clears the state and publishes event 145.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.store.entiy.PhoneInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;
import com.google.gson.Gson;

public class FindDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FindDeviceActivity";

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private ImageView toolbarBt;

    private TextView buttonAction;

    DeviceViewModel deviceViewModel;
    DataEmitter dataEmitter;


    /**
     * True from the first tap until actionReset runs, which is 1 s after the latest tap; while
     * true, later taps push the pending request back instead of sending a new one.
     */
    boolean isDoActioning =false;

    /**
     * Marks the search as running in the view model before asking the watch to ring; the response
     * only goes to the log, so a failed request leaves the state true.
     */
    final Runnable findRun = new Runnable() {
        @Override
        public void run() {
            deviceViewModel.setFindDeviceState(true);
            dataEmitter.onFindWatch(new DataCallback() {
                @Override
                public void onCallback(BleResponse item) {
                    Logger.d(TAG, "FindWatch response state = "+item.getResponseState());
                }
            });
        }
    };

    final Runnable actionReset = new Runnable() {
        @Override
        public void run() {
            isDoActioning =false;
        }
    };

    /**
     * Clears the find state first and then sends the stop request; as with findRun, the response
     * state is only logged.
     */
    final Runnable findStop = new Runnable() {
        @Override
        public void run() {
            deviceViewModel.setFindDeviceState(false);
            dataEmitter.onStopFindWatch(new DataCallback() {
                @Override
                public void onCallback(BleResponse item) {
                    Logger.d(TAG, "StopFindWatch response state = "+item.getResponseState());

                }
            });

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarBt = findViewById(R.id.toolbar_bt);

        buttonAction = findViewById(R.id.action_find);

        buttonAction.setOnClickListener(this);
        toolbarTitle.setOnClickListener(this);

        deviceViewModel = ViewModelKi.getDeviceViewModel(this);

        deviceViewModel.getBleEvent().observe(this, new Observer<BleEvent>() {
            @Override
            public void onChanged(BleEvent event) {
                if (event.getEvent() == 136){
                    // The event is reset to 0 at once, so the toast is not shown again if the
                    // latest value is replayed to a new observer.
                    deviceViewModel.setBleEvent(new BleEvent(0));

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.toast_found_phone, Toast.LENGTH_SHORT).show();
                        }
                    });

                }else if (event.getEvent() == 144){
                    // The find state is cleared on a separate thread; the button label follows
                    // through the find-state observer.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            deviceViewModel.setFindDeviceState(false);
                        }
                    }).start();

                }
            }
        });

        deviceViewModel.getFindDeviceState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The label tracks the shared state, so it also flips when findRun, findStop or
                // event 144 changes the state.
                buttonAction.setText(aBoolean?R.string.text_settings_find_end:R.string.text_settings_find);
            }
        });

        // Created after both observers are registered and before any tap can reach findRun or
        // findStop.
        dataEmitter = new DataEmitter(deviceViewModel,"find");

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Only findRun is removed, so a start request that is still pending is never sent after
        // the screen closes.
        buttonAction.removeCallbacks(findRun);
        if (Boolean.TRUE.equals(deviceViewModel.getFindDeviceState().getValue())){
            deviceViewModel.setFindDeviceState(false);
            deviceViewModel.setBleEvent(new BleEvent(145));//手机取消查找手表的事件
        }

        deviceViewModel.clear(this);

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Publishes a call event on the view model: 106 with a PhoneInfo serialised to JSON when calls
     * is true, or 107 with no payload otherwise. It always returns true.
     */
    boolean test_call(boolean calls){
        PhoneInfo logs = new PhoneInfo("陌生来电","13800000000");
        String log = new Gson().toJson(logs);

        if (calls){
            deviceViewModel.setBleEvent(new BleEvent(106,log));

        }else {
            deviceViewModel.setBleEvent(new BleEvent(107));

        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.action_find: {
                // When the view model reports no connection, the tap only shows a toast and
                // changes no state or timer.
                if (!deviceViewModel.isConnected()){
                    Toast.makeText(this,R.string.txt_ble_disconnected,Toast.LENGTH_LONG).show();
                    break;
                }
                // Example: the first tap at 0 ms sets isDoActioning and posts findRun at 100 ms.
                // If the state already reads true when a second tap comes at 500 ms, the pending
                // findStop is replaced and runs at 1500 ms.
                if (Boolean.TRUE.equals(deviceViewModel.getFindDeviceState().getValue())){
                    if (isDoActioning){
                        v.removeCallbacks(findStop);
                        v.postDelayed(findStop,1000);
                    }else {
                        isDoActioning=true;
                        v.postDelayed(findStop,100);
                    }
                }else {
                    if (isDoActioning){
                        v.removeCallbacks(findRun);
                        v.postDelayed(findRun,1000);
                    }else {
                        isDoActioning=true;
                        v.postDelayed(findRun,100);
                    }
                }

                // Both branches above leave isDoActioning true, so every connected tap moves the
                // reset to 1 s after that tap.
                if (isDoActioning){
                    v.removeCallbacks(actionReset);
                    v.postDelayed(actionReset,1000);
                }
            }
            break;

            case R.id.toolbar_title: {
                // Tapping the toolbar title closes the screen, using the exit transition when one
                // is set.
                finishAfterTransition();
            }
            break;
        }
    }
}
