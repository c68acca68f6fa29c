/*
 * Checks two things the sync prepares for the watch: the weather fetched for the phone's location,
 * and the AGPS package downloaded and unpacked into files/agpsdir. setUp registers two places with
 * forecasts on the local server, grants location permissions, starts BLeGattService and takes its
 * connector. askWeather wires a LocationController to the connector's handler and queues the
 * provider, hourly reply and daily reply for each location it delivers. The AGPS part calls
 * onLoadAGpsFromRemote and polls agps_update_state until it reaches 6 or goes negative. The first
 * test expects 6 with the files unpacked, the second expects -2 with the archive left packed.
 */
package com.api.btsdk.slave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.AccountServer;
import stubs.server.WeatherApi.Day;
import stubs.server.WeatherApi.Hour;

/**
 * What the sync hands to the watch: the weather at the phone's location
 * (LocationController, the weather API's replacement) and the newest AGPS package
 * (BleConnector.onLoadAGpsFromRemote, the file host's replacement, ZipUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherAgpsTest {
    AccountServer server;
    BLeGattService service;
    BleConnector connector;
    ShadowLocationManager locations;

    @Before
    public void setUp() throws IOException {
        server = AccountServer.start(AccountServer.TEST_PORT);
        // Each place takes a name, a latitude and longitude, day forecasts and hour forecasts. The
        // fixes in the tests lie close to one of these coordinate pairs, and the asserts expect
        // that place's name and figures back.
        server.weather().addPlace("Shenzhen", 22.54, 114.06,
                List.of(new Day("2026-12-17", "Cloudy", "4", "Overcast", "9", 21, 15),
                        new Day("2026-12-18", "Light rain", "13", "Cloudy", "4", 19, 14)),
                List.of(new Hour("2026-12-17T10:00:00+08:00", "Sunny", "0", 18, 60)));
        server.weather().addPlace("Beijing", 39.90, 116.40,
                List.of(new Day("2026-12-17", "Snow", "22", "Snow", "22", -2, -9)),
                List.of(new Hour("2026-12-17T10:00:00+08:00", "Snow", "22", -3, 80)));
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the service starts, so location requests
        // made later are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Started as CoreService starts it; the service owns the connector the sync runs in.
        service = Robolectric.buildService(BLeGattService.class).create().startCommand(0, 1).get();
        // The connector is read by reflection from the service's bleConnector field, so the test
        // drives the same instance the service created.
        connector = ReflectionHelpers.getField(service, "bleConnector");
        locations = shadowOf(app.getSystemService(LocationManager.class));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds a fix for the given provider, stamped with the current time.
     */
    static Location fix(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** Asks for the location as doSyncBleData does; the callback fetches the weather as it does. */
    LinkedBlockingQueue<String[]> askWeather() {
        LinkedBlockingQueue<String[]> weather = new LinkedBlockingQueue<>();
        // The callback formats both URLs with latitude, longitude and language, then queues a
        // three-element array: provider, hourly JSON, daily JSON. The IOException is rethrown
        // unchecked because the lambda cannot throw checked exceptions.
        new LocationController(service, connector.mBleHandler, location -> {
            try {
                String lang = new TimeInfo().getLang();
                weather.add(new String[]{location.getProvider(),
                        OkHttpUtil.single().httpGet(String.format(LocationController.hourlyUrl,
                                location.getLatitude(), location.getLongitude(), lang)),
                        OkHttpUtil.single().httpGet(String.format(LocationController.dailyUrl,
                                location.getLatitude(), location.getLongitude(), lang))});
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return weather;
    }

    static JsonObject result(String json) {
        // Returns the first element of the reply's results array. A reply without that array, or
        // with an empty one, throws.
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
    }

    /**
     * Arguments come in pairs, entry name then text. For example, zip("a.dat", "A", "d/b.dat",
     * "B") gives two entries, the second inside folder d. An odd count throws at namesAndTexts[i +
     * 1].
     */
    static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 250 times with a 20 ms sleep each, about 5 seconds, idling the main looper
        // each round. On timeout it returns quietly and the following assert reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    File agpsDir() {
        return new File(service.getFilesDir(), "agpsdir");
    }

    @Test
    public void weatherAtThePhonesFixAndTheNewestAgpsPackageAreReadyForTheWatch() throws Exception {
        LinkedBlockingQueue<String[]> weather = askWeather();
        // A network fix at 22.55, 114.05 is closest to the first place registered in setUp.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 22.55, 114.05));
        // poll returns null after 5 seconds without a result, and the next line would then fail
        // with a NullPointerException.
        String[] got = weather.poll(5, TimeUnit.SECONDS);
        JsonObject hourly = result(got[1]);
        assertEquals("Shenzhen", hourly.getAsJsonObject("location").get("name").getAsString());
        assertEquals("18", hourly.getAsJsonArray("hourly").get(0).getAsJsonObject().get("temperature").getAsString());
        JsonObject daily = result(got[2]);
        assertEquals("Shenzhen", daily.getAsJsonObject("location").get("name").getAsString());
        assertEquals(2, daily.getAsJsonArray("daily").size());
        // The second day's high of 19 shows the daily reply covers both registered days in order.
        assertEquals("19", daily.getAsJsonArray("daily").get(1).getAsJsonObject().get("high").getAsString());

        // A package left from an earlier sync is cleared before the new one is unpacked.
        agpsDir().mkdirs();
        // A stale file is planted so the test can see it removed.
        Files.writeString(new File(agpsDir(), "old.dat").toPath(), "old");
        // The archive holds one top-level file and one inside a folder, so unpacking has to create
        // the gal directory.
        server.files().publishAgps("agps_20261217.zip", zip("gps_pred.dat", "GPS", "gal/pred.dat", "GAL"));
        connector.onLoadAGpsFromRemote();
        waitFor(() -> connector.agps_update_state == 6 || connector.agps_update_state < 0);
        assertEquals(6, connector.agps_update_state);
        String[] files = agpsDir().list();
        Arrays.sort(files);
        // Only the unpacked entries remain. The planted old.dat is gone and the downloaded archive
        // is not listed either.
        assertArrayEquals(new String[]{"gal", "gps_pred.dat"}, files);
        assertEquals("GAL", Files.readString(new File(agpsDir(), "gal/pred.dat").toPath()));
    }

    @Test
    public void withoutALiveFixTheLastKnownOneIsUsedAndADamagedPackageIsNotUnpacked() throws Exception {
        // Two last-known fixes, one per provider, and no live fix. The asserts expect the GPS one
        // to be used.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 22.5, 114.0));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        LinkedBlockingQueue<String[]> weather = askWeather();
        // After 6 seconds of handler time nothing has been delivered yet. One more second brings
        // the fallback to the last-known fix, so it fires between 6 and 7 seconds.
        shadowOf(connector.mBleHandler.getLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(weather.poll());
        shadowOf(connector.mBleHandler.getLooper()).idleFor(Duration.ofSeconds(1));
        String[] got = weather.poll(5, TimeUnit.SECONDS);
        assertEquals(LocationManager.GPS_PROVIDER, got[0]);
        // The GPS fix at 39.9, 116.4 gives the second registered place.
        assertEquals("Beijing", result(got[2]).getAsJsonObject("location").get("name").getAsString());

        // The file on the host no longer matches the MD5 the server recorded: it stays packed.
        byte[] good = zip("gps_pred.dat", "GPS");
        server.files().publishAgps("agps.zip", good);
        // The hosted file is swapped for a copy 10 bytes shorter, while the server keeps the
        // checksum it recorded at publish time.
        server.files().putAgpsFile("agps.zip", Arrays.copyOf(good, good.length - 10));
        connector.onLoadAGpsFromRemote();
        waitFor(() -> connector.agps_update_state < 0 || connector.agps_update_state == 6);
        assertEquals(-2, connector.agps_update_state);
        // The failed check leaves only the download, saved as a_gps.zip, and nothing unpacked
        // beside it.
        assertArrayEquals(new String[]{"a_gps.zip"}, agpsDir().list());
    }
}
