/*
 * Builds the JSON bodies for app and firmware version checks and parses their replies with Gson.
 * requestAppVersion and requestAndroidVersion serialize AppVersion and AnVersion, and from and
 * fromAndroid read replies into RemoteVersion and AnResponse. AnResponse nests AnData, which holds
 * up to three AnOEM firmware records. No field carries a serialized-name annotation, so each Java
 * field name is its JSON key and renaming one changes the wire format.
 */
package com.api.btsdk.store.entiy;

import android.os.Build;

import com.google.gson.Gson;

public class VersionInfo {
    //mode 0 普通升级 1 强制升级
    public int mode;
   // size 固件大小，单位字节
    public int size;
   // state 固件状态
    public int state;
   // ver 固件版本
    public String ver;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Example: version_code "2.1" serializes to app_type 1 and version_code "2.1"; Gson writes
     * final instance fields too.
     */
    public static String requestAppVersion(String version_code){
        return new Gson().toJson(new AppVersion(version_code));
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException; keys with no matching field are
     * skipped, and missing keys leave fields at 0 or null.
     */
    public static RemoteVersion from(String json){
        return new Gson().fromJson(json,RemoteVersion.class);
    }

    public static class AppVersion{
        /**
         * Fixed at 1 for every request built here.
         */
        final int app_type = 1;
        final String version_code;

        public AppVersion(String version_code) {
            this.version_code = version_code;
        }

        public String getVersion_code() {
            return version_code;
        }

        public int getApp_type() {
            return app_type;
        }
    }

    /**
     * The body also carries the manufacturer string, read from Build.MANUFACTURER when AnVersion
     * is constructed.
     */
    public static String requestAndroidVersion(String sn_code, String version_code){
        return new Gson().toJson(new AnVersion(sn_code,version_code));
    }

    public static AnResponse fromAndroid(String json){
        return new Gson().fromJson(json,AnResponse.class);
    }


    public static class AnVersion{
        final String sn_code;
        final String version_code;
        /**
         * Set per instance and still replaceable through setManufacturer before serialization.
         */
        String manufacturer = Build.MANUFACTURER;

        public AnVersion(String sn_code, String version_code) {
            this.sn_code = sn_code;
            this.version_code = version_code;
        }

        public String getSn_code() {
            return sn_code;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }
    }

    /**
     * Reply for the firmware check: a code plus the AnData payload.
     */
    public static class AnResponse{
        int code;
        AnData data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public AnData getData() {
            return data;
        }

        public void setData(AnData data) {
            this.data = data;
        }

        /**
         * Checks data first, so a reply with no data object, or with data but no merchant object,
         * gives false rather than a NullPointerException.
         */
        public boolean hasMerchant(){
            return data != null && data.merchant != null;
        }

        /**
         * Same null-checked test for the tencent slot.
         */
        public boolean hasTencent(){
            return data != null && data.tencent != null;
        }

    }

    /**
     * Each slot is null when the reply omits that key; hasMerchant and hasTencent check two slots,
     * and official must be checked by the caller.
     */
    public static class AnData{
        AnOEM official;
        AnOEM tencent;
        AnOEM merchant;

        public AnOEM getOfficial() {
            return official;
        }

        public void setOfficial(AnOEM official) {
            this.official = official;
        }

        public AnOEM getTencent() {
            return tencent;
        }

        public void setTencent(AnOEM tencent) {
            this.tencent = tencent;
        }

        public AnOEM getMerchant() {
            return merchant;
        }

        public void setMerchant(AnOEM merchant) {
            this.merchant = merchant;
        }
    }

    /**
     * One firmware record: size, version code and name, upgrade type, download path, MD5 and store
     * info, each filled from the JSON key of the same name.
     */
    public static class AnOEM{
        int file_size;//固件文件大小
        String version_code;//固件version
        int upgrade_type;//升级类型 1为强制升级，2为非强制升级
        String file_path;//固件URL地址
        String update_info;//固件升级信息
        String version_name;//固件version名称
        String file_md5;//固件校验md5
        String market_info;//商店信息,用于跳转到应用商店

        public int getUpgrade_type() {
            return upgrade_type;
        }

        public void setUpgrade_type(int upgrade_type) {
            this.upgrade_type = upgrade_type;
        }

        public int getFile_size() {
            return file_size;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public void setUpdate_info(String update_info) {
            this.update_info = update_info;
        }

        public String getMarket_info() {
            return market_info;
        }

        public void setMarket_info(String market_info) {
            this.market_info = market_info;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public void setFile_md5(String file_md5) {
            this.file_md5 = file_md5;
        }


    }

    /**
     * Top-level reply for the app version check: a status code, an optional message and one
     * RemoteVersionItem in data, which is null when the reply has no data object.
     */
    public static class RemoteVersion {
        int code;
        RemoteVersionItem data;
        String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public RemoteVersionItem getData() {
            return data;
        }

        public void setData(RemoteVersionItem data) {
            this.data = data;
        }
    }

    public static class RemoteVersionItem{
        int app_type;//app类型
        String app_code;//app唯一code
        String version_code;//app的版本号
        String channel_code;//app的渠道标志
        int upgrade_type;//版本的升级类型 1为强制升级，2为非强制升级
        String update_info;//升级信息
        String official_down_url;//官方主下载URL地址
        String backup_down_url;//官方备下载URL地址

        public int getApp_type() {
            return app_type;
        }

        public void setApp_type(int app_type) {
            this.app_type = app_type;
        }

        public int getUpgrade_type() {
            return upgrade_type;
        }

        public void setUpgrade_type(int upgrade_type) {
            this.upgrade_type = upgrade_type;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public void setUpdate_info(String update_info) {
            this.update_info = update_info;
        }

        public String getApp_code() {
            return app_code;
        }

        public void setApp_code(String app_code) {
            this.app_code = app_code;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public String getOfficial_down_url() {
            return official_down_url;
        }

        public void setOfficial_down_url(String official_down_url) {
            this.official_down_url = official_down_url;
        }

        public String getBackup_down_url() {
            return backup_down_url;
        }

        public void setBackup_down_url(String backup_down_url) {
            this.backup_down_url = backup_down_url;
        }
    }
}
