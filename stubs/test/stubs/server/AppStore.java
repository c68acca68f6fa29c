// Stand-in for the web pages of the watch-app store (www.openwearplay.com/watch/app, which
// AppStoreActivity loads) and of the OH market (203.0.113.10:8082/#/market, OhMarketUI), and for
// the host of the app packages the store offers. Served by AccountServer's HTTP server; holds the
// apps a test publishes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /watch/app is the store page: the published apps, and in its element {@code <script
 * id="apps" type="application/json">} the parameters its script hands the app's bridge for each
 * (downloadApp, installApp: url, appName, packageName, fileName, fileSize, version, versionCode),
 * the package URL on this host. GET /watch/app/files/NAME serves a package. GET / is the OH market
 * page, which lists the same apps.
 */
public final class AppStore {
    static final String PAGE = "/watch/app";
    static final String FILES = PAGE + "/files/";

    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    AppStore(HttpServer http, HttpContext root) {
        http.createContext(PAGE, this::serve);
        root.getFilters().add(new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                if ("GET".equals(exchange.getRequestMethod()) && "/".equals(exchange.getRequestURI().getPath())) {
                    FileHost.reply(exchange, 200, "text/html;charset=utf-8", market().getBytes(StandardCharsets.UTF_8));
                } else {
                    chain.doFilter(exchange);
                }
            }

            @Override
            public String description() {
                return "OH market page";
            }
        });
    }

    /** Offers an app in the store, its package kept under PACKAGE.bin. */
    public synchronized void publish(String appName, String packageName, String version, int versionCode, byte[] pkg) {
        JsonObject app = new JsonObject();
        app.addProperty("appName", appName);
        app.addProperty("packageName", packageName);
        app.addProperty("fileName", packageName + ".bin");
        app.addProperty("fileSize", pkg.length);
        app.addProperty("version", version);
        app.addProperty("versionCode", versionCode);
        apps.put(packageName, app);
        files.put(packageName + ".bin", pkg.clone());
    }

    private void serve(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        byte[] file;
        String page = null;
        synchronized (this) {
            file = path.startsWith(FILES) ? files.get(path.substring(FILES.length())) : null;
            if (path.equals(PAGE)) page = storePage("http://" + exchange.getRequestHeaders().getFirst("Host") + FILES);
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            FileHost.reply(exchange, 405, "text/plain", "use GET".getBytes(StandardCharsets.UTF_8));
        } else if (page != null) {
            FileHost.reply(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (file != null) {
            FileHost.reply(exchange, 200, "application/octet-stream", file);
        } else {
            FileHost.reply(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String storePage(String files) {
        JsonArray params = new JsonArray();
        for (JsonObject app : apps.values()) {
            JsonObject p = app.deepCopy();
            p.addProperty("url", files + app.get("fileName").getAsString());
            params.add(p);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Watch apps</title></head><body>"
                + list() + "<script id=\"apps\" type=\"application/json\">" + params + "</script></body></html>";
    }

    private synchronized String market() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>OH market</title></head><body>"
                + list() + "</body></html>";
    }

    private String list() {
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonObject app : apps.values()) {
            html.append("<li>").append(app.get("appName").getAsString()).append(' ')
                    .append(app.get("version").getAsString()).append("</li>");
        }
        return html.append("</ul>").toString();
    }
}
