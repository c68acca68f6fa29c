// Stand-in for the file host the app downloads AGPS packages and watch firmware from
// (ota-files.example, the agps/ and OTA/ folders of DownloadInfo's base URLs), and for the app
// server's endpoints that name the newest AGPS package (v1.0/a/agps/newest_zip_info,
// OkHttpUtil.requestNewAGpsDownload) and the firmware newer than a watch's
// (v1.0/api/ota/check_ota_upgrade, OkHttpUtil.requestOta). Served by AccountServer's HTTP
// server; holds the packages and firmware a test gives it.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * The file host's replacement. GET /agps/NAME serves a file; POST /v1.0/a/agps/newest_zip_info
 * answers {@code {"code":0,"data":{"file_path":URL,"file_md5":..}}} for the package published last:
 * its URL on this host and the MD5 the server recorded when it was published (code 1009 when none
 * is). As with two real hosts, the file on the host can later differ from that record.
 * GET /OTA/NAME serves a firmware file; POST /v1.0/api/ota/check_ota_upgrade {channel_code,
 * version_code, sn_code} answers the newest firmware published for that channel when it is newer
 * than version_code (versions compare number by number): {@code {"code":0,"data":{file_size,
 * file_name,file_md5,channel_code,vx_code (the watch's),vy_code (the new),upgrade_info,file_path}}},
 * else {@code {"code":0,"msg":"latest"}} with no data.
 */
public final class FileHost {
    public static final int NO_PACKAGE = 1009;
    static final String AGPS_PATH = "/agps/";
    static final String OTA_PATH = "/OTA/";

    /** A firmware published for a channel (the watch's hs_code or gx_code). */
    public record Firmware(String channel, String version, String name, String md5, String notes) {
    }

    private final Map<String, byte[]> agps = new HashMap<>();
    private String newestAgps;
    private String newestAgpsMd5;
    private final Map<String, byte[]> ota = new HashMap<>();
    private final Map<String, Firmware> firmware = new HashMap<>();

    FileHost(HttpServer http) {
        http.createContext(AGPS_PATH, this::serveFile);
        http.createContext("/v1.0/a/agps/newest_zip_info", this::newestAgps);
        http.createContext(OTA_PATH, this::serveFile);
        http.createContext("/v1.0/api/ota/check_ota_upgrade", this::checkOta);
    }

    /**
     * Puts a firmware file on the host under /OTA/NAME and makes it the newest of its channel.
     */
    public synchronized void publishFirmware(String channel, String version, String name, byte[] image, String notes) {
        putFirmwareFile(name, image);
        firmware.put(channel, new Firmware(channel, version, name, md5(image), notes));
    }

    /**
     * Puts a file on the host under /OTA/NAME only, leaving the server's record as it is.
     */
    public synchronized void putFirmwareFile(String name, byte[] content) {
        ota.put(name, content.clone());
    }

    /**
     * Puts an AGPS package on the host under /agps/NAME and makes it the newest.
     */
    public synchronized void publishAgps(String name, byte[] zip) {
        putAgpsFile(name, zip);
        newestAgps = name;
        newestAgpsMd5 = md5(zip);
    }

    /**
     * Puts a file on the host under /agps/NAME only, leaving the server's record as it is.
     */
    public synchronized void putAgpsFile(String name, byte[] content) {
        agps.put(name, content.clone());
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            file = !"GET".equals(exchange.getRequestMethod()) ? null : path.startsWith(AGPS_PATH)
                    ? agps.get(path.substring(AGPS_PATH.length())) : ota.get(path.substring(OTA_PATH.length()));
        }
        if (file == null) {
            reply(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, "application/zip", file);
        }
    }

    private void newestAgps(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        JsonObject root = new JsonObject();
        synchronized (this) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                root.addProperty("code", 405);
                root.addProperty("msg", "use POST");
            } else if (newestAgps == null) {
                root.addProperty("code", NO_PACKAGE);
                root.addProperty("msg", "no AGPS package");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("file_path", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + AGPS_PATH + newestAgps);
                data.addProperty("file_md5", newestAgpsMd5);
                root.addProperty("code", 0);
                root.addProperty("msg", "ok");
                root.add("data", data);
            }
        }
        reply(exchange, 200, "application/json;charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void checkOta(HttpExchange exchange) throws IOException {
        JsonObject root = new JsonObject();
        try {
            JsonObject asked = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String version = asked.get("version_code").getAsString();
            Firmware f;
            byte[] image;
            synchronized (this) {
                f = firmware.get(asked.get("channel_code").getAsString());
                image = f == null ? null : ota.get(f.name());
            }
            root.addProperty("code", 0);
            if (f == null || compare(f.version(), version) <= 0) {
                root.addProperty("msg", "latest");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("file_size", image.length);
                data.addProperty("file_name", f.name());
                data.addProperty("file_md5", f.md5());
                data.addProperty("channel_code", f.channel());
                data.addProperty("vx_code", version);
                data.addProperty("vy_code", f.version());
                data.addProperty("upgrade_info", f.notes());
                data.addProperty("file_path", "http://" + exchange.getRequestHeaders().getFirst("Host") + OTA_PATH + f.name());
                root.addProperty("msg", "ok");
                root.add("data", data);
            }
        } catch (RuntimeException e) {
            root.addProperty("code", AccountServer.BAD_REQUEST);
            root.addProperty("msg", "channel_code and version_code are needed");
        }
        reply(exchange, 200, "application/json;charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Compares two versions such as 1.25.0607.3 number by number. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers with this status, content type and body. */
    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
