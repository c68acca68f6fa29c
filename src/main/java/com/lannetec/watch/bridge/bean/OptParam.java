/*
 * Reads the operation name from the "opt" field and the parameter object from the "param" field of
 * a wrapped JSON object.
 */
package com.lannetec.watch.bridge.bean;

import com.google.gson.JsonObject;

public class OptParam {
    private final String TAG="tagWatchConnectApp";
    private JsonObject object;
    public OptParam(JsonObject object) {
        this.object=object;
    }

    public String getOpt() {
        // If the "opt" key is missing, Gson's get returns null, so this line throws.
        return object.get("opt").getAsString();
    }

    public JsonObject getParam() {
        return object.getAsJsonObject("param");
    }


}
