// Stand-in for the smartwatch, the Bluetooth LE device that the app pairs with; no registry serves
// one. It lives on Robolectric's Bluetooth shadows: the radio below reports it to a discovery
// under the name and address the test gives it, it accepts the app's GATT connection, offers the
// data service and characteristic of com.api.btsdk.slave.BleUUIDs, reads the frames the app writes
// and answers them as the app's protocol defines it (com.api.btsdk.spec: DataBytes, DataStream,
// BleResponse, DataReceiver), from the state the test gives it: its information, battery, settings
// and the health, sleep, step and workout records it keeps (history answers in the JSON of the
// app's store beans, GPS tracks as the binary stream DataReceiver reads). It also sends the
// functions a watch starts itself (find the phone, stop, unbind, reports).
package stubs.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.slave.BleUUIDs;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.stream.LongStream;
import java.util.zip.CRC32;

/**
 * A watch. {@link #install} puts it in range of the phone; its {@link Radio} shadow is set for every
 * test in robolectric.properties.
 *
 * <p>Frames (bytes; numbers little-endian). A request is {@code @+ M @+ F}, then either {@code @##}
 * (no data) or {@code @! size(4)} followed, in the same packet or in {@code @@ chunk} packets, by
 * the data and the end mark {@code @##}. A file stream sends {@code @** sent(4) crc(4)} (or
 * {@code @@@ ...} before BLE version 1) after each block; the watch answers {@code @** 0 sent(4)}
 * or {@code @** 1 resume(4)}. The watch acknowledges a command with {@code @+ M @+ F @## CR LF}
 * and answers a query with {@code @+ M @+ F [@! size(4) @@ data] @## $ crc32(4) CR LF}, split
 * into a header, {@code @@ chunk} packets and the end frame when it is longer than the MTU allows.
 *
 * <p>History (times in the watch's local seconds): functions 22 (health readings), 23 (steps), 80
 * (sleep), 81 (sleep stages) and 26 (workouts) answer the records after the request's starttime up
 * to its endtime (the app asks from the newest time it has); function 65 and the report 71 give the
 * newest time of each kind (sleep and workouts: their end).
 * Function 25 asks for the track of a workout: the watch answers it, then sends the fixes as module
 * 81 function 1, 12 bytes each (time, latitude and longitude times 10^6), always as a header,
 * {@code @@} chunks and the end frame, since binary bytes can read as frame marks; function 96
 * deletes them.
 */
public final class Watch {
    static final UUID SERVICE = UUID.fromString(BleUUIDs.RX_SERVER_SERVICE1);
    static final UUID CHANNEL = UUID.fromString(BleUUIDs.TX_SERVER_CHANNEL);
    static final UUID CCCD = UUID.fromString(BleUUIDs.CLIENT_CHARACTERISTIC_CONFIG);
    static final int DEVICE = 11;
    /** Device functions that answer with data (the app's get requests and the bind). */
    static final Set<Integer> QUERIES = Set.of(8, 18, 21, 22, 23, 24, 25, 26, 27, 28, 50, 65, 66, 80, 81, 90, 101, 103);
    static final Map<String, Watch> watches = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Functions that read the watch's history (its flash), see {@link #slow}. */
    static final Set<Integer> HISTORY = Set.of(22, 23, 25, 26, 80, 81);

    /** A request the watch received, its data as text and as the bytes that came. */
    public record Request(int module, int func, String data, byte[] bytes) {
    }

    /**
     * A part of the watch that answers one module's function: its answer, an empty answer, or
     * null when it only acknowledges. Other parts register with {@link #on}.
     */
    public interface Part {
        byte[] answer(Request request);
    }

    /** A health reading at time t: tp 1 heart rate (bpm), 2 SpO2 (%), 3 pressure. */
    public record Reading(long t, int tp, int value) {
    }

    /** Steps, distance (m) and calories counted up to time t. */
    public record Steps(long t, int step, int dis, int cal) {
    }

    /** A sleep stage from time t on. */
    public record Stage(long t, int type) {
    }

    /** A night's sleep: its totals awake, napping, in REM and in deep sleep, and its stages. */
    public record Sleep(long st, long et, int awake, int catnap, int rem, int deep, List<Stage> stages) {
    }

    /** A GPS fix, WGS-84 degrees. */
    public record Point(long t, double lat, double lng) {
    }

    /** A workout (type: the app's ExerciseType ordinal) and the track the watch recorded. */
    public record Exercise(long st, long et, int type, int step, int dis, int cal, List<Point> track) {
    }

    public final String name;
    public final String address;
    final BluetoothDevice device;
    final ScheduledExecutorService radio;
    final JsonObject info = new JsonObject();
    final JsonObject stamps = new JsonObject();
    final Map<Integer, String> answers = new ConcurrentHashMap<>();
    final Map<Integer, Part> parts = new ConcurrentHashMap<>();
    final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    final List<Reading> readings = new CopyOnWriteArrayList<>();
    final List<Steps> steps = new CopyOnWriteArrayList<>();
    final List<Sleep> sleeps = new CopyOnWriteArrayList<>();
    final List<Exercise> exercises = new CopyOnWriteArrayList<>();
    final List<Point> track = new CopyOnWriteArrayList<>();
    final AtomicInteger badCrcs = new AtomicInteger();
    volatile long slowMs;
    volatile int battery;
    volatile int bindResult = 1;
    volatile boolean inRange = true;
    volatile boolean ringing;
    volatile boolean findingPhone;
    volatile String boundId;
    volatile String askingId;

    // The link: the app's newest GATT client, whether it is up, and the incoming request.
    volatile BluetoothGatt gatt;
    volatile BluetoothGattCallback app;
    volatile boolean linked;
    volatile int mtu = 23;
    int module;
    int func;
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    int checked;

    private Watch(String name, String address) {
        this.name = name;
        this.address = address;
        radio = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "watch " + name);
            t.setDaemon(true);
            return t;
        });
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
    }

    /**
     * A watch in range of the phone, under this name and address.
     */
    public static Watch install(String name, String address) {
        Watch watch = new Watch(name, address);
        watches.put(address, watch);
        return watch;
    }

    // ------------------------------------------------------------------ state the test gives

    /** A field of the device information it answers (function 27): device, ver, sn, hs_code, ... */
    public Watch info(String key, Object value) {
        synchronized (info) {
            info.add(key, new Gson().toJsonTree(value));
        }
        return this;
    }

    public Watch battery(int level) {
        battery = level;
        return this;
    }

    /** What it answers to a bind: 1 bound, 2 the user must confirm on the watch, 0 refused. */
    public Watch bindResult(int result) {
        bindResult = result;
        return this;
    }

    /** A time stamp (seconds) of its data, answered to function 65: health, sleep, weather, agps, ... */
    public Watch stamp(String key, long seconds) {
        synchronized (stamps) {
            stamps.addProperty(key, seconds);
        }
        return this;
    }

    /**
     * Its weather, AGPS, step counts and clock were updated just now, so a sync asks for none of
     * them (stamps in the watch's local seconds).
     */
    public Watch upToDate() {
        long now = System.currentTimeMillis();
        long local = (now + TimeZone.getDefault().getOffset(now)) / 1000;
        return stamp("weather", local).stamp("agps", local).stamp("motion", local).stamp("time", local);
    }

    /** Health readings it measured. */
    public Watch readings(Reading... r) {
        readings.addAll(List.of(r));
        return this;
    }

    /** Step counts it kept. */
    public Watch steps(Steps... s) {
        steps.addAll(List.of(s));
        return this;
    }

    /** Nights it recorded. */
    public Watch sleep(Sleep... s) {
        sleeps.addAll(List.of(s));
        return this;
    }

    /** Workouts it recorded, with their tracks. */
    public Watch exercises(Exercise... e) {
        for (Exercise x : e) {
            exercises.add(x);
            track.addAll(x.track());
        }
        return this;
    }

    /** It takes this long to read each history answer from its flash. */
    public Watch slow(long ms) {
        slowMs = ms;
        return this;
    }

    /** The next n tracks it sends carry a wrong CRC. */
    public Watch badGpsCrc(int n) {
        badCrcs.set(n);
        return this;
    }

    /** The JSON it answers to a device function that the watch has no state of its own for. */
    public Watch answer(int func, String json) {
        answers.put(func, json);
        return this;
    }

    /** The part that answers function func of module, in place of what the watch does by itself. */
    public Watch on(int module, int func, Part part) {
        parts.put(module << 8 | func, part);
        return this;
    }

    /**
     * Out of range the link drops and no connection is accepted; back in range it accepts the
     * app's pending connection.
     */
    public void inRange(boolean on) {
        inRange = on;
        radio.execute(() -> {
            BluetoothGatt g = gatt;
            if (g == null) return;
            if (!on && linked) {
                linked = false;
                shadowOf(g).notifyDisconnection(address);
            } else if (on && !linked && !shadowOf(g).isClosed()) {
                accept(g);
            }
        });
    }

    // ------------------------------------------------------------------ what it saw

    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Whether it received device function func. */
    public boolean received(int func) {
        return received().stream().anyMatch(r -> r.module == DEVICE && r.func == func);
    }

    public boolean isRinging() {
        return ringing;
    }

    public boolean isFindingPhone() {
        return findingPhone;
    }

    public String boundId() {
        return boundId;
    }

    public boolean isLinked() {
        return linked;
    }

    // ------------------------------------------------------------------ what the user does on it

    /** The user starts "find my phone" on the watch (function 30). */
    public void findPhone() {
        findingPhone = true;
        report(30, "");
    }

    /** The user stops finding the phone (function 32). */
    public void stopFindPhone() {
        findingPhone = false;
        report(32, "");
    }

    /** The user silences the watch while the phone finds it (function 2). */
    public void stopRinging() {
        ringing = false;
        report(2, "");
    }

    /** The user resets the watch, which unbinds it (function 13). */
    public void unbind() {
        boundId = null;
        report(13, "");
    }

    /** The user answers the bind question on the watch's screen (function 66). */
    public void confirmBind(boolean yes) {
        if (yes) boundId = askingId;
        report(66, "{\"result\":" + (yes ? 1 : 0) + "}");
    }

    /** Tells the app that its data changed (function 71 with the times of function 65). */
    public void reportData() {
        report(71, stamps().toString());
    }

    /** Sends device function func with this data, as the watch does when it reports. */
    public void report(int func, String data) {
        report(DEVICE, func, data.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends function func of module with these bytes, split to the MTU. */
    public void report(int module, int func, byte[] data) {
        radio.execute(() -> send(answer(module, func, data)));
    }

    // ------------------------------------------------------------------ the link

    /** On the app's thread, inside connectGatt: the watch's GATT server for this client. */
    void onNewGatt(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(CHANNEL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        channel.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(channel);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(channel);
        BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.setGattCallback(new Link(g, callback));
        radio.execute(() -> {
            gatt = g;
            app = callback;
            linked = false;
            if (inRange) {
                // A connection takes a moment; connectGatt has returned to the app by then.
                pause(100);
                if (gatt == g && inRange && !shadow.isClosed()) accept(g);
            }
        });
    }

    void accept(BluetoothGatt g) {
        linked = true;
        body.reset();
        shadowOf(g).notifyConnection(address);
    }

    /** The app's callback, seen by the watch on its way: connection changes and written frames. */
    final class Link extends BluetoothGattCallback {
        final BluetoothGatt g;
        final BluetoothGattCallback to;

        Link(BluetoothGatt g, BluetoothGattCallback to) {
            this.g = g;
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && Watch.this.gatt == g) linked = false;
            to.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Watch.this.mtu = mtu;
            to.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            to.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            to.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            radio.execute(() -> {
                if (Watch.this.gatt == g && linked) receive(frame);
            });
            to.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    /** Notifies the frames on the data characteristic. */
    void send(List<byte[]> frames) {
        BluetoothGatt g = gatt;
        if (g == null || !linked) return;
        for (byte[] frame : frames) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHANNEL,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            c.setValue(frame);
            app.onCharacteristicChanged(g, c, frame);
        }
    }

    /**
     * Runs next on the radio once the app has taken what the watch sent, when no request of the
     * app's waits for its answer: the app reads frames without a header as the rest of that answer.
     */
    void afterTaken(Runnable next) {
        radio.schedule(() -> {
            if (BleConnector.isBleIdel() || !linked) next.run();
            else afterTaken(next);
        }, 5, TimeUnit.MILLISECONDS);
    }

    // ------------------------------------------------------------------ the protocol

    /** One written frame. */
    void receive(byte[] f) {
        if (f.length == 11 && (starts(f, 0, "@**") || starts(f, 0, "@@@") && le(f, 3) == body.size())) {
            check(le(f, 3), le(f, 7));
            return;
        }
        if (starts(f, 0, "@+") && f.length >= 6) {
            module = f[2];
            func = f[5];
            body.reset();
            checked = 0;
            int i = 6;
            if (starts(f, i, "@##")) {
                complete();
            } else if (starts(f, i, "@!") && f.length >= i + 6) {
                int size = le(f, i + 2);
                i += 6;
                if (starts(f, i, "@@") && f.length >= i + 2 + size) {
                    body.write(f, i + 2, size);
                    if (starts(f, i + 2 + size, "@##")) complete();
                }
            }
        } else if (starts(f, 0, "@##")) {
            complete();
        } else if (starts(f, 0, "@@")) {
            body.write(f, 2, f.length - 2);
        }
    }

    /** A stream's block check: the CRC of the bytes since the last good check. */
    void check(int sent, int crc) {
        byte[] all = body.toByteArray();
        CRC32 c = new CRC32();
        c.update(all, checked, Math.max(0, all.length - checked));
        boolean good = sent == all.length && (int) c.getValue() == crc;
        if (good) {
            checked = all.length;
        } else {
            body.reset();
            body.write(all, 0, checked);
        }
        send(List.of(concat(ascii("@**"), new byte[]{(byte) (good ? 0 : 1)}, le(good ? sent : checked))));
    }

    void complete() {
        byte[] data = body.toByteArray();
        body.reset();
        String text = new String(data, StandardCharsets.UTF_8);
        Request request = new Request(module, func, text, data);
        Part part = parts.get(module << 8 | func);
        byte[] reply = part != null ? part.answer(request) : module == DEVICE ? device(func, text) : null;
        // Listed once handled, so a test that sees it received sees what it changed.
        received.add(request);
        List<byte[]> frames = reply == null ? List.of(concat(head(module, func), ascii("@##\r\n"))) : answer(module, func, reply);
        boolean track = module == DEVICE && func == 25;
        Runnable out = () -> {
            send(frames);
            // The track follows the answer, once the app has taken that.
            if (track) afterTaken(() -> sendTrack(range(text)));
        };
        // Reading its history takes the watch a while; it goes on talking meanwhile.
        long delay = module == DEVICE && HISTORY.contains(func) ? slowMs : 0;
        if (delay == 0) out.run();
        else radio.schedule(out, delay, TimeUnit.MILLISECONDS);
    }

    /** The watch's part of a device function: its answer, or null when it only acknowledges. */
    byte[] device(int func, String data) {
        String answer;
        switch (func) {
            case 1:
                ringing = true;
                return null;
            case 2:
                ringing = false;
                return null;
            case 27:
                synchronized (info) {
                    answer = info.toString();
                }
                break;
            case 28:
                answer = "{\"level\":" + battery + "}";
                break;
            case 65:
                answer = stamps().toString();
                break;
            case 22:
                answer = sized(select(readings, Reading::t, data,
                        r -> json("t", r.t(), "tp", r.tp(), "vl", r.value()))).toString();
                break;
            case 23:
                answer = sized(select(steps, Steps::t, data,
                        s -> json("t", s.t(), "step", s.step(), "dis", s.dis(), "cal", s.cal()))).toString();
                break;
            case 80:
                answer = sized(select(sleeps, Sleep::et, data, s -> json("st", s.st(), "et", s.et(),
                        "awake", s.awake(), "catnap", s.catnap(), "rem", s.rem(), "deep", s.deep(),
                        "count", s.stages().size()))).toString();
                break;
            case 81:
                answer = sized(select(sleeps.stream().flatMap(s -> s.stages().stream()).toList(), Stage::t, data,
                        s -> json("t", s.t(), "type", s.type()))).toString();
                break;
            case 26: {
                JsonObject list = new JsonObject();
                list.add("data", select(exercises, Exercise::et, data, e -> json("st", e.st(), "et", e.et(),
                        "type", e.type(), "step", e.step(), "dis", e.dis(), "cal", e.cal())));
                answer = list.toString();
                break;
            }
            case 96: {
                long[] range = range(data);
                track.removeIf(p -> p.t() >= range[0] && p.t() <= range[1]);
                return null;
            }
            case 66: {
                JsonElement id = JsonParser.parseString(data).getAsJsonObject().get("id");
                askingId = id == null ? null : id.getAsString();
                if (bindResult == 1) boundId = askingId;
                answer = "{\"result\":" + bindResult + "}";
                break;
            }
            case 67:
                boundId = null;
                return null;
            case 82:
                findingPhone = false;
                return null;
            default:
                answer = answers.get(func);
                if (answer == null && !QUERIES.contains(func)) return null;
        }
        return answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
    }

    /** The newest time of each kind of its data (function 65): the given stamps, then its records'. */
    JsonObject stamps() {
        JsonObject o;
        synchronized (stamps) {
            o = stamps.deepCopy();
        }
        readings.stream().mapToLong(Reading::t).max().ifPresent(t -> o.addProperty("health", t));
        steps.stream().mapToLong(Steps::t).max().ifPresent(t -> o.addProperty("motion", t));
        sleeps.stream().flatMapToLong(s -> LongStream.concat(LongStream.of(s.et()),
                s.stages().stream().mapToLong(Stage::t))).max().ifPresent(t -> o.addProperty("sleep", t));
        exercises.stream().mapToLong(Exercise::et).max().ifPresent(t -> o.addProperty("exercise", t));
        return o;
    }

    /** The request's {starttime, endtime}. */
    static long[] range(String data) {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject();
        return new long[]{o.get("starttime").getAsLong(), o.get("endtime").getAsLong()};
    }

    /** The records after the request's start up to its end, as JSON. */
    static <T> JsonArray select(List<T> records, ToLongFunction<T> time, String request, Function<T, JsonObject> json) {
        long[] range = range(request);
        JsonArray list = new JsonArray();
        for (T r : records) {
            long t = time.applyAsLong(r);
            if (t > range[0] && t <= range[1]) list.add(json.apply(r));
        }
        return list;
    }

    static JsonObject sized(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("size", list.size());
        o.add("data", list);
        return o;
    }

    static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty((String) keysAndValues[i], (Number) keysAndValues[i + 1]);
        }
        return o;
    }

    /** The fixes of the range as module 81 function 1. */
    void sendTrack(long[] range) {
        ByteArrayOutputStream bin = new ByteArrayOutputStream();
        for (Point p : track) {
            if (p.t() < range[0] || p.t() > range[1]) continue;
            bin.writeBytes(le((int) p.t()));
            bin.writeBytes(le((int) Math.round(p.lat() * 1_000_000)));
            bin.writeBytes(le((int) Math.round(p.lng() * 1_000_000)));
        }
        send(answer(81, 1, bin.toByteArray(), true, badCrcs.getAndUpdate(n -> Math.max(0, n - 1)) > 0));
    }

    /** The frames of an answer with data, split to the MTU. */
    List<byte[]> answer(int module, int func, byte[] data) {
        return answer(module, func, data, false, false);
    }

    /** The frames of an answer with data, split to the MTU or always; with a wrong CRC if asked. */
    List<byte[]> answer(int module, int func, byte[] data, boolean split, boolean badCrc) {
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] end = concat(ascii("@##$"), le((int) crc.getValue() + (badCrc ? 1 : 0)), ascii("\r\n"));
        if (data.length == 0) return List.of(concat(head(module, func), end));
        byte[] sized = concat(head(module, func), ascii("@!"), le(data.length));
        byte[] single = concat(sized, ascii("@@"), data, end);
        int max = mtu - 3;
        if (!split && single.length <= max) return List.of(single);
        List<byte[]> frames = new ArrayList<>();
        frames.add(sized);
        for (int i = 0; i < data.length; i += max - 2) {
            frames.add(concat(ascii("@@"), Arrays.copyOfRange(data, i, Math.min(data.length, i + max - 2))));
        }
        frames.add(end);
        return frames;
    }

    static byte[] head(int module, int func) {
        return new byte[]{'@', '+', (byte) module, '@', '+', (byte) func};
    }

    static boolean starts(byte[] f, int at, String mark) {
        if (f.length < at + mark.length()) return false;
        for (int i = 0; i < mark.length(); i++) {
            if (f[at + i] != mark.charAt(i)) return false;
        }
        return true;
    }

    static int le(byte[] f, int at) {
        return (f[at] & 0xff) | (f[at + 1] & 0xff) << 8 | (f[at + 2] & 0xff) << 16 | (f[at + 3] & 0xff) << 24;
    }

    static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ the phone's radio

    /**
     * The phone's Bluetooth radio: a discovery reports every watch in range (ACTION_FOUND) and
     * ends after an inquiry's 12 s, or when cancelled (ACTION_DISCOVERY_FINISHED).
     */
    @Implements(BluetoothAdapter.class)
    public static class Radio extends ShadowBluetoothAdapter {
        private Runnable inquiry;

        @Implementation
        @Override
        protected boolean startDiscovery() {
            boolean started = super.startDiscovery();
            Context context = RuntimeEnvironment.getApplication();
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            List<Watch> all;
            synchronized (watches) {
                all = new ArrayList<>(watches.values());
            }
            for (Watch w : all) {
                if (w.inRange) {
                    context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, w.device)
                            .putExtra(BluetoothDevice.EXTRA_NAME, w.name));
                }
            }
            Handler main = new Handler(Looper.getMainLooper());
            if (inquiry != null) main.removeCallbacks(inquiry);
            inquiry = this::cancelDiscovery;
            main.postDelayed(inquiry, 12_000);
            return started;
        }

        @Implementation
        @Override
        protected boolean cancelDiscovery() {
            if (isDiscovering()) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            }
            if (inquiry != null) new Handler(Looper.getMainLooper()).removeCallbacks(inquiry);
            inquiry = null;
            return super.cancelDiscovery();
        }

        @Resetter
        public static void reset() {
            synchronized (watches) {
                for (Watch w : watches.values()) w.radio.shutdownNow();
                watches.clear();
            }
            ShadowBluetoothAdapter.reset();
        }
    }
}
