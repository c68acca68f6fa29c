/*
 * Persists SDK and app state in the default MMKV store through static methods, and holds a few
 * values in static in-memory caches as well. Simple flags and strings go straight to MMKV under
 * fixed keys. Entity objects are turned into JSON with Gson on write and parsed back on read, and
 * many readers return a fresh default object when the key is absent. Profile, device info, device
 * time info, token and installed JS app list are loaded lazily into static fields, so later reads
 * come from memory and writers update both the field and the store. init must run first, because
 * every persisted call goes through the mv instance that the constructor assigns.
 */
package com.api.btsdk.store;

import android.os.Parcelable;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.misc.FencePoint;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.entiy.AlarmInfo;
import com.api.btsdk.store.entiy.BatteryInfo;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.DialInfo;
import com.api.btsdk.store.entiy.EmgContactInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.entiy.SportTimeFlags;
import com.api.btsdk.store.entiy.SportsInfo;
import com.api.btsdk.store.entiy.UrlInfo;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.api.btsdk.util.GpsUtil;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 基于 MMKV 的键值存储，部分数据同时保存在内存缓存中
 */
public class SpApi {
    final static String TAG = "SpApi";

    /**
     * Shared handle to the default MMKV instance, set once by the private constructor; it stays
     * null until init has run.
     */
    private static MMKV mv;
    /**
     * Lazily loaded copy of the persisted device time info under "ble_device_time_info"; it is
     * separate from sDeviceTimeInfo.
     */
    private static DeviceTimeInfo mDevInfo;
    /**
     * Memory-only device time info filled by cacheDeviceTimeInfo and never written to MMKV.
     */
    static DeviceTimeInfo sDeviceTimeInfo = new DeviceTimeInfo();
    /**
     * Process-only key/value map behind setObj/getObj; its contents are lost when the process ends
     * and are never persisted.
     */
    static HashMap<String, Object> sCacheMap = new HashMap();  //内存缓存
    private static SpApi mInstance;

    /**
     * Parsed form of "ble_jsapp_install_list"; null means it has not been loaded yet, and
     * getJsAppInstallList fills it on first use.
     */
    static BleJsAppInstallListEntity currJsAppListEntity = null;

    private SpApi() {
        mv = MMKV.defaultMMKV();
    }

    /**
     * Double-checked creation of the singleton; its only effect is that the constructor assigns
     * mv, so this must be called before any method that reads or writes storage.
     */
    public static void init() {
        if (mInstance == null) {
            synchronized (SpApi.class) {
                if (mInstance == null) {
                    mInstance = new SpApi();
                }
            }
        }


    }

    /**
     * Dispatches on the runtime type so that each primitive wrapper, String and byte[] is stored
     * with MMKV's matching typed encode. Any other object is stored as its toString() text, so it
     * can only be read back with decodeString. The value must be non-null, since the final branch
     * calls toString() on it.
     */
    public static void encode(String key, Object value) {
        if (value instanceof String) {
            mv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mv.encode(key, (int) value);
        } else if (value instanceof Boolean) {
            mv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            mv.encode(key, (float) value);
        } else if (value instanceof Long) {
            mv.encode(key, (long) value);
        } else if (value instanceof Double) {
            mv.encode(key, (double) value);
        } else if (value instanceof byte[]) {
            mv.encode(key, (byte[]) value);
        }  else {
            mv.encode(key, value.toString());
        }
    }

    public static void encodeSet(String key, Set<String> sets) {
        mv.encode(key, sets);
    }

    public static void encodeParcelable(String key, Parcelable parcelable) {
        mv.encode(key, parcelable);
    }


    //根据key 获取对应的类型
    public static Integer decodeInt(String key) {
        // This and the following decoders return a zero, false or empty default when the key is
        // absent, so a missing key cannot be told apart from a stored zero or false.
        return mv.decodeInt(key, 0);
    }

    public static Double decodeDouble(String key) {
        return mv.decodeDouble(key, 0.0);
    }

    public static Long decodeLong(String key) {
        return mv.decodeLong(key, 0l);
    }

    public static Boolean decodeBoolean(String key) {
        return mv.decodeBool(key, false);
    }

    public static Float decodeFloat(String key) {
        return mv.decodeFloat(key, 0.0f);
    }

    public static byte[] decodeBytes(String key) {
        // Unlike the other decoders, this one passes no default value.
        return mv.decodeBytes(key);
    }

    public static String decodeString(String key) {
        return mv.decodeString(key, "");
    }

    public static Set<String> decodeStringSet(String key) {
        // An empty default is supplied so that the result is never null; a non-empty set is
        // returned as MMKV gives it.
        Set<String> sets = mv.decodeStringSet(key, Collections.<String>emptySet());
        //return hashset , it can add/remove
        if (sets.size()==0) sets = new HashSet<>();
        return sets;
    }

    public static Parcelable decodeParcelable(String key) {
        return mv.decodeParcelable(key, null);
    }

    /**
     * 根据key尝试删除当前存储中的entry
     * @param key the key to be removed
     */
    public static void removeKey(String key) {
        mv.removeValueForKey(key);
    }

    /**
     * 清空当前存储中的所有数据
     */
    public static void clearAll() {
        mv.clearAll();
    }

    /**
     * 提交当前的数据
     */
    public static void commit() {
        // Requests an asynchronous sync of the MMKV file; the encode calls themselves already
        // store the values.
        mv.async();
    }


    public static void setDialInstallList(String json) {
        Logger.e("Dial", ">>" + json);
        mv.encode("ble_dial_install_list", json);
    }

    public static void clearDialInstallList() {
        mv.remove("ble_dial_install_list");
    }

    public static <T> T getDialInstallList(Class<T> clazz) {
        // Parses the raw JSON stored by setDialInstallList into the caller's class with a new
        // Gson; returns null when nothing is stored.
        String json = mv.decodeString("ble_dial_install_list");
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    public static void setJsAppInstallList(String json) {
        Logger.e("Dial", ">>" + json);
        // The raw string is persisted before it is parsed, so a parse failure in Gson still leaves
        // the new string stored while the cache keeps its previous value.
        mv.encode("ble_jsapp_install_list", json);
        final Gson gson = new Gson();
        currJsAppListEntity = gson.fromJson(json, BleJsAppInstallListEntity.class);
    }

    public static void clearJsAppInstallList() {
        mv.remove("ble_jsapp_install_list");
        // Sets an empty entity rather than null, so the next getJsAppInstallList returns it
        // directly instead of reading the removed key again.
        currJsAppListEntity = new BleJsAppInstallListEntity();
    }

    public static BleJsAppInstallListEntity getJsAppInstallList() {
        // After the first load, every call returns the same cached instance, so changes callers
        // make to it are not written to storage.
        if (currJsAppListEntity == null) {
            String json = mv.decodeString("ble_jsapp_install_list");
            if (TextUtils.isEmpty(json)) {
                currJsAppListEntity = new BleJsAppInstallListEntity();
            } else {
                final Gson gson = new Gson();
                currJsAppListEntity = gson.fromJson(json, BleJsAppInstallListEntity.class);
            }
        }
        return currJsAppListEntity;
    }

    public static void onAgree() {
        mv.encode("is_user_agree", true);
    }

    public static boolean isUserAgree() {
        return mv.decodeBool("is_user_agree", false);
    }

    /**
     * The key stores whether a permission request is still needed: an absent key reads as true,
     * and yesPermission stores false.
     */
    public static boolean needPermission(String key) {
        return mv.decodeBool(key, true);
    }

    public static void yesPermission(String key) {
        mv.encode(key, false);
    }

    public static void updateCallingListening(boolean listenAble) {
        mv.encode("monitor_call", listenAble);
    }

    public static boolean isCallingListening() {
        // Call monitoring defaults to on when unset, whereas notification monitoring defaults to
        // off.
        return mv.decodeBool("monitor_call", true);
    }

    public static void updateNotificationListening(boolean listenAble) {
        Logger.e("Notify", "updateNotificationListening: " + listenAble);
        mv.encode("monitor_notification", listenAble);
    }

    public static boolean isNotificationListening() {
        return mv.decodeBool("monitor_notification", false);
    }


    public static void setBleName(String bleName) {
        mv.encode("ble_id", bleName);
    }

    public static String getBleName() {
        return mv.decodeString("ble_id");
    }

    public static void setBlePhoneId(String blePhoneId) {
        mv.encode("ble_phone_id", blePhoneId);
    }

    public static String getBlePhoneId() {
        return mv.decodeString("ble_phone_id");
    }

    public static void setBleMac(String mac) {
        mv.encode("ble_mac", mac);
    }

    public static void setBtAddress(String address) {
        mv.encode("ble_address", address);
    }

    public static String getBleMac() {
        return mv.decodeString("ble_mac");
    }

    public static String getBtAddress() {
        return mv.decodeString("ble_address");
    }

    public static boolean isBleLogin() {
        return mv.decodeBool("ble_login", false);
    }

    public static void setBleLogin(boolean isLogin) {
        mv.encode("ble_login", isLogin);
    }


    /**
     * Clears pairing flags, the dial list, the bound ID and the persisted device time info, in
     * that order. The "ble_bound" flag is set to false only when no bind device list remains, so
     * it stays true while other bound devices are recorded.
     */
    public static void resetDeviceInfo() {
        // 清理当前设备配对的标志位
        setUserCancelPair(false);
        setUserPair(false);

        clearDialInstallList();
        //bound data clear ->
        setBoundID(null);

        // Resets the time info by writing a default DeviceTimeInfo through
        // updateDeviceTimeInfoToLocal, which also refreshes the mDevInfo cache.
        resetDeviceTimeInfo();
        BindDeviceList bindDeviceList = getBindDeviceList();
        if (bindDeviceList == null || bindDeviceList.size() == 0)
            mv.encode("ble_bound", false);
        // A failure in BoxProxy.clear is logged and swallowed, so the reset steps above stay
        // applied and the method still returns normally.
        try {
            BoxProxy.clear();
        } catch (Exception e) {
            Logger.d(TAG, "clear box data error -> " + e.getMessage());
        }
        Logger.d(TAG, "clear device bind info ");
    }

    public static void setBleBound(boolean bound) {
        if (!bound) {
            // Unbinding runs the full resetDeviceInfo rather than only writing false, so it can
            // leave "ble_bound" true when getBindDeviceList is non-empty.
            resetDeviceInfo();
        } else {
            mv.encode("ble_bound", true);
        }
    }

    public static boolean isBleBound() {
        return mv.decodeBool("ble_bound", false);
    }


    public static void setBoundID(String boundID) {
        mv.encode("ble_bound_id", boundID);
    }

    public static String getBoundID() {
        return mv.decodeString("ble_bound_id");
    }

    public static void setUserCancelPair(boolean pair) {
        mv.encode("ble_cancel_pair", pair);
    }

    public static boolean isUserCancelPair() {
        return mv.decodeBool("ble_cancel_pair", false);
    }

    public static void setUserPair(boolean pair) {
        mv.encode("ble_user_pair", pair);
    }

    public static boolean isUserPair() {
        return mv.decodeBool("ble_user_pair", false);
    }


    public static void updateFenceTime() {
        mv.encode("fence_time", System.currentTimeMillis());
    }

    public static long getFenceTime() {
        return mv.decodeLong("fence_time");
    }

    /**
     * Returns null when no fence GPS is stored; otherwise it parses the stored Gson JSON.
     */
    public static GpsUtil.Gps getFenceGps() {
        String json = mv.decodeString("fence_gps");
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, GpsUtil.Gps.class);
    }


    public static void setFenceGps(GpsUtil.Gps mGps) {
        if (null != mGps) {
            Gson gson = new Gson();
            String json = gson.toJson(mGps);
            mv.encode("fence_gps", json);
        } else {
            // A null Gps removes the key instead of storing JSON for null.
            mv.remove("fence_gps").apply();
        }
    }

    /**
     * In-memory copy of the token JSON; an empty value means it must be reloaded from "ble_token".
     */
    static String curr_ble_token = "";

    /**
     * Keeps the memory copy and the stored key in step, so getTokenInfo can skip the store on
     * later calls.
     */
    public static void setTokenInfo(ProfileInfo.InfoItem infoItem) {
        final Gson gson = new Gson();
        String json = gson.toJson(infoItem);
        curr_ble_token = json;
        mv.encode("ble_token", json);
    }

    public static void onLogout() {
        curr_ble_token = "";
        mv.remove("ble_token").apply();
    }

    public static ProfileInfo.InfoItem getTokenInfo() {
        // The stored JSON is read only when the cached string is empty. The string is parsed on
        // every call, so each call returns a new InfoItem.
        if (TextUtils.isEmpty(curr_ble_token)) {
            curr_ble_token = mv.decodeString("ble_token", null);
        }
        if (TextUtils.isEmpty(curr_ble_token)) return null;
        final Gson gson = new Gson();
        return gson.fromJson(curr_ble_token, ProfileInfo.InfoItem.class);
    }

    /**
     * Returns an empty string both when no token info is stored and after onLogout.
     */
    public static String getToken() {
        final ProfileInfo.InfoItem tokenInfo = getTokenInfo();
        if (null == tokenInfo) {
            return "";
        }
        return tokenInfo.getToken();
    }

    static PersonalInfo currPerInfo = null;

    public static PersonalInfo getProfile() {
        // Loaded once; if nothing is stored, a new PersonalInfo is cached and returned but not
        // persisted until setProfile is called.
        if (currPerInfo == null) {
            Gson gson = new Gson();
            String json = mv.decodeString("ble_profile", null);
            if (TextUtils.isEmpty(json)) {
                currPerInfo = new PersonalInfo();
            } else {
                currPerInfo = gson.fromJson(json, PersonalInfo.class);
            }
        }
        return currPerInfo;
    }

    public static void setProfile(PersonalInfo perinfo) {
        // A null profile is ignored, leaving both the cache and the stored JSON unchanged.
        if (null == perinfo) return;
        currPerInfo = perinfo;
        Gson gson = new Gson();
        String json = gson.toJson(currPerInfo);
        mv.encode("ble_profile", json);
    }


    public static BindDeviceList getBindDeviceList() {
        // Returns null when the list key is absent; resetDeviceInfo treats that the same as an
        // empty list.
        final String str = mv.decodeString("r_device_list", null);

        if (TextUtils.isEmpty(str)) return null;
        final Gson gson = new Gson();
        BindDeviceList bindDeviceList = gson.fromJson(str, BindDeviceList.class);
        Logger.d(TAG, "getBindDeviceList=" + bindDeviceList);
        return bindDeviceList;
    }

    public static void setBindDeviceList(BindDeviceList bindDeviceList) {
        final Gson gson = new Gson();
        mv.encode("r_device_list", gson.toJson(bindDeviceList));
        Logger.d(TAG, "setBindDeviceList=" + bindDeviceList);
    }

    /**
     * Same JSON format as the main list, kept under its own key so the backup and the active list
     * change independently.
     */
    public static void setBindDeviceListBackup(BindDeviceList bindDeviceList) {
        final Gson gson = new Gson();
        mv.encode("r_device_list_backup", gson.toJson(bindDeviceList));
        Logger.d(TAG, "setBindDeviceListBackup=" + bindDeviceList);
    }

    public static BindDeviceList getBindDeviceListBackup() {
        final String str = mv.decodeString("r_device_list_backup", null);

        if (TextUtils.isEmpty(str)) return null;
        final Gson gson = new Gson();
        BindDeviceList bindDeviceList = gson.fromJson(str, BindDeviceList.class);
        Logger.d(TAG, "getBindDeviceListBackup=" + bindDeviceList);
        return bindDeviceList;
    }

    public static void setLand() {
        mv.encode("ble_lang_flag", Locale.getDefault().getLanguage());
    }

    /**
     * True only when the language code saved by setLand equals the current default locale's
     * language; for example, "en" saved with the device now set to "de" gives false.
     */
    public static boolean isSampleLand() {
        return mv.decodeString("ble_lang_flag", "").equals(Locale.getDefault().getLanguage());
    }


    public static UrlInfo getUrlInfo() {
        final String str = mv.decodeString("app_url_info", null);

        if (TextUtils.isEmpty(str)) return new UrlInfo();
        final Gson gson = new Gson();
        return gson.fromJson(str, UrlInfo.class);
    }

    public static void setUrlInfo(UrlInfo urlInfo) {
        Gson gson = new Gson();
        mv.encode("app_url_info", gson.toJson(urlInfo));
    }


    /**
     * Holds string key constants for callers; the key here is not read within this class.
     */
    public interface Keys {
        String dialIndex = "dial_index";
    }


    public static void setDialInfo(DialInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_dial2", gson.toJson(info));
    }

    public static DialInfo getDialInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_dial2", null);
        DialInfo info;
        // With nothing stored, a default DialInfo is built from values 1 to 4 with index 1; it is
        // not saved until setDialInfo is called.
        if (TextUtils.isEmpty(str)) {
            info = new DialInfo();
            info.add(1, 2, 3, 4);
            info.setIndex(1);
        } else {
            info = gson.fromJson(str, DialInfo.class);
        }
        return info;
    }

    public static void setAlarmInfo(AlarmInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_alarm", gson.toJson(info));
        // Marks the alarm as changed so that the next isAlarmUpdated call reports it.
        mv.encode("ble_alarm_update", true);
    }

    /**
     * Reads and clears the flag in one step. After one setAlarmInfo, the first call returns true
     * and the second returns false.
     */
    public static boolean isAlarmUpdated() {
        boolean isUpdate = mv.decodeBool("ble_alarm_update", false);
        mv.encode("ble_alarm_update", false);
        return isUpdate;
    }

    public static AlarmInfo getAlarmInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_alarm", null);
        Logger.e("Alarm", ">>" + str);
        return TextUtils.isEmpty(str) ? new AlarmInfo() : gson.fromJson(str, AlarmInfo.class);
    }

    public static void setSettingsInfo(SettingsInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_settings", gson.toJson(info));
        Logger.e("Settings", ">" + gson.toJson(info));
    }

    public static SettingsInfo getSettingsInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_settings", null);
        Logger.e("Settings", "<" + str);
        return TextUtils.isEmpty(str) ? new SettingsInfo() : gson.fromJson(str, SettingsInfo.class);
    }


    /**
     * Writes and reads the same "ble_settings" key as setSettingsInfo and getSettingsInfo, so both
     * pairs share one stored SettingsInfo.
     */
    public static void setHealthInfo(SettingsInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_settings", gson.toJson(info));
    }

    public static SettingsInfo getHealthInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_settings", null);
        return TextUtils.isEmpty(str) ? new SettingsInfo() : gson.fromJson(str, SettingsInfo.class);
    }


    public static void setSportsInfo(SportsInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_sports_goal", new Gson().toJson(info));
    }

    public static SportsInfo getSportsInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_sports_goal", null);
        return TextUtils.isEmpty(str) ? new SportsInfo() : gson.fromJson(str, SportsInfo.class);
    }

    public static void setDeviceOtaInfo(DeviceOtaInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_ota_info", gson.toJson(info));
    }

    public static DeviceOtaInfo getDeviceOtaInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_ota_info", null);
        return TextUtils.isEmpty(str) ? new DeviceOtaInfo() : gson.fromJson(str, DeviceOtaInfo.class);
    }

    public static void setEmgContact(EmgContactInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_emg_info", gson.toJson(info));
    }

    public static EmgContactInfo getEmgContact() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_emg_info", null);
        // Absent contact data yields an EmgContactInfo built from two empty strings rather than
        // null.
        return TextUtils.isEmpty(str) ? new EmgContactInfo("", "") : gson.fromJson(str, EmgContactInfo.class);
    }


    public static void setGpsOrigin(boolean useOrigin) {
        mv.encode("ble_gps_flag", useOrigin);
    }

    public static boolean isGpsOrigin() {
        return mv.decodeBool("ble_gps_flag", false);
    }

    /**
     * Lazily loaded device info; after the first load, later reads return this same instance.
     */
    static DeviceInfo mDeviceInfo = null;

    public static void setDeviceInfo(DeviceInfo info) {
        // Forces the cache to load first, so that the updateDeviceInfo call below never runs on a
        // null field.
        if(mDeviceInfo==null){
            getDeviceInfo();
        }

        Gson gson = new Gson();
        // The stored JSON is the incoming info itself, while the cached object is updated through
        // its own updateDeviceInfo.
        mv.encode("ble_device_info", gson.toJson(info));
        mDeviceInfo.updateDeviceInfo(info);
    }

    public static DeviceInfo getDeviceInfo() {
        if(mDeviceInfo==null){
            Gson gson = new Gson();
            final String str = mv.decodeString("ble_device_info", null);
            if (TextUtils.isEmpty(str)) {
                mDeviceInfo = new DeviceInfo();
            } else {
                mDeviceInfo = gson.fromJson(str, DeviceInfo.class);
            }
        }
        return mDeviceInfo;
    }

    public static void cacheDeviceTimeInfo(DeviceTimeInfo info) {
        // Copies the fields into the shared static instance instead of replacing the reference, so
        // callers holding the object from getCacheDeviceTimeInfo see the change.
        sDeviceTimeInfo.setDeviceTimeInfo(info);
    }

    public static DeviceTimeInfo getCacheDeviceTimeInfo() {
        return sDeviceTimeInfo;
    }

    public static void resetDeviceTimeInfo() {
        DeviceTimeInfo stub = new DeviceTimeInfo();
        updateDeviceTimeInfoToLocal(stub);
    }

    //mDevInfo local cache
    public static DeviceTimeInfo getDeviceTimeInfo() {
        if(mDevInfo==null){
            Gson gson = new Gson();
            final String str = mv.decodeString("ble_device_time_info", null);
            if (TextUtils.isEmpty(str)) {
                mDevInfo = new DeviceTimeInfo();
            } else {
                mDevInfo = gson.fromJson(str, DeviceTimeInfo.class);
            }
        }
        // Returns a copy, so callers cannot change mDevInfo without going through
        // updateDeviceTimeInfoToLocal.
        DeviceTimeInfo cp = new DeviceTimeInfo();
        cp.setDeviceTimeInfo(mDevInfo);
        return cp;
    }

    /**
     * getDeviceTimeInfo already returns a copy, so this produces a second, independent copy of the
     * cached value.
     */
    public static DeviceTimeInfo getCpDeviceTimeInfo() {
        DeviceTimeInfo info = getDeviceTimeInfo();
        DeviceTimeInfo copy = new DeviceTimeInfo();
        copy.setDeviceTimeInfo(info);
        return copy;
    }

    /**
     * info must be non-null, since equals is called on it. Storage is written only when the new
     * value differs from the cache, which avoids rewriting identical data.
     */
    public static void updateDeviceTimeInfoToLocal(DeviceTimeInfo info) {
        if(mDevInfo==null){
            getDeviceTimeInfo();
        }

        if (!info.equals(mDevInfo)) {
            Logger.i(TAG, "updateDeviceTimeInfoToLocal no equals " + new Gson().toJson(mDevInfo));
            // The cache is updated in place before serialising, so the stored JSON always matches
            // mDevInfo.
            mDevInfo.setDeviceTimeInfo(info);
            mv.encode("ble_device_time_info", new Gson().toJson(mDevInfo));
        } else {
            Logger.i(TAG, "updateDeviceTimeInfoToLocal equals do not update");
        }
    }

    public static void setBatteryInfo(BatteryInfo info) {
        Gson gson = new Gson();
        mv.encode("ble_battery_info", gson.toJson(info));
    }


    public static BatteryInfo getBatteryInfo() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_battery_info", null);
        return TextUtils.isEmpty(str) ? new BatteryInfo() : gson.fromJson(str, BatteryInfo.class);
    }


    public static FencePoint getFencePoint() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_fence_info", null);
        // Unlike most of the entity getters here, this returns null instead of a default object
        // when nothing is stored.
        return TextUtils.isEmpty(str) ? null : gson.fromJson(str, FencePoint.class);
    }

    public static void setFencePoint(FencePoint info) {
        Gson gson = new Gson();
        mv.encode("ble_fence_info", gson.toJson(info));
    }


    public static SportTimeFlags getSportTimeFlags() {
        Gson gson = new Gson();
        final String str = mv.decodeString("ble_sport_flags", null);
        return TextUtils.isEmpty(str) ? new SportTimeFlags() : gson.fromJson(str, SportTimeFlags.class);
    }

    public static void setSportTimeFlags(SportTimeFlags info) {
        Gson gson = new Gson();
        mv.encode("ble_sport_flags", gson.toJson(info));
    }


    public static void setSportSyncFlag(boolean sync) {
        mv.encode("ble_sport_sync_flag", sync);
    }

    public static boolean isSportSyncFlag() {
        return mv.decodeBool("ble_sport_sync_flag", false);
    }

    /**
     * Both pop-up checks share the once-per-day rule of oneTime, each with its own timestamp key.
     */
    public static boolean allowDevicePop() {
        return oneTime("time_device_ota");
    }

    public static boolean allowAppPop() {
        return oneTime("time_app_ota");
    }

    // 每天只允许一次：同一天内再次调用返回 false
    public static boolean oneTime(final String key) {
        long lastPopTime = mv.decodeLong(key, 0);
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastPopTime);
        // Allowed when no time is stored or when the stored time falls on a different calendar day
        // in the default time zone. For example, a stored time of 23:50 on one day and a call at
        // 00:10 the next day gives different DATE fields, so the call returns true.
        boolean canPop = (lastPopTime == 0) || !(last.get(Calendar.DATE) == now.get(Calendar.DATE)
                && last.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && last.get(Calendar.YEAR) == now.get(Calendar.YEAR));
        // The timestamp is saved only when the pop-up is allowed, so a refused call does not move
        // the window.
        if (canPop) {
            mv.encode(key, System.currentTimeMillis());
        }
        return canPop;
    }

    public static void clearFencePoint() {
        mv.remove("ble_fence_info");
    }


    ////////////////////////////////////cache /////////////////////////////////////

    //通用基本元素数据获取
    public static boolean isChatting() {
        // The Boolean default is returned when the key was never set or was removed.
        return getObj("chat", false);
    }

    public static void inChatting() {
        setObj("chat", true);
    }

    public static void outChatting() {
        setObj("chat", false);
    }

    public static void setObj(String key, Object obj) {
        sCacheMap.put(key, obj);
    }


    /**
     * The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
     * assignment rather than here.
     */
    public static <T> T getObj(String key) {
        Object value = sCacheMap.get(key);
        if (value == null) {
            return null;
        }
        return (T) value;
    }


    public static <T> T getObj(String key, Object defaVal) {
        Object value = sCacheMap.get(key);
        if (value == null) {
            // The default is returned only when the key is missing or holds null; a stored false
            // or 0 is returned as it is.
            return (T) defaVal;
        }
        return (T) value;
    }

    public static void removeObj(String key) {
        sCacheMap.remove(key);
    }

    /**
     * Stores raw text under any caller-chosen key with no JSON validation; getJson returns it
     * through decodeString without a default value.
     */
    public static void setJson(String key, String json) {
        mv.encode(key, json);
    }

    public static String getJson(String key) {
       return mv.decodeString(key);
    }


}
