// Stand-in for the data server's sport records (v1.0/api/sporter/..., OkSportUtil), which cannot be
// reached here: it keeps what the app uploads per user and watch serial number, one record per time
// (a repeated upload replaces it), answers the app's queries and its per-kind time flags from that
// state. Served on AccountServer's HTTP server, which checks the caller's x-token.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sport records of each user's watches. Kinds and the sport_type codes of the app: gps 11,
 * health 12, sleep 13, sleep_stage 14, motion 15, exercise 16. Endpoints under {@link #PATH}:
 * <ul>
 * <li>upload_KIND_list [{..., sn}]: keeps each record under its watch; a record is one per time
 * (health: per time and type), a repeat replaces it.</li>
 * <li>user_KIND_list {st, et, sn}: the watch's records whose time (t; sleep and exercise: st) lies
 * in [st, et], oldest first.</li>
 * <li>read_sport_size {st, et, sport_type, sn}: how many there are.</li>
 * <li>write_last_sport_time {st: sport_type, t, sn} and read_all_last_sport_time {sn}: the time
 * flags, [{st, t}].</li>
 * </ul>
 */
public final class SportData {
    static final String PATH = "/v1.0/api/sporter/";
    static final Map<String, Integer> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("gps", 11);
        TYPES.put("health", 12);
        TYPES.put("sleep", 13);
        TYPES.put("sleep_stage", 14);
        TYPES.put("motion", 15);
        TYPES.put("exercise", 16);
    }

    /** A reply: code (AccountServer's), message, data. */
    record Answer(int code, String msg, JsonElement data) {
    }

    // "user/sn" -> sport_type -> record key -> record
    private final Map<String, Map<Integer, TreeMap<String, JsonObject>>> records = new HashMap<>();
    private final Map<String, Map<Integer, Long>> flags = new HashMap<>();

    /** The endpoint names it serves under PATH. */
    static List<String> names() {
        List<String> names = new ArrayList<>(List.of("read_all_last_sport_time", "write_last_sport_time", "read_sport_size"));
        for (String kind : TYPES.keySet()) {
            names.add("upload_" + kind + "_list");
            names.add("user_" + kind + "_list");
        }
        return names;
    }

    /** The records of a kind kept for the user's watch, oldest first. */
    public synchronized List<JsonObject> records(int userId, String sn, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : of(userId, sn, TYPES.get(kind)).values()) list.add(o.deepCopy());
        return list;
    }

    /** The time flags the app wrote for the user's watch, by sport_type. */
    public synchronized Map<Integer, Long> flags(int userId, String sn) {
        return new TreeMap<>(flags.getOrDefault(userId + "/" + sn, Map.of()));
    }

    synchronized Answer handle(int userId, String name, JsonElement body) {
        if (name.startsWith("upload_")) {
            Integer type = TYPES.get(name.substring(7, name.length() - 5));
            if (body == null || !body.isJsonArray()) return new Answer(AccountServer.BAD_REQUEST, "a list is required", null);
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("sn")) return new Answer(AccountServer.BAD_REQUEST, "sn is required", null);
                of(userId, o.get("sn").getAsString(), type).put(key(type, o), o);
            }
            return new Answer(AccountServer.OK, "stored", null);
        }
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("sn")) {
            return new Answer(AccountServer.BAD_REQUEST, "sn is required", null);
        }
        JsonObject q = body.getAsJsonObject();
        String sn = q.get("sn").getAsString();
        switch (name) {
            case "read_all_last_sport_time": {
                JsonArray list = new JsonArray();
                flags.getOrDefault(userId + "/" + sn, Map.of()).forEach((type, t) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("st", type);
                    item.addProperty("t", t);
                    list.add(item);
                });
                return new Answer(AccountServer.OK, "ok", list);
            }
            case "write_last_sport_time":
                flags.computeIfAbsent(userId + "/" + sn, k -> new TreeMap<>()).put(q.get("st").getAsInt(), q.get("t").getAsLong());
                return new Answer(AccountServer.OK, "flag written", null);
            case "read_sport_size": {
                Integer type = q.get("sport_type").getAsInt();
                return new Answer(AccountServer.OK, "ok", new JsonPrimitive(inRange(userId, sn, type, q).size()));
            }
            default: {
                JsonArray list = new JsonArray();
                inRange(userId, sn, TYPES.get(name.substring(5, name.length() - 5)), q).forEach(list::add);
                return new Answer(AccountServer.OK, "ok", list);
            }
        }
    }

    private TreeMap<String, JsonObject> of(int userId, String sn, Integer type) {
        return records.computeIfAbsent(userId + "/" + sn, k -> new HashMap<>()).computeIfAbsent(type, k -> new TreeMap<>());
    }

    /** A record's time: st for sleep and exercise, t for the others. */
    private static long time(Integer type, JsonObject o) {
        return o.get(type == 13 || type == 16 ? "st" : "t").getAsLong();
    }

    /** Orders by time; health keeps one reading per time and type. */
    private static String key(Integer type, JsonObject o) {
        return String.format("%020d", time(type, o)) + (type == 12 ? "/" + o.get("tp") : "");
    }

    private List<JsonObject> inRange(int userId, String sn, Integer type, JsonObject q) {
        long st = q.get("st").getAsLong();
        long et = q.get("et").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : of(userId, sn, type).values()) {
            long t = time(type, o);
            if (t >= st && t <= et) list.add(o);
        }
        return list;
    }
}
