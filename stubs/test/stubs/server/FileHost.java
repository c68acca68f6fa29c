// Stand-in for the file host the app downloads AGPS packages from (ota-files.example, the agps/
// folder of DownloadInfo's base URLs), and for the app server's endpoint that names the newest
// AGPS package (v1.0/a/agps/newest_zip_info, OkHttpUtil.requestNewAGpsDownload). Served by
// AccountServer's HTTP server; holds the packages a test gives it.
package stubs.server;

import com.google.gson.JsonObject;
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
 */
public final class FileHost {
    public static final int NO_PACKAGE = 1009;
    static final String AGPS_PATH = "/agps/";

    private final Map<String, byte[]> agps = new HashMap<>();
    private String newestAgps;
    private String newestAgpsMd5;

    FileHost(HttpServer http) {
        http.createContext(AGPS_PATH, this::serveFile);
        http.createContext("/v1.0/a/agps/newest_zip_info", this::newestAgps);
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
            file = "GET".equals(exchange.getRequestMethod())
                    ? agps.get(exchange.getRequestURI().getPath().substring(AGPS_PATH.length())) : null;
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

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
