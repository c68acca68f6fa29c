/*
 * Uploads and queries the watch's sport records on the server: GPS points, health, sleep, sleep
 * stages, motion and exercise, with one endpoint per direction and kind. Upload methods
 * Gson-serialize the caller's list, reparse it as a JSONArray and add the current device's sn to
 * every element. Query methods send an st/et range plus that sn. The sn is read from
 * SpApi.getDeviceInfo() on every call, so the device selected there decides whose data is sent or
 * read. Every request goes through doPost, which returns the raw reply or null on failure and
 * leaves parsing to the caller.
 */
package com.api.btsdk.util;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.GpsItem2;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleepItem2;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkSportUtil {
    private static OkSportUtil instance;

    private OkSportUtil() {
    }

    public static OkSportUtil single() {
        if (instance == null) {
            instance = new OkSportUtil();
        }
        return instance;
    }

    /**
     * Sport kind codes from 11 to 16. Callers can pass them as the type argument of querySize and
     * removeSport, where the value is sent as sport_type.
     */
    public static final int TYPE_GPS = 11;
    public static final int TYPE_HEALTH = 12;
    public static final int TYPE_SLEEP = 13;
    public static final int TYPE_SLEEP_STAGE = 14;
    public static final int TYPE_MOTION = 15;
    public static final int TYPE_EXERCISE = 16;


    static final String postHealthUrl = OkHttpUtil.url("v1.0/api/sporter/upload_health_list");
    static final String queryHealthUrl = OkHttpUtil.url("v1.0/api/sporter/user_health_list");

    static final String postSleepUrl = OkHttpUtil.url("v1.0/api/sporter/upload_sleep_list");
    static final String querySleepUrl = OkHttpUtil.url("v1.0/api/sporter/user_sleep_list");

    static final String postSleepDetailUrl = OkHttpUtil.url("v1.0/api/sporter/upload_sleep_stage_list");
    static final String querySleepDetailUrl = OkHttpUtil.url("v1.0/api/sporter/user_sleep_stage_list");

    static final String postGpsUrl = OkHttpUtil.url("v1.0/api/sporter/upload_gps_list");
    static final String queryGpsUrl = OkHttpUtil.url("v1.0/api/sporter/user_gps_list");

    static final String postExerciseUrl = OkHttpUtil.url("v1.0/api/sporter/upload_exercise_list");
    static final String queryExerciseUrl = OkHttpUtil.url("v1.0/api/sporter/user_exercise_list");

    static final String postMotionUrl = OkHttpUtil.url("v1.0/api/sporter/upload_motion_list");
    static final String queryMotionUrl = OkHttpUtil.url("v1.0/api/sporter/user_motion_list");


    /**
     * Endpoints for the per-kind time flag. querySportFlag reads it and postSportFlag writes it.
     */
    static final String querySportFlagUrl = OkHttpUtil.url("v1.0/api/sporter/read_all_last_sport_time");
    static final String updateSportFlagUrl = OkHttpUtil.url("v1.0/api/sporter/write_last_sport_time");

    static final String querySportSizeUrl = OkHttpUtil.url("v1.0/api/sporter/read_sport_size");
    final String deleteSportUrl = OkHttpUtil.url("v1.0/api/sporter/delete_sport_data");

    /**
     * Builds the shared range body. For example, st=1000 and et=2000 give {"st":1000,"et":2000}.
     */
    final JSONObject getTimeReq(long st, long et) {
        JSONObject pro = new JSONObject();
        try {
            pro.put("st", st);
            pro.put("et", et);
        } catch (JSONException e) {
        }
        return pro;
    }

    /**
     * Returns the same object it was given, so calls can be chained. A failed put is ignored and
     * the key is simply missing.
     */
    final JSONObject addJson(JSONObject json, String k, Object v) {
        try {
            json.put(k, v);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Logs the outgoing body at error level before sending, then posts it with the token from
     * SpApi. Any Throwable is logged and null is returned, which callers must read as failure.
     */
    public String doPost(String serviceUrl, String json) {
        Logger.e("Sport", ">-" + json);
        try {
            return OkHttpUtil.single().httpPost(serviceUrl, json, SpApi.getToken());
        } catch (Throwable e) {
            Logger.e(e, "Server", "error > " + e.getMessage());
        }
        return null;
    }

    /**
     * Serializes through Gson first, so the field names come from GpsItem2, and then tags each
     * element with sn. An empty list posts []. A null list serializes to the text null, which the
     * JSONArray constructor rejects, so the fallback below is used.
     */
    public String postGps(List<GpsItem2> list) {
        try {
            String sn = SpApi.getDeviceInfo().sn();
            JSONArray json = new JSONArray(new Gson().toJson(list));
            for (int i = 0; i < json.length(); i++) {
                JSONObject js = json.getJSONObject(i);
                addJson(js, "sn", sn);
            }
            return doPost(postGpsUrl, json.toString());
        } catch (JSONException e) {
        }
        // Fallback after a JSONException, for example when an element is not a JSON object and
        // getJSONObject throws. The same list is posted as plain Gson output, without the sn
        // fields.
        return doPost(postGpsUrl, new Gson().toJson(list));
    }

    public String queryGps(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        String r = doPost(queryGpsUrl, pro.toString());
        return r;
    }

    /**
     * Motion upload uses the same serialize-then-tag flow and the same fallback as postGps.
     */
    public String postMotionList(List<BleMotion> list) {
        try {
            String sn = SpApi.getDeviceInfo().sn();
            JSONArray json = new JSONArray(new Gson().toJson(list));
            for (int i = 0; i < json.length(); i++) {
                JSONObject js = json.getJSONObject(i);
                addJson(js, "sn", sn);
            }
            return doPost(postMotionUrl, json.toString());
        } catch (JSONException e) {
        }
        return doPost(postMotionUrl, new Gson().toJson(list));
    }

    public String queryMotionList(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        String r = doPost(queryMotionUrl, pro.toString());
        return r;
    }

    /**
     * Exercise upload uses the postGps flow as well, including the fallback that omits sn.
     */
    public String postExerciseList(List<BleExercise> list) {
        try {
            String sn = SpApi.getDeviceInfo().sn();
            JSONArray json = new JSONArray(new Gson().toJson(list));
            for (int i = 0; i < json.length(); i++) {
                JSONObject js = json.getJSONObject(i);
                addJson(js, "sn", sn);
            }
            return doPost(postExerciseUrl, json.toString());
        } catch (JSONException e) {
        }
        return doPost(postExerciseUrl, new Gson().toJson(list));
    }

    public String queryExerciseList(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        String r = doPost(queryExerciseUrl, pro.toString());
        return r;
    }

    /**
     * The body is the range plus sport_type and sn. For example, st=0, et=86400000 and
     * type=TYPE_HEALTH send sport_type 12.
     */
    public String querySize(long st, long et, int type) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sport_type", type);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        return doPost(querySportSizeUrl, pro.toString());
    }

    /**
     * Sends the same body as querySize to the delete endpoint, so the same range, type and sn
     * select what is removed.
     */
    public String removeSport(long st, long et, int type) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sport_type", type);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        return doPost(deleteSportUrl, pro.toString());
    }

    /**
     * Health upload uses the same flow and fallback as postGps.
     */
    public String postHealth(List<BleHealthItem2> list) {
        try {
            String sn = SpApi.getDeviceInfo().sn();
            JSONArray json = new JSONArray(new Gson().toJson(list));
            for (int i = 0; i < json.length(); i++) {
                JSONObject js = json.getJSONObject(i);
                addJson(js, "sn", sn);
            }
            return doPost(postHealthUrl, json.toString());
        } catch (JSONException e) {
        }
        return doPost(postHealthUrl, new Gson().toJson(list));
    }

    /**
     * Sleep summary upload uses the same flow and fallback as postGps.
     */
    public String postSleep(List<BleSleep2> list) {
        try {
            String sn = SpApi.getDeviceInfo().sn();
            JSONArray json = new JSONArray(new Gson().toJson(list));
            for (int i = 0; i < json.length(); i++) {
                JSONObject js = json.getJSONObject(i);
                addJson(js, "sn", sn);
            }
            return doPost(postSleepUrl, json.toString());
        } catch (JSONException e) {
        }
        return doPost(postSleepUrl, new Gson().toJson(list));
    }

    /**
     * Unlike the other uploads, this builds each element by hand with only t, type and sn, so
     * other fields of BleSleepItem2 are not sent and there is no Gson fallback. getDeviceInfo() is
     * called once per item. The list must not be null, because size() is called outside any try;
     * an empty list posts [].
     */
    public String postSleepDetail(List<BleSleepItem2> list) {
        JSONArray json = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject js = new JSONObject();
            addJson(js, "t", list.get(i).getT());
            addJson(js, "type", list.get(i).getType());
            addJson(js, "sn", SpApi.getDeviceInfo().getSn());
            json.put(js);
        }
        return doPost(postSleepDetailUrl, json.toString());
    }

    /**
     * Health, sleep and sleep-stage queries all send the same body shape: st, et and sn.
     */
    public String queryHealth(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        return doPost(queryHealthUrl, pro.toString());
    }

    public String querySleep(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        return doPost(querySleepUrl, pro.toString());
    }

    public String querySleepDetail(long st, long et) {
        JSONObject pro = getTimeReq(st, et);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        return doPost(querySleepDetailUrl, pro.toString());
    }

    /**
     * 查询前端的sp跟新标志
     */
    public String querySportFlag() {
        // The body holds only sn, with no range and no type.
        JSONObject pro = new JSONObject();
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        String r = doPost(querySportFlagUrl, pro.toString());
        return r;
    }

    /**
     * 跟新服务器的sp返回标志
     */
    public String postSportFlag(int type, long t) {
        JSONObject pro = new JSONObject();
        // The type is sent under the key st, not sport_type, so here st holds a kind code such as
        // 13 rather than a start time. t carries the caller's time value.
        addJson(pro, "st", type);
        addJson(pro, "t", t);
        addJson(pro, "sn", SpApi.getDeviceInfo().getSn());
        String r = doPost(updateSportFlagUrl, pro.toString());
        return r;
    }
}
