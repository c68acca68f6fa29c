/*
 * Exercises the server test page of the debug screen: each button makes the page log "remote json
 * > " followed by the server's JSON answer, which answers collects and tap parses. The test
 * compares every answer with the server's FenceData. The order of taps matters: binding fails
 * until item_device has created the watch, and the fence is created, updated, listed and then
 * removed.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.server.AccountServer;
import stubs.server.FenceData;

/** The server fence test of the debug screen: each button's request and the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class RemoteUITest extends ReadyPhone {
    static final String SN = "AYTA0YKIPCX00007";
    static final String MARK = "remote json > ";

    static List<String> answers() {
        // Takes the text after the mark up to the first newline, trimmed, one entry per matching
        // log line in log order.
        return ShadowLog.getLogs().stream().filter(l -> l.msg != null && l.msg.contains(MARK))
                .map(l -> l.msg.substring(l.msg.indexOf(MARK) + MARK.length()).split("\n")[0].trim())
                .collect(Collectors.toList());
    }

    /** Taps the button and returns the answer the page logged for it. */
    static JsonObject tap(SSActivity page, int button) {
        // Counts answers before the click and returns the first new one by that index, so if a
        // click logs more than one answer, the first of them is returned.
        int before = answers().size();
        page.findViewById(button).performClick();
        Phone.until("the answer", () -> answers().size() > before, 10_000);
        return JsonParser.parseString(answers().get(before)).getAsJsonObject();
    }

    static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    static JsonObject data(JsonObject answer) {
        return answer.getAsJsonObject("data");
    }

    /**
     * Radius is read from the fence's first point, not from the fence itself.
     */
    static JsonObject firstPoint(JsonObject fence) {
        return fence.getAsJsonArray("points").get(0).getAsJsonObject();
    }

    @Test
    public void eachButtonAnswersFromTheServersState() {
        SSActivity page = MqttUITest.openFromDebug(R.id.action_remote);
        // The first account on the server, under which the bound watches and fences are looked up.
        int user = server.users().get(0).id();
        FenceData fences = server.fences();

        // A watch that no one created cannot be bound.
        assertEquals(AccountServer.NO_DEVICE, code(tap(page, R.id.item_device_bind)));
        assertTrue(fences.bound(user).isEmpty());

        // item_device creates the watch on the server with this serial and mobile number.
        assertEquals(SN, data(tap(page, R.id.item_device)).get("sn").getAsString());
        assertEquals("13800000000", fences.watch(SN).get("mobile").getAsString());
        assertEquals(SN, data(tap(page, R.id.item_device_query)).get("sn").getAsString());
        assertEquals("13800000000", data(tap(page, R.id.item_device_query2)).get("mobile").getAsString());
        // With the watch created, the same bind button now succeeds and the user has exactly this
        // one watch bound.
        assertEquals(0, code(tap(page, R.id.item_device_bind)));
        assertEquals(List.of(SN), List.copyOf(fences.bound(user)));
        assertEquals(SN, tap(page, R.id.item_device_query_all).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("sn").getAsString());

        // The first fence created on a fresh server gets id 1.
        int id = data(tap(page, R.id.item_fence_create)).get("id").getAsInt();
        assertEquals(1, id);
        assertEquals(100, firstPoint(fences.fences(user).get(0)).get("radius").getAsInt());
        // The update button changes that fence's radius from 100 to 1000.
        assertEquals(0, code(tap(page, R.id.item_fence_update)));
        JsonObject updated = fences.fences(user).get(0);
        assertEquals(1000, firstPoint(updated).get("radius").getAsInt());
        // The list answer carries the stored fence unchanged.
        assertEquals(updated, tap(page, R.id.item_fence_list).getAsJsonArray("data").get(0));

        assertEquals(0, code(tap(page, R.id.item_fence_gps)));
        // item_fence_gps uploads one point with a fixed time, which the track keeps as sent.
        assertEquals(1726217150L, fences.track(SN).get(0).get("t").getAsLong());
        assertEquals(fences.track(SN).get(0), tap(page, R.id.item_fence_gps_list).getAsJsonArray("data").get(0));

        // The remove answer returns the removed fence as its data, after which the user has no
        // fences.
        assertEquals(updated, data(tap(page, R.id.item_fence_remove)));
        assertTrue(fences.fences(user).isEmpty());
    }
}
