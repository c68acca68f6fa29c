/*
 * Parses the bridge argument's string form as JSON and wraps its "data" object in an OptParam.
 */
package com.lannetec.watch.bridge.task;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannetec.watch.bridge.bean.OptParam;

public class JsParamParser {
    private static final String TAG = "tagWatchConnectApp";
    public static OptParam Parser(Object obj){
        JsonObject object =  JsonParser.parseString(obj.toString()).getAsJsonObject();

        // If there is no data key, this yields null.
        JsonObject data = object.getAsJsonObject("data");

        return new OptParam(data);
    }

}
