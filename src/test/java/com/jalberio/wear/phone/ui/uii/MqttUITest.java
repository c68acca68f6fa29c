/*
 * Drives the MQTT page of the debug screen against a local broker and the account server. One test
 * checks that the page subscribes, logs a message another client publishes, and uploads two points
 * (from the send button and from a network fix) to the server's track of the bound watch. The
 * other starts the broker with a password the page does not use and expects a logged connect
 * failure and no subscription. setUp resets the phone, starts the account server and readies the
 * phone; tearDown undoes this, and it closes the broker only when a test started one.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.api.btsdk.util.OkRemoteUtil;
import com.google.gson.JsonObject;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.ble.Phone;
import stubs.server.AccountServer;
import stubs.server.MqttBroker;

/** The MQTT page of the debug screen, on the broker of this machine. */
@RunWith(RobolectricTestRunner.class)
public class MqttUITest {
    /**
     * Topic the page must subscribe to and the one the second client publishes on; the test waits
     * for this exact string in the broker's subscriptions.
     */
    static final String TOPIC = "track/13000000000";
    static final String SN = "AYTA0YKIPCX00007";
    AccountServer server;
    MqttBroker broker;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        // The field stays null if a test ends before starting a broker, so the check keeps
        // tearDown going on to close the account server.
        if (broker != null) broker.close();
        server.close();
    }

    /**
     * Opens the debug screen through its action, clicks the given button and then opens the
     * SSActivity that click started within 5 s, so the caller gets the second page, not the debug
     * screen; RemoteUITest uses it as well.
     */
    static SSActivity openFromDebug(int button) {
        Context app = RuntimeEnvironment.getApplication();
        SSActivity debug = Phone.open(SSActivity.class, new Intent(app, SSActivity.class).setAction(UICore.ACTION_DEBUG));
        debug.findViewById(button).performClick();
        return Phone.open(SSActivity.class, Phone.started(SSActivity.class, 5_000));
    }

    static boolean logged(String text) {
        // Matches a substring in any captured log line and skips lines without a message, so a
        // short mark such as "connect onFailure" also matches a longer line.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    /**
     * True if any point lies within 1e-6 degrees of both coordinates; every point must carry "lat"
     * and "lng", since get returns null for a missing member.
     */
    static boolean hasPoint(List<JsonObject> track, double lat, double lng) {
        return track.stream().anyMatch(p -> Math.abs(p.get("lat").getAsDouble() - lat) < 1e-6
                && Math.abs(p.get("lng").getAsDouble() - lng) < 1e-6);
    }

    @Test
    public void connectsSubscribesReceivesAndUploadsPoints() throws Exception {
        // The broker accepts only this user and password, which the page's own connection must
        // match for the subscription to happen; the failure test changes only the password.
        broker = MqttBroker.start(MqttBroker.TEST_PORT, "admin", "MQTT_PASSWORD");
        // The watch the page uploads for is the user's.
        OkRemoteUtil.single().createDevice(SN, "13800000000", "watch");
        OkRemoteUtil.single().bindDevice(SN);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix simulated at the end of the test comes from the network provider, which is
        // enabled here before the page starts.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SSActivity mqtt = openFromDebug(R.id.action_mqtt);
        // Connecting and subscribing run asynchronously after the page opens, hence the longer
        // wait.
        Phone.until("the page's subscription", () -> broker.subscribed().contains(TOPIC), 20_000);

        // A message published on the topic reaches the page's callback.
        MqttClient other = new MqttClient("tcp://127.0.0.1:" + MqttBroker.TEST_PORT, "tester", new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("admin");
        options.setPassword("MQTT_PASSWORD".toCharArray());
        other.connect(options);
        // QoS 1 and not retained, so the message is delivered only to the subscription that
        // already exists.
        other.publish(TOPIC, "{\"lat\":48856600}".getBytes(StandardCharsets.UTF_8), 1, false);
        other.disconnect();
        // The page logs the topic and the payload joined by a slash after "messageArrived > ",
        // which this mark matches in full.
        Phone.until("the message at the page", () -> logged("messageArrived > " + TOPIC + "/{\"lat\":48856600}"), 10_000);

        // The send button uploads a point, and so does a network location fix.
        mqtt.findViewById(R.id.mess_iv).performClick();
        Phone.until("the sent point", () -> hasPoint(server.fences().track(SN), 22.542809, 114.058007), 10_000);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Phone.until("the located point", () -> hasPoint(server.fences().track(SN), 48.8566, 2.3522), 10_000);
        // Exactly two points: one from the button and one from the fix; a repeated upload of
        // either would make this fail.
        assertEquals(2, server.fences().track(SN).size());
    }

    @Test
    public void aWrongPasswordEndsInTheConnectFailure() throws Exception {
        broker = MqttBroker.start(MqttBroker.TEST_PORT, "admin", "another-password");
        openFromDebug(R.id.action_mqtt);
        Phone.until("the connect failure", () -> logged("connect onFailure"), 20_000);
        // Waits a further second after the failure so that a late subscription would show up
        // before the empty check.
        Phone.pass(1_000);
        assertTrue(broker.subscribed().isEmpty());
    }
}
