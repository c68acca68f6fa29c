// Stand-in for the app server's watch-face catalogue (v1.0/api/dialer/..., v1.0/api/watcher/
// watch_own_dial_all), which cannot be reached here: it keeps the categories, dials and built-in
// dial lists a test publishes, with each dial's zip file (its MD5 and size computed here) and a
// preview, and per user the dials installed (download_count) and favourited (favorite_count).
// Served on AccountServer's HTTP server, which tells it the caller's user from the x-token; the
// files and previews are served from the same server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The dial catalogue. Endpoints (POST JSON; x-token names the user where a state is per user):
 * <ul>
 * <li>/v1.0/api/watcher/watch_own_dial_all {}: [{device_model, list: [{image_url}]}], the
 * built-in dials of each watch model.</li>
 * <li>/v1.0/api/dialer/dial_type_list {channel_code}: {list: [{code, name, list: [dial]}]}.</li>
 * <li>/v1.0/api/dialer/list {code, page_index, page_size}: {list: [dial]}, one page of a
 * category.</li>
 * <li>/v1.0/api/dialer/info {id}: the dial; info_by_identitys {array: [identity]}: the known
 * dials of those identities.</li>
 * <li>/v1.0/api/dialer/download_count {dial_id, down_state}: 1 counts a download and marks the
 * dial installed for the user, -1 unmarks it; favorite_count {dial_id}: turns the user's
 * favourite on or off.</li>
 * </ul>
 * A dial is {id, identity, title, author, content, image_url, file_path, file_md5, file_size,
 * mini_version, download_state, favorite_state}, the last two for the caller. GET
 * /dial_files/NAME serves the zips and PNG previews.
 */
public final class DialCatalogue {
    static final String API = "/v1.0/api/dialer/";
    static final String FILES = "/dial_files/";

    record Dial(int id, String category, String identity, String title, String miniVersion, byte[] zip) {
    }

    private final Function<HttpExchange, Integer> users;
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final Map<Integer, Dial> dials = new LinkedHashMap<>();
    private final Map<String, Integer> builtIns = new LinkedHashMap<>();
    private final Map<Integer, Integer> downloads = new HashMap<>();
    private final Map<Integer, Set<Integer>> installed = new HashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private volatile CountDownLatch held;

    DialCatalogue(HttpServer http, Function<HttpExchange, Integer> users) {
        this.users = users;
        http.createContext(FILES, this::file);
        http.createContext("/v1.0/api/watcher/watch_own_dial_all", this::api);
        http.createContext(API, this::api);
    }

    // ------------------------------------------------------------------ what a test publishes

    public synchronized void category(String code, String name) {
        categories.put(code, name);
    }

    /** A dial in the category; returns its id. */
    public synchronized int publish(String category, String identity, String title, String miniVersion, byte[] zip) {
        int id = dials.size() + 1;
        dials.put(id, new Dial(id, category, identity, title, miniVersion, zip.clone()));
        return id;
    }

    /** The number of dials built into a watch model (its hs_code). */
    public synchronized void builtIn(String model, int count) {
        builtIns.put(model, count);
    }

    public synchronized int downloads(int dialId) {
        return downloads.getOrDefault(dialId, 0);
    }

    public synchronized Set<Integer> installed(int userId) {
        return Set.copyOf(installed.getOrDefault(userId, Set.of()));
    }

    /** Zips downloaded from now on stop halfway, as on a slow network, until released. */
    public void holdDownloads() {
        held = new CountDownLatch(1);
    }

    public void releaseDownloads() {
        held.countDown();
        held = null;
    }

    // ------------------------------------------------------------------ HTTP

    private void api(HttpExchange exchange) throws IOException {
        JsonObject q;
        try {
            q = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            q = new JsonObject();
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + FILES;
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject root = new JsonObject();
        Integer user = users.apply(exchange);
        synchronized (this) {
            JsonElement data = null;
            int code = AccountServer.OK;
            switch (name) {
                case "watch_own_dial_all": {
                    JsonArray list = new JsonArray();
                    builtIns.forEach((model, count) -> {
                        JsonObject type = new JsonObject();
                        type.addProperty("device_model", model);
                        JsonArray images = new JsonArray();
                        for (int i = 1; i <= count; i++) {
                            JsonObject image = new JsonObject();
                            image.addProperty("image_url", host + model + "-" + i + ".png");
                            images.add(image);
                        }
                        type.add("list", images);
                        list.add(type);
                    });
                    data = list;
                    break;
                }
                case "dial_type_list": {
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, String> c : categories.entrySet()) {
                        JsonObject category = new JsonObject();
                        category.addProperty("code", c.getKey());
                        category.addProperty("name", c.getValue());
                        category.add("list", dials(c.getKey(), 0, Integer.MAX_VALUE, user, host));
                        list.add(category);
                    }
                    data = wrap(list);
                    break;
                }
                case "list":
                    data = wrap(dials(text(q, "code"), number(q, "page_index"), number(q, "page_size"), user, host));
                    break;
                case "info": {
                    Dial d = dials.get(number(q, "id"));
                    if (d == null) code = AccountServer.BAD_REQUEST;
                    else data = json(d, user, host);
                    break;
                }
                case "info_by_identitys": {
                    JsonArray list = new JsonArray();
                    for (JsonElement identity : q.has("array") ? q.getAsJsonArray("array") : new JsonArray()) {
                        for (Dial d : dials.values()) {
                            if (d.identity().equals(identity.getAsString())) list.add(json(d, user, host));
                        }
                    }
                    data = list;
                    break;
                }
                case "download_count":
                case "favorite_count": {
                    Dial d = dials.get(number(q, "dial_id"));
                    if (user == null) {
                        code = AccountServer.TOKEN_EXPIRED;
                    } else if (d == null) {
                        code = AccountServer.BAD_REQUEST;
                    } else if (name.equals("favorite_count")) {
                        Set<Integer> mine = favourites.computeIfAbsent(user, k -> new HashSet<>());
                        if (!mine.remove(d.id())) mine.add(d.id());
                    } else if (number(q, "down_state") > 0) {
                        downloads.merge(d.id(), 1, Integer::sum);
                        installed.computeIfAbsent(user, k -> new HashSet<>()).add(d.id());
                    } else {
                        installed.getOrDefault(user, new HashSet<>()).remove(d.id());
                    }
                    break;
                }
                default:
                    code = 404;
            }
            root.addProperty("code", code);
            root.addProperty("msg", code == AccountServer.OK ? "ok" : "refused");
            if (data != null) root.add("data", data);
        }
        FileHost.reply(exchange, 200, "application/json;charset=utf-8", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A zip of a dial, or a preview PNG (a dial's identity or MODEL-N of a built-in dial). */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES.length());
        byte[] body = null;
        synchronized (this) {
            for (Dial d : dials.values()) {
                if (name.equals(d.identity() + ".zip")) body = d.zip();
            }
        }
        if (body == null && name.endsWith(".png")) body = preview(name);
        CountDownLatch release = held;
        if (body == null) FileHost.reply(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else if (release != null && name.endsWith(".zip")) {
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, body.length / 2);
                out.flush();
                release.await(30, TimeUnit.SECONDS);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        } else FileHost.reply(exchange, 200, name.endsWith(".png") ? "image/png" : "application/zip", body);
    }

    private JsonArray dials(String category, int page, int size, Integer user, String host) {
        List<Dial> of = new ArrayList<>();
        for (Dial d : dials.values()) {
            if (d.category().equals(category)) of.add(d);
        }
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < of.size() && i < (long) (page + 1) * size; i++) {
            list.add(json(of.get(i), user, host));
        }
        return list;
    }

    private JsonObject json(Dial d, Integer user, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id());
        o.addProperty("identity", d.identity());
        o.addProperty("title", d.title());
        o.addProperty("author", "Studio " + d.category());
        o.addProperty("content", d.title() + ", a watch face of " + categories.get(d.category()));
        o.addProperty("image_url", host + d.identity() + ".png");
        o.addProperty("file_path", host + d.identity() + ".zip");
        o.addProperty("file_md5", md5(d.zip()));
        o.addProperty("file_size", d.zip().length);
        o.addProperty("mini_version", d.miniVersion());
        o.addProperty("download_state", user != null && installed.getOrDefault(user, Set.of()).contains(d.id()) ? 1 : 0);
        o.addProperty("favorite_state", user != null && favourites.getOrDefault(user, Set.of()).contains(d.id()) ? 1 : 0);
        return o;
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static String text(JsonObject q, String key) {
        return q.has(key) ? q.get(key).getAsString() : "";
    }

    private static int number(JsonObject q, String key) {
        try {
            return q.get(key).getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain 96 px square in a colour of its own name. */
    private static byte[] preview(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | name.hashCode() & 0x7f7f7f;
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
