// Stand-in for the smartwatch, the Bluetooth LE device that the app pairs with; no registry serves
// one. It lives on Robolectric's Bluetooth shadows: the radio below reports it to a discovery
// under the name and address the test gives it, it accepts the app's GATT connection, offers the
// data service and characteristic of com.api.btsdk.slave.BleUUIDs, reads the frames the app writes
// and answers them as the app's protocol defines it (com.api.btsdk.spec: DataBytes, DataStream,
// BleResponse, DataReceiver), from the state the test gives it. It also sends the functions a
// watch starts itself (find the phone, stop, unbind, reports).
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

import com.api.btsdk.slave.BleUUIDs;
import com.google.gson.Gson;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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
 */
public final class Watch {
    static final UUID SERVICE = UUID.fromString(BleUUIDs.RX_SERVER_SERVICE1);
    static final UUID CHANNEL = UUID.fromString(BleUUIDs.TX_SERVER_CHANNEL);
    static final UUID CCCD = UUID.fromString(BleUUIDs.CLIENT_CHARACTERISTIC_CONFIG);
    static final int DEVICE = 11;
    /** Device functions that answer with data (the app's get requests and the bind). */
    static final Set<Integer> QUERIES = Set.of(8, 18, 21, 22, 23, 24, 25, 26, 27, 28, 50, 65, 66, 80, 81, 90, 101, 103);
    static final Map<String, Watch> watches = Collections.synchronizedMap(new LinkedHashMap<>());

    /** A request the watch received, its data as text. */
    public record Request(int module, int func, String data) {
    }

    public final String name;
    public final String address;
    final BluetoothDevice device;
    final ExecutorService radio;
    final JsonObject info = new JsonObject();
    final JsonObject stamps = new JsonObject();
    final Map<Integer, String> answers = new ConcurrentHashMap<>();
    final List<Request> received = Collections.synchronizedList(new ArrayList<>());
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
        radio = Executors.newSingleThreadExecutor(r -> {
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

    /** The JSON it answers to a device function that the watch has no state of its own for. */
    public Watch answer(int func, String json) {
        answers.put(func, json);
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

    /** Sends device function func with this data, as the watch does when it reports. */
    public void report(int func, String data) {
        radio.execute(() -> send(answer(DEVICE, func, data.getBytes(StandardCharsets.UTF_8))));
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
        received.add(new Request(module, func, new String(data, StandardCharsets.UTF_8)));
        byte[] reply = module == DEVICE ? device(func, new String(data, StandardCharsets.UTF_8)) : null;
        send(reply == null ? List.of(concat(head(module, func), ascii("@##\r\n"))) : answer(module, func, reply));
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
                synchronized (stamps) {
                    answer = stamps.toString();
                }
                break;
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

    /** The frames of an answer with data, split to the MTU. */
    List<byte[]> answer(int module, int func, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] end = concat(ascii("@##$"), le((int) crc.getValue()), ascii("\r\n"));
        if (data.length == 0) return List.of(concat(head(module, func), end));
        byte[] sized = concat(head(module, func), ascii("@!"), le(data.length));
        byte[] single = concat(sized, ascii("@@"), data, end);
        int max = mtu - 3;
        if (single.length <= max) return List.of(single);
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
