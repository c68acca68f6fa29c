// Stand-in for the weather API that the app asks for the forecast at the phone's location
// (api.seniverse.com, v3 weather/daily.json and weather/hourly.json; LocationController.dailyUrl and
// hourlyUrl). Served by AccountServer's HTTP server; answers from the places a test gives it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The weather API's replacement. GET /v3/weather/daily.json and /v3/weather/hourly.json with
 * key, location ("lat:lng"), language, start and days or hours answer
 * {@code {"results":[{"location":{..},"daily"|"hourly":[..],"last_update":..}]}} for the place
 * nearest to the location, its days or hours from start on. No key: 403; no place: 404.
 */
public final class WeatherApi {

    /** One day of a forecast, as daily.json gives it. */
    public record Day(String date, String textDay, String codeDay, String textNight, String codeNight,
                      int high, int low) {
    }

    /** One hour of a forecast, as hourly.json gives it; time in ISO 8601 with its offset. */
    public record Hour(String time, String text, String code, int temperature, int humidity) {
    }

    private record Place(String id, String name, double lat, double lng, List<Day> days, List<Hour> hours) {
    }

    private final List<Place> places = new ArrayList<>();

    WeatherApi(HttpServer http) {
        http.createContext("/v3/weather/", this::serve);
    }

    /**
     * A place and its forecast; a request is answered for the place nearest to its location.
     */
    public synchronized void addPlace(String name, double lat, double lng, List<Day> days, List<Hour> hours) {
        places.add(new Place("P" + (places.size() + 1), name, lat, lng, List.copyOf(days), List.copyOf(hours)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        JsonObject body;
        synchronized (this) {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            boolean daily = path.equals("/v3/weather/daily.json");
            Place place = nearest(q.get("location"));
            if (!"GET".equals(exchange.getRequestMethod()) || !(daily || path.equals("/v3/weather/hourly.json"))) {
                status = 404;
                body = error("The API you requested does not exist.", "AP100001");
            } else if (q.getOrDefault("key", "").isEmpty()) {
                status = 403;
                body = error("The API key is invalid.", "AP010003");
            } else if (place == null) {
                status = 404;
                body = error("The location can not be found.", "AP010010");
            } else {
                status = 200;
                body = answer(place, daily, number(q.get("start"), 0),
                        number(q.get(daily ? "days" : "hours"), daily ? 3 : 24));
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private JsonObject answer(Place place, boolean daily, int start, int count) {
        JsonArray list = new JsonArray();
        List<?> rows = daily ? place.days : place.hours;
        for (int i = Math.max(0, start); i < Math.min(rows.size(), start + count); i++) {
            JsonObject row = new JsonObject();
            if (rows.get(i) instanceof Day d) {
                row.addProperty("date", d.date());
                row.addProperty("text_day", d.textDay());
                row.addProperty("code_day", d.codeDay());
                row.addProperty("text_night", d.textNight());
                row.addProperty("code_night", d.codeNight());
                row.addProperty("high", String.valueOf(d.high()));
                row.addProperty("low", String.valueOf(d.low()));
            } else if (rows.get(i) instanceof Hour h) {
                row.addProperty("time", h.time());
                row.addProperty("text", h.text());
                row.addProperty("code", h.code());
                row.addProperty("temperature", String.valueOf(h.temperature()));
                row.addProperty("humidity", String.valueOf(h.humidity()));
            }
            list.add(row);
        }
        JsonObject location = new JsonObject();
        location.addProperty("id", place.id);
        location.addProperty("name", place.name);
        JsonObject result = new JsonObject();
        result.add("location", location);
        result.add(daily ? "daily" : "hourly", list);
        // last_update is always the moment of the request in this stub, whereas the real service
        // reports when its forecast data was last updated.
        result.addProperty("last_update",
                OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject root = new JsonObject();
        root.add("results", results);
        return root;
    }

    /** The place nearest to "lat:lng" (decimal point or comma), or null. */
    private Place nearest(String location) {
        String[] ll = location == null ? new String[0] : location.replace(',', '.').split(":");
        if (ll.length != 2) return null;
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        Place best = null;
        for (Place p : places) {
            if (best == null || Math.hypot(p.lat - lat, p.lng - lng) < Math.hypot(best.lat - lat, best.lng - lng)) {
                best = p;
            }
        }
        return best;
    }

    private static JsonObject error(String status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("status_code", code);
        return o;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
