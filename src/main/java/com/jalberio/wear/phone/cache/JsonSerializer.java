/*
 * Wraps one Gson instance to turn an object into JSON using its runtime class, and JSON back into
 * a requested class.
 */
package com.jalberio.wear.phone.cache;

import com.google.gson.Gson;

public class JsonSerializer<T> {
    private final Gson gson = new Gson();

    public <M> String serialize(M target) {
        String value = gson.toJson(target, target.getClass());
        return value;
    }

    public <M> M deserialize(String content, Class<M> type) {
        M value = gson.fromJson(content, type);
        return value;
    }
}
