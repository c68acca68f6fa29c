package com.lannetec.watch.bridge;

import com.google.gson.Gson;

/**
 * Turns the bridge's response beans into the JSON text that is handed to the page.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
