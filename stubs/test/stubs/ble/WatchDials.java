// Stand-in for the watch's side of its dials (watch faces), a part of the stand-in watch (Watch):
// it keeps the dials built into the watch, the dials installed on it and the current one, answers
// the app's dial queries from them, and runs its side of installing a dial sent from the phone
// and of removing one.
package stubs.ble;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The dials of a watch. Dials are numbered from 1: the built-in ones first, then the installed
 * ones in the order they came. Device functions (module 11): 21 answers the current dial
 * {index, indexs}, 9 sets it from {index}, 90 lists the installed dials {dy_clocks: [{key,
 * name}]}. An install: 92 {clock_key, size, clock_name} announces it and the watch asks for the
 * file (report 91 {state: 1}); module 103 function 3 gives the file's MD5; the file arrives as
 * the stream of module 104 function 0; once it is whole and its MD5 and size match, the dial is
 * installed (report 91 state 8, then 9). 89 {clock_key} removes a dial: state 256, or 768 when
 * the watch has no such dial, half a second after the acknowledgement.
 */
public final class WatchDials {
    /** An installed dial: its key (the catalogue's identity) and name. */
    public record Dial(String key, String name) {
    }

    final Watch watch;
    final int builtIn;
    final List<Dial> installed = new CopyOnWriteArrayList<>();
    volatile int current = 1;
    volatile JsonObject announced;
    volatile String md5;

    private WatchDials(Watch watch, int builtIn) {
        this.watch = watch;
        this.builtIn = builtIn;
    }

    /** The dial part of the watch, which has builtIn dials of its own. */
    public static WatchDials of(Watch watch, int builtIn) {
        WatchDials dials = new WatchDials(watch, builtIn);
        watch.on(Watch.DEVICE, 21, r -> dials.currentDial());
        watch.on(Watch.DEVICE, 9, r -> {
            dials.current = JsonParser.parseString(r.data()).getAsJsonObject().get("index").getAsInt();
            return null;
        });
        watch.on(Watch.DEVICE, 90, r -> dials.list());
        watch.on(Watch.DEVICE, 92, r -> {
            dials.announced = JsonParser.parseString(r.data()).getAsJsonObject();
            dials.state(1);
            return null;
        });
        watch.on(103, 3, r -> {
            dials.md5 = r.data();
            return null;
        });
        watch.on(104, 0, r -> {
            dials.receive(r.bytes());
            return null;
        });
        watch.on(Watch.DEVICE, 89, r -> {
            String key = JsonParser.parseString(r.data()).getAsJsonObject().get("clock_key").getAsString();
            int state = dials.installed.removeIf(d -> d.key().equals(key)) ? 256 : 768;
            // Deleting it takes the watch a while; the app takes the acknowledgement meanwhile.
            watch.radio.schedule(() -> dials.state(state), 500, TimeUnit.MILLISECONDS);
            return null;
        });
        return dials;
    }

    /** A dial installed earlier. */
    public WatchDials install(String key, String name) {
        installed.add(new Dial(key, name));
        return this;
    }

    /** The dial shown now, numbered from 1. */
    public WatchDials current(int index) {
        current = index;
        return this;
    }

    public int current() {
        return current;
    }

    /** The keys of the installed dials. */
    public List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (Dial d : installed) keys.add(d.key());
        return keys;
    }

    byte[] currentDial() {
        JsonObject o = new JsonObject();
        o.addProperty("index", current);
        JsonArray indexs = new JsonArray();
        for (int i = 1; i <= builtIn + installed.size(); i++) indexs.add(i);
        o.add("indexs", indexs);
        return bytes(o);
    }

    byte[] list() {
        JsonArray clocks = new JsonArray();
        for (Dial d : installed) {
            JsonObject o = new JsonObject();
            o.addProperty("key", d.key());
            o.addProperty("name", d.name());
            clocks.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("dy_clocks", clocks);
        return bytes(o);
    }

    /** The whole file of the announced dial. */
    void receive(byte[] file) {
        JsonObject a = announced;
        if (a == null || md5 == null || a.get("size").getAsLong() != file.length) return;
        try {
            if (!md5.equalsIgnoreCase(HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(file)))) return;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        announced = null;
        installed.add(new Dial(a.get("clock_key").getAsString(), a.get("clock_name").getAsString()));
        state(8);
        state(9);
    }

    /** Reports the state of an install or removal (function 91), after the current answer. */
    void state(int state) {
        watch.report(91, "{\"state\":" + state + "}");
    }

    static byte[] bytes(JsonObject o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
