/*
 * Runs an endless connect/disconnect test against the Bluetooth device while this screen is open.
 * A worker thread wakes about once a second and posts updateUiStatus onto the main thread through
 * mHandler. That tick refreshes the counters and status text and, on random timers, asks
 * DeviceViewModel to drop or restore the link. Two volatile flags let the lifecycle callbacks
 * steer the loop: isStop skips ticks between onPause and onResume, and isTestRun together with an
 * interrupt ends the thread in onDestroy. Views are bound in onCreate before the thread starts,
 * since every tick writes to them.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;

import java.util.Random;

public class TestReconnectActivity extends BaseActivity {
    private static final String TAG = "TestReconnectActivity";
    @BindView(R.id.tv_content_conn_count)
    TextView tv_content_conn_count;
    @BindView(R.id.tv_content_conn_status)
    TextView tv_content_conn_status;
    @BindView(R.id.tv_content_conn_action)
    TextView tv_content_conn_action;
    @BindView(R.id.tv_content_conn_action_conn)
    TextView tv_content_conn_action_conn;
    private DeviceViewModel deviceViewModel;
    private Handler mHandler;
    private TestThread testThread;
    /**
     * Written on the main thread and read by TestThread, hence volatile; false ends the loop.
     */
    private volatile boolean isTestRun = true;
    /**
     * True while paused: ticks are skipped, but the thread keeps sleeping and polling.
     */
    private volatile boolean isStop = false;
    /**
     * Seconds left before the next forced disconnect while connected; 0 means a new random value
     * is drawn on the next tick.
     */
    private int test_countdown = 0;
    /**
     * Seconds left before a reconnect is requested while disconnected; it is set to a nonzero
     * value only right after this screen sends its disconnect event.
     */
    private int test_reconnect_timeout = 0;
    /**
     * Static, so the count of forced disconnects carries over to later instances of this screen
     * within the same process.
     */
    static int test_conn_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_reconnect);
        ButterKnife.bind(this);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.test_conn_disconn_test));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material));
        }

        // Connection state is read from this view model on every tick, and both test events are
        // sent through it.
        deviceViewModel = ViewModelKi.getDeviceViewModel(this);
        Logger.d(TAG, "onCreate: +++++++++++ isConnected=" + deviceViewModel.isConnected());

        tv_content_conn_count.setText(""+test_conn_count);
        if (deviceViewModel.isConnected()) {
            tv_content_conn_status.setText(getString(R.string.text_settings_connected));
        } else {
            tv_content_conn_status.setText(getString(R.string.text_settings_disconnected));
        }

        // Created on the main thread, so posted runnables run on the main looper, where the views
        // may be touched.
        mHandler = new Handler();
        isTestRun = true;
        // Started last, because the thread posts its first tick as soon as it runs.
        testThread = new TestThread();
        testThread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume: +++++++++++");

        // Resumes ticking; the countdown values are kept from before the pause.
        isStop = false;
    }

    @Override
    protected void onPause() {
        Logger.d(TAG, "onPause: +++++++++++");
        super.onPause();
        isStop = true;
    }

    @Override
    protected void onStart() {
        Logger.d(TAG, "onStart: +++++++++++");
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop: +++++++++++");
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy: +++++++++++");
        // With the handler null the loop stops posting, and isTestRun false plus the interrupt
        // wakes the thread from its sleep so it sees the flag and exits.
        mHandler = null;
        isTestRun = false;
        if (testThread.isAlive() || testThread.getState() != Thread.State.TERMINATED) {
            if (!testThread.isInterrupted()) {
                testThread.interrupt();
            }
        }
        super.onDestroy();
    }

    /**
     * One tick, run on the main thread. Example: connected with countdown 2, it shows "2s" and
     * drops to 1; the next tick shows "1s" and drops to 0, so test_conn_count goes from 5 to 6,
     * the event the log calls EVENT_DISCONNECT is sent, and a reconnect timeout is drawn. While
     * disconnected, that timeout counts down, and at 0 a connect event carrying the stored
     * Bluetooth address is sent.
     */
    private void updateUiStatus() {
        Logger.d(TAG, "updateUiStatus test_countdown=" + test_countdown + " test_reconnect_timeout=" + test_reconnect_timeout);
        tv_content_conn_count.setText( "" + test_conn_count);
        if (deviceViewModel.isConnected()) {
            tv_content_conn_status.setText( getString(R.string.text_settings_connected));
        } else {
            tv_content_conn_status.setText( getString(R.string.text_settings_disconnected));
        }

        //if connected, wait disconnect
        if (test_countdown == 0) {
            // nextInt(300) gives 0 to 299; a draw of 0 leaves it at 0, so it is drawn again next
            // tick. It is also drawn while disconnected, so the next connected phase starts from
            // that value.
            test_countdown = new Random().nextInt(300);
        }
        // Shows the value from before this tick's decrement.
        tv_content_conn_action.setText(test_countdown + "s");

        if (deviceViewModel.isConnected()) {
            if (test_countdown > 0) {
                test_countdown--;
                if (test_countdown == 0) {
                    test_conn_count++;
                    Logger.i(TAG, "updateUiStatus do EVENT_DISCONNECT test_conn_count=" + test_conn_count + " ==========================>>>>>>>>>");
                    deviceViewModel.setBleEvent(new BleEvent(14));
                    test_reconnect_timeout = new Random().nextInt(60);
                    // nextInt(60) can return 0, which the disconnected branch would skip, leaving
                    // no reconnect, so 0 becomes 30.
                    if (test_reconnect_timeout == 0) {
                        test_reconnect_timeout = 30;
                    }
                }
            }
        }
        else {
            //if disconnected, wait connected
            if (test_reconnect_timeout > 0) {
                // Only counts down after this screen forced the disconnect; if the link is down
                // with the timeout already 0, such as when the screen opened disconnected, no
                // reconnect is requested.
                test_reconnect_timeout--;
                tv_content_conn_action_conn.setText(test_reconnect_timeout + "s");
                if (test_reconnect_timeout == 0) {
                    Logger.i(TAG, "updateUiStatus do EVENT_CONNECT test_reconnect_timeout=" + test_reconnect_timeout + " mac=" + SpApi.getBtAddress());
                    deviceViewModel.setBleEvent(new BleEvent(10, SpApi.getBtAddress()));
                }
            }
        }
    }
    // 子线程Thread
    class TestThread extends Thread {
        /**
         * Loops until isTestRun is false, posting a tick unless the activity is finishing or
         * paused, or the handler is null or its looper thread is dead.
         */
        @Override
        public void run() {
            try {
                while (isTestRun) {
                    if (!isFinishing() && mHandler != null && mHandler.getLooper().getThread().isAlive() && !isStop) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted runnable can run after the activity is gone, so its
                                // state is checked again on the main thread.
                                if (!isDestroyed() && !isFinishing()) {
                                    updateUiStatus();
                                }
                            }
                        });
                    }
                    try {
                        Thread.currentThread();
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // The interrupt from onDestroy lands here; the loop then re-checks
                        // isTestRun, already false, and exits.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
