/*
 * Wraps the server's watch and fence endpoints as one method per call. Each method builds a JSON
 * body, either field by field through the get helpers or by Gson-serializing a whole item, and
 * passes it to doPost with the endpoint URL. doPost attaches the token stored in SpApi to every
 * request and returns the raw response text, or null when anything fails, so callers parse the
 * reply themselves and must treat null as failure. No per-call state is kept; the single instance
 * only groups the methods.
 */
package com.api.btsdk.util;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.FenceGpsItem;
import com.api.btsdk.obox.FenceItem;
import com.api.btsdk.store.SpApi;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OkRemoteUtil {


    private static OkRemoteUtil instance;

    private OkRemoteUtil() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static OkRemoteUtil single() {
        if (instance == null) {
            instance = new OkRemoteUtil();
        }
        return instance;
    }

    /**
     * Each endpoint URL is resolved once, when the class loads, by passing its relative path to
     * OkHttpUtil.url.
     */
    static final String queryDeviceBySnUrl = OkHttpUtil.url("v1.0/api/watcher/watch_info_by_sn");//通过sn查询手表设备信息
    static final String queryDeviceByNumUrl = OkHttpUtil.url("v1.0/api/watcher/watch_info_by_mobile");//通过手表sim卡号查询手表信息
    static final String queryDevicesUrl = OkHttpUtil.url("v1.0/api/watcher/user_all_watch");// 查询该用户手表列表
    static final String createDeviceUrl = OkHttpUtil.url("v1.0/api/watcher/watch_create");//创建手表
    static final String bindDeviceUrl = OkHttpUtil.url("v1.0/api/watcher/user_watch_create");//绑定手表

    static final String queryFenceList = OkHttpUtil.url("v1.0/api/fence/watch_fence_list");//查询电子围栏
    static final String queryFenceInfo = OkHttpUtil.url("v1.0/api/fence/watch_fence_info");//查询电子围栏
    static final String setFence = OkHttpUtil.url("v1.0/api/fence/create_watch_fence");//设置电子围栏
    static final String deleteFence = OkHttpUtil.url("v1.0/api/fence/delete_watch_fence");//删除电子围栏
    static final String updateFence = OkHttpUtil.url("v1.0/api/fence/update_watch_fence");//更新电子围栏
    static final String upGpsTrack = OkHttpUtil.url("v1.0/api/fence/upload_one_point");//上传手表轨迹
    static final String getGpsTrack = OkHttpUtil.url("v1.0/api/fence/watch_track_list");//获取手表轨迹

    /**
     * Reads the token from SpApi at call time, so a token saved after login is used by the next
     * request. Any Throwable, including runtime errors, is logged and turned into a null return.
     */
    final String doPost(String serviceUrl, String json) {
        try {
            return OkHttpUtil.single().httpPost(serviceUrl, json, SpApi.getToken());
        } catch (Throwable e) {
            Logger.e(e, "Server", "error > " + e.getMessage());
        }
        return null;
    }

    final String demoLoginUrl = OkHttpUtil.url("v1.0/api/temp/mac_address_login");

    /**
     * The get overloads create or fill request bodies. A JSONException is swallowed, so a failed
     * put leaves that key absent and the request is still sent.
     */
    final JSONObject get() {
        return new JSONObject();
    }

    final JSONObject get(String k, String v) {
        JSONObject js = new JSONObject();
        try {
            js.put(k, v);
        } catch (JSONException e) {
        }
        return js;
    }

    final void get(JSONObject js, String k, String v) {
        try {
            js.put(k, v);
        } catch (JSONException e) {
        }
    }

    /**
     * Also receives int arguments such as fence ids, which Java widens to long, so id 7 is written
     * as the number 7 rather than as a string.
     */
    final void get(JSONObject js, String k, long v) {
        try {
            js.put(k, v);
        } catch (JSONException e) {
        }
    }

    /**
     * 通过SN查询手表
     **/
    public String queryDeviceBySn(String sn) {
        JSONObject js = get("code", sn);
        return doPost(queryDeviceBySnUrl, js.toString());
    }

    /**
     * 通过手机号查询手表
     **/
    public String queryDeviceByMobile(String mobile) {
        JSONObject js = get("code", mobile);
        return doPost(queryDeviceByNumUrl, js.toString());
    }

    /**
     * 询该用户手表列表
     **/
    public String queryDevices() {
        // No fields are set, so the body is {} and the request carries only the token added in
        // doPost.
        JSONObject js = new JSONObject();
        return doPost(queryDevicesUrl, js.toString());
    }

    /**
     * 创建手表
     **/
    public String createDevice(String sn, String mobile, String name) {
        // Builds {"sn":..,"mobile":..,"name":..}. A null argument makes JSONObject.put remove the
        // key, so that field is left out of the body.
        JSONObject js = get("sn", sn);
        get(js, "mobile", mobile);
        get(js, "name", name);
        return doPost(createDeviceUrl, js.toString());
    }

    public String bindDevice(String sn) {
        JSONObject js = get("sn", sn);
        return doPost(bindDeviceUrl, js.toString());
    }

    public String getFenceList(String sn) {
        JSONObject js = get("sn", sn);
        return doPost(queryFenceList, js.toString());
    }

    public String getFenceInfo(int id) {
        JSONObject js = get();
        get(js, "id", id);
        return doPost(queryFenceInfo, js.toString());
    }

    public String deleteFenceInfo(int id) {
        JSONObject js = get();
        get(js, "id", id);
        return doPost(deleteFence, js.toString());
    }

    public String setFence(FenceItem gfi) {
        // Gson writes every non-null field of the item, so the body's keys follow FenceItem's
        // field names. A new Gson instance is made on each call.
        return doPost(setFence, new Gson().toJson(gfi));
    }

    public String updateFence(FenceItem gfi) {
        return doPost(updateFence, new Gson().toJson(gfi));
    }

    public String upFenceGps(FenceGpsItem gfi) {
        return doPost(upGpsTrack, new Gson().toJson(gfi));
    }

    /**
     * st and et are sent as numbers and the range is not checked here, so st greater than et goes
     * to the server unchanged.
     */
    public String listFenceGps(String sn, long st, long et) {
        JSONObject js = get();
        get(js, "sn", sn);
        get(js, "st", st);
        get(js, "et", et);
        return doPost(getGpsTrack, js.toString());
    }

    public String doDemoLogin() throws IOException {
        JSONObject js = get();
        get(js, "mac_address", UUID.randomUUID().toString());
        return doPost(demoLoginUrl, js.toString());
    }
}
