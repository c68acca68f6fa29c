// Stand-in for the watch's settings, the part of the smartwatch (a Bluetooth LE device, no registry
// serves one) that keeps what the app's settings screens set and shows what the phone forwards.
// It keeps its health and screen settings (function 19, answered to function 18, and sent as 18
// when the user changes one on the watch), its sports goals (20), its alarms (12; it sends them
// itself as function 11), the contacts (15) and the emergency contact (84) the app gives it, and
// the notifications (3) and incoming calls (4 ringing with the caller, 5 ended) it shows. It
// answers the device-information query (27) with its own Bluetooth address beside what the test
// gives Watch.info.
package stubs.ble;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WatchSettings {
    final Watch watch;
    final JsonObject settings = new JsonObject();
    volatile JsonObject goals = new JsonObject();
    volatile JsonArray alarms = new JsonArray();
    volatile JsonObject contacts = new JsonObject();
    volatile JsonObject emergency = new JsonObject();
    final List<JsonObject> notifications = new ArrayList<>();
    volatile JsonObject call;

    private WatchSettings(Watch watch) {
        this.watch = watch;
        watch.info("mac", watch.address);
        watch.on(Watch.DEVICE, 18, r -> bytes(settings()));
        watch.on(Watch.DEVICE, 19, r -> {
            synchronized (settings) {
                for (Map.Entry<String, JsonElement> e : json(r).entrySet()) settings.add(e.getKey(), e.getValue());
            }
            return null;
        });
        watch.on(Watch.DEVICE, 20, r -> keep(() -> goals = json(r)));
        watch.on(Watch.DEVICE, 12, r -> keep(() -> alarms = json(r).getAsJsonArray("data")));
        watch.on(Watch.DEVICE, 15, r -> keep(() -> contacts = json(r)));
        watch.on(Watch.DEVICE, 84, r -> keep(() -> emergency = json(r)));
        watch.on(Watch.DEVICE, 3, r -> keep(() -> {
            synchronized (notifications) {
                notifications.add(json(r));
            }
        }));
        watch.on(Watch.DEVICE, 4, r -> keep(() -> call = json(r)));
        watch.on(Watch.DEVICE, 5, r -> keep(() -> call = null));
    }

    /** The settings part of this watch. */
    public static WatchSettings of(Watch watch) {
        return new WatchSettings(watch);
    }

    /**
     * A setting as the user sets it on the watch itself (conti_hr, hr_max, scr_timeout, ...); the
     * watch tells the app its settings (function 18).
     */
    public WatchSettings set(String key, int value) {
        synchronized (settings) {
            settings.addProperty(key, value);
        }
        watch.report(18, settings().toString());
        return this;
    }

    /** The user sets an alarm on the watch (switched on; settings: on << 24 | period << 16 | hour << 8 | minute); it tells the app (function 11). */
    public void addAlarm(String name, int hour, int minute) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("name", name);
        alarm.addProperty("settings", 1 << 24 | hour << 8 | minute);
        JsonArray all = alarms.deepCopy();
        all.add(alarm);
        alarms = all;
        JsonObject info = new JsonObject();
        info.add("data", all);
        watch.report(11, info.toString());
    }

    public JsonObject settings() {
        synchronized (settings) {
            return settings.deepCopy();
        }
    }

    public JsonObject goals() {
        return goals;
    }

    public JsonArray alarms() {
        return alarms;
    }

    public JsonObject contacts() {
        return contacts;
    }

    public JsonObject emergencyContact() {
        return emergency;
    }

    public List<JsonObject> notifications() {
        synchronized (notifications) {
            return new ArrayList<>(notifications);
        }
    }

    /** The incoming call it shows, or null. */
    public JsonObject call() {
        return call;
    }

    static JsonObject json(Watch.Request r) {
        return JsonParser.parseString(r.data()).getAsJsonObject();
    }

    static byte[] keep(Runnable change) {
        change.run();
        return null;
    }

    static byte[] bytes(JsonObject o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
