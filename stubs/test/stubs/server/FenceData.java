// Stand-in for the app server's watch and fence endpoints (v1.0/api/watcher/..., v1.0/api/fence/...,
// behind OkRemoteUtil), which cannot be reached here: it keeps the watches that are created, which
// user bound which, each user's fences and each watch's uploaded track, and answers from that state.
// Served on AccountServer's HTTP server, which names the caller by its x-token.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

/**
 * Endpoints (POST, JSON; answers {@code {"code":..,"msg":..,"data":..}}, code 901 without a live
 * x-token):
 * <ul>
 * <li>watcher/watch_create {sn, mobile, name}: a new watch (1011 if the sn exists);
 * watch_info_by_sn and watch_info_by_mobile {code}: that watch (1008 if none);
 * user_watch_create {sn}: binds the watch to the caller (1008 if unknown); user_all_watch: the
 * caller's watches.</li>
 * <li>fence/create_watch_fence {title, fence_type, points [{latitude, longitude, radius}]}: a
 * fence of the caller with a new id; update_watch_fence {id, ...} replaces it,
 * delete_watch_fence {id} removes it, watch_fence_info {id} answers it (1010 if the caller has no
 * such fence); watch_fence_list {sn}: the caller's fences, for a watch the caller bound.</li>
 * <li>fence/upload_one_point {sn, t, lat, lng}: one point of the track of a watch the caller
 * bound; watch_track_list {sn, st, et}: its points with t in [st, et], oldest first.</li>
 * </ul>
 */
public final class FenceData {
    public static final int NO_FENCE = 1010;
    public static final int WATCH_EXISTS = 1011;

    private final Gson gson = new Gson();
    private final ToIntFunction<HttpExchange> caller;
    private final Map<String, JsonObject> watches = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> bound = new HashMap<>();
    private final Map<Integer, Map<Integer, JsonObject>> fences = new HashMap<>();
    private final Map<String, List<JsonObject>> tracks = new HashMap<>();
    private int nextWatchId = 1;
    private int nextFenceId = 1;

    /** caller: the user id of a request's x-token, 0 when it names no live session. */
    FenceData(HttpServer http, ToIntFunction<HttpExchange> caller) {
        this.caller = caller;
        http.createContext("/v1.0/api/watcher/", this::serve);
        http.createContext("/v1.0/api/fence/", this::serve);
    }

    /** The watch created under this serial number, or null. */
    public synchronized JsonObject watch(String sn) {
        JsonObject w = watches.get(sn);
        return w == null ? null : w.deepCopy();
    }

    /** The serial numbers of the watches the user bound. */
    public synchronized Set<String> bound(int userId) {
        return Set.copyOf(bound.getOrDefault(userId, Set.of()));
    }

    /** The user's fences, by id. */
    public synchronized List<JsonObject> fences(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : fences.getOrDefault(userId, Map.of()).values()) list.add(f.deepCopy());
        return list;
    }

    /** The uploaded track of a watch, oldest first. */
    public synchronized List<JsonObject> track(String sn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : tracks.getOrDefault(sn, List.of())) list.add(p.deepCopy());
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int user = caller.applyAsInt(exchange);
            String path = exchange.getRequestURI().getPath();
            JsonObject answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = answer(405, "use POST", null);
            } else if (user == 0) {
                answer = answer(AccountServer.TOKEN_EXPIRED, "access token expired", null);
            } else {
                JsonObject in;
                try {
                    in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    in = null;
                }
                synchronized (this) {
                    answer = in == null ? answer(AccountServer.BAD_REQUEST, "a JSON object is required", null)
                            : handle(user, path.substring(path.lastIndexOf('/') + 1), in);
                }
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject handle(int user, String name, JsonObject in) {
        Set<String> mine = bound.computeIfAbsent(user, k -> new LinkedHashSet<>());
        Map<Integer, JsonObject> myFences = fences.computeIfAbsent(user, k -> new TreeMap<>());
        String sn = text(in, "sn");
        switch (name) {
            case "watch_create": {
                if (sn == null || sn.isEmpty()) return answer(AccountServer.BAD_REQUEST, "sn is required", null);
                if (watches.containsKey(sn)) return answer(WATCH_EXISTS, "watch exists", null);
                JsonObject w = new JsonObject();
                w.addProperty("id", nextWatchId++);
                w.addProperty("sn", sn);
                w.addProperty("mobile", text(in, "mobile"));
                w.addProperty("name", text(in, "name"));
                watches.put(sn, w);
                return answer(AccountServer.OK, "watch created", w);
            }
            case "watch_info_by_sn":
            case "watch_info_by_mobile": {
                String key = name.endsWith("sn") ? "sn" : "mobile";
                String code = text(in, "code");
                for (JsonObject w : watches.values()) {
                    if (code != null && code.equals(text(w, key))) return answer(AccountServer.OK, "ok", w);
                }
                return answer(AccountServer.NO_DEVICE, "no such watch", null);
            }
            case "user_watch_create":
                if (!watches.containsKey(sn)) return answer(AccountServer.NO_DEVICE, "no such watch", null);
                mine.add(sn);
                return answer(AccountServer.OK, "watch bound", watches.get(sn));
            case "user_all_watch": {
                JsonArray list = new JsonArray();
                for (String s : mine) list.add(watches.get(s));
                return answer(AccountServer.OK, "ok", list);
            }
            case "create_watch_fence":
            case "update_watch_fence": {
                boolean create = name.startsWith("create");
                int id = create ? nextFenceId : (int) number(in, "id");
                if (!create && !myFences.containsKey(id)) return answer(NO_FENCE, "no such fence", null);
                JsonElement points = in.get("points");
                if (text(in, "title") == null || points == null || !points.isJsonArray() || points.getAsJsonArray().isEmpty()) {
                    return answer(AccountServer.BAD_REQUEST, "title and points are required", null);
                }
                if (create) nextFenceId++;
                JsonObject f = in.deepCopy();
                f.addProperty("id", id);
                myFences.put(id, f);
                return answer(AccountServer.OK, create ? "fence created" : "fence updated", f);
            }
            case "watch_fence_info":
            case "delete_watch_fence": {
                int id = (int) number(in, "id");
                JsonObject f = name.startsWith("delete") ? myFences.remove(id) : myFences.get(id);
                if (f == null) return answer(NO_FENCE, "no such fence", null);
                return answer(AccountServer.OK, name.startsWith("delete") ? "fence deleted" : "ok", f);
            }
            case "watch_fence_list": {
                if (!mine.contains(sn)) return answer(AccountServer.NO_DEVICE, "not your watch", null);
                JsonArray list = new JsonArray();
                for (JsonObject f : myFences.values()) list.add(f);
                return answer(AccountServer.OK, "ok", list);
            }
            case "upload_one_point": {
                if (!mine.contains(sn)) return answer(AccountServer.NO_DEVICE, "not your watch", null);
                JsonObject p = new JsonObject();
                p.addProperty("t", number(in, "t"));
                p.add("lat", in.get("lat"));
                p.add("lng", in.get("lng"));
                List<JsonObject> track = tracks.computeIfAbsent(sn, k -> new ArrayList<>());
                int at = 0;
                while (at < track.size() && number(track.get(at), "t") <= number(p, "t")) at++;
                track.add(at, p);
                return answer(AccountServer.OK, "point stored", null);
            }
            case "watch_track_list": {
                if (!mine.contains(sn)) return answer(AccountServer.NO_DEVICE, "not your watch", null);
                JsonArray list = new JsonArray();
                for (JsonObject p : tracks.getOrDefault(sn, List.of())) {
                    long t = number(p, "t");
                    if (t >= number(in, "st") && t <= number(in, "et")) list.add(p);
                }
                return answer(AccountServer.OK, "ok", list);
            }
            default:
                return answer(404, "no such endpoint: " + name, null);
        }
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("msg", msg);
        if (data != null) root.add("data", data.deepCopy());
        return root;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber() ? 0 : e.getAsLong();
    }
}
