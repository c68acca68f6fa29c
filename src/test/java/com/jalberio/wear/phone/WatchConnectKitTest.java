/*
 * Checks that a client can call the watch engine that App binds at start. The test waits for the
 * bind, lists the bonded devices, then pings, sends and notifies through the first device and a
 * peer built from it. Each callback writes into a local list or array, and the assertions read it
 * straight after the call. So the test relies on every callback having run before its call
 * returns.
 */
package com.jalberio.wear.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.DeviceCallback;
import com.lannetec.watch.aidl.Message;
import com.lannetec.watch.aidl.Notification;
import com.lannetec.watch.aidl.NotifyCallback;
import com.lannetec.watch.aidl.Peer;
import com.lannetec.watch.aidl.PingCallback;
import com.lannetec.watch.aidl.SendCallback;
import com.lannetec.watch.engine.WatchConnectEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ble.Phone;

/**
 * The WatchConnectKit service that the app's start binds (App.initWatchConnectKit) and a
 * client's calls through its binders. Robolectric does the system's part of the bind (it resolves
 * the service declared for OH_WATCH_CONNECT_ACTION, creates it and hands its binder over).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectKitTest {
    static {
        // This is set in the static initializer so that it is in place before any test runs. With
        // it, Robolectric starts the declared service when the app binds it.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void aClientsCallsGoThroughTheKitServiceTheAppBinds() throws Exception {
        // The bind completes some time after App starts, so the engine stays null for a while.
        // Waiting on it first keeps the calls below off a null engine.
        Phone.until("the kit service bound", () -> App.getMyWatchConnectEngine() != null, 20_000);
        WatchConnectEngine kit = App.getMyWatchConnectEngine();

        List<Device> bonded = new ArrayList<>();
        kit.getBondedDevices(new DeviceCallback.Stub() {
            @Override
            public void onGetResult(List<Device> devices) {
                bonded.addAll(devices);
            }
        });
        // get(0) needs the callback to have delivered at least one device; an empty answer ends
        // the test here with an index error.
        assertEquals("AYAT-SMART-WATCH", bonded.get(0).getName());
        assertEquals(112233445566778899L, kit.getAvailableKbytes(bonded.get(0)));

        Peer peer = new Peer(bonded.get(0), BuildConfig.APPLICATION_ID, "com.example.compass");
        // Each slot starts at -1, which is outside every range checked below, so a callback that
        // never fires fails its assertion. Slot 0 holds the ping result, slot 1 the send result
        // and slot 2 the notify result.
        int[] answers = {-1, -1, -1};
        kit.ping(peer, new PingCallback.Stub() {
            @Override
            public void onPingResult(int errCode) {
                answers[0] = errCode;
            }
        });
        kit.send(peer, new Message(0, "hello".getBytes(), "greeting", null, "", ""), new SendCallback.Stub() {
            @Override
            public void onSendResult(int resultCode) {
                answers[1] = resultCode;
            }

            @Override
            public void onSendProgress(long progress) {
            }
        });
        // Either the result code or the error code lands in slot 2, and either one must fall in 0
        // to 4.
        kit.notify(bonded.get(0), new Notification(), new NotifyCallback.Stub() {
            @Override
            public void onResult(Notification notification, int resultCode) {
                answers[2] = resultCode;
            }

            @Override
            public void onError(Notification notification, int errCode, String errMsg) {
                answers[2] = errCode;
            }
        });
        assertTrue(answers[0] >= 0 && answers[0] < 5);
        assertEquals(207, answers[1]);
        assertTrue(answers[2] >= 0 && answers[2] < 5);
        int version = kit.getAppVersion(peer);
        assertTrue(version >= 0 && version < 20);
    }
}
