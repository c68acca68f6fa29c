package com.api.btsdk.store.entiy;

import com.google.gson.Gson;

/**
 * Payload of the bind and unbind requests: the id the watch is bound to. ID is the id used when
 * no account id is known.
 */
public class BindUserInfo {
    public static final String ID = "00000000";

    final String id;

    BindUserInfo(String id) {
        this.id = id;
    }

    public static String build() {
        return build(ID);
    }

    public static String build(String id) {
        return new Gson().toJson(new BindUserInfo(id));
    }
}
