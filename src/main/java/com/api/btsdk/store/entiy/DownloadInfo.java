/*
 * Builds JSON request bodies for firmware update checks from the stored device info, and holds the
 * types that JSON responses are read into. requestOta, requestHIS and requestGX each read
 * SpApi.getDeviceInfo() and pick either the HIS or the GX code and version; requestAgps sends
 * empty fields. OTAResponse wraps an OTABody that describes one file, while the outer class with
 * InfoItem is a second response shape whose paths are joined to fixed base URLs. DownloadTask ties
 * an OTAResponse to a type, an event byte, a key and a progress state, and tasks is one static
 * list of these tasks.
 */
package com.api.btsdk.store.entiy;

import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.util.Hosts;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfo {
    public final static int STATE_PENDING = 0;      // 等待
    public final static int STATE_STARTING = 1;     // 开始
    public final static int STATE_FAIL = 2;             // 失败
    public final static int STATE_SUCCESS = 3;          // 完成

    /**
     * Type codes for DownloadTask.type, one for each of the HIS and GX paths that the request
     * builders handle.
     */
    public final static int TYPE_OTA_HIS = 1;
    public final static int TYPE_OTA_GX = 2;

    /**
     * Every field except state is fixed at construction; state starts at STATE_PENDING and is the
     * only field setState can change.
     */
    public static class DownloadTask {
        final int type;
        final byte event;
        final String key;
        int state = STATE_PENDING;
        final OTAResponse info;
        public DownloadTask(OTAResponse info, int type, byte event, String key) {
            this.info = info;
            this.type = type;
            this.event = event;
            this.key = key;
        }

        public byte getEvent() {
            return event;
        }

        public OTAResponse getInfo() {
            return info;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }
    }
    /**
     * One static, unsynchronized list for the whole process; getTasks returns the list itself, so
     * every caller works on this same instance.
     */
    static List<DownloadTask> tasks = new ArrayList<>();
    public static List<DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * Serializes url and key through an Item, and getItem reads such a string back; under Gson's
     * defaults, null values are left out of the JSON.
     */
    public static String getItemInfo(String url, String key) {
        Item item = new Item(url, key);
        return new Gson().toJson(item);
    }
    public static Item getItem(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Item.class);
    }
    public static class Item {
        String key;
        String url;
        public Item(String url, String key) {
            this.url = url;
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
    public static class Request {
        String branch;
        String diff_version;

        public Request(String branch, String diff_version) {
            this.branch = branch;
            this.diff_version = diff_version;
        }

        public String getDiff_version() {
            return diff_version;
        }

        public void setDiff_version(String diff_version) {
            this.diff_version = diff_version;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }
    }

    /**
     * Gson writes these three fields under their own names, so the serial number is sent as
     * sn_code.
     */
    public static class OTARequest {
        final String channel_code;   // 渠道号
        final String version_code;
        final String sn_code;

        public OTARequest(String channel_code, String version_code, String sn) {
            this.channel_code = channel_code;
            this.version_code = version_code;
            sn_code = sn;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public String getVersion_code() {
            return version_code;
        }
    }

    /**
     * Returns "" unless the version splits into exactly two parts around "_V". For example,
     * "ABC_V1.2.3" gives version_code "1.2.3", while "ABC1.2" or "A_V1_V2" gives "". The HIS
     * branch sends getHs_code() as channel_code and the GX branch sends getGx_code(); sn_code is
     * always the device's sn(). A null version throws before the length check.
     */
    public static String requestOta(boolean isHis) {
        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
        String sn = deviceInfo.sn();
        Gson gson = new Gson();
        if (isHis) {
            String ver = deviceInfo.getVer();
            String[] parts = ver.split("_V");
            Logger.i("Request", "requestHIS ver : " + ver + " sn: " + sn);
            if (parts != null && parts.length == 2) {
                return gson.toJson(new OTARequest(deviceInfo.getHs_code(), parts[1], sn));
            }
        } else {
            String ver = deviceInfo.getGxVer();
            String[] parts = ver.split("_V");
            Logger.i("Request", "request GX ver : " + deviceInfo.getGxVer());
            // The length test keeps this log line from throwing when "_V" is missing.
            Logger.i("Request", "request GX ver : " + deviceInfo.getGxVer() + " parts_gx_1=" + (parts.length > 1 ? parts[1] : ""));

            if (parts != null && parts.length == 2) {
                return gson.toJson(new OTARequest(deviceInfo.getGx_code(), parts[1], sn));
            }
        }
        return "";
    }

    /**
     * Unlike requestOta, this sends the whole version string unsplit as diff_version and the HIS
     * code as branch.
     */
    public static String requestHIS() {
        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
        Gson gson = new Gson();
        Logger.d("Request", "requestHIS ver : " + deviceInfo.getVer() + " getHs_code=" + deviceInfo.getHs_code());
        return gson.toJson(new Request(deviceInfo.getHs_code(), deviceInfo.getVer()));
    }
    public static String requestGX() {
        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
        Gson gson = new Gson();
        Logger.d("Request", "requestGX ver : " + deviceInfo.getGxVer() + " getGx_code=" + deviceInfo.getGx_code());
        return gson.toJson(new Request(deviceInfo.getGx_code(), deviceInfo.getGxVer()));
    }
    public static String requestAgps() {
        Gson gson = new Gson();
        return gson.toJson(new Request("", ""));
    }

    /**
     * Envelope of the second response shape, read by Gson from code, msg and data.
     */
    int code;
    String msg;
    InfoItem data;

    /**
     * Several getters are aliases over the same field: getSize for file_size, getLast_diff_version
     * for vy_code, getMsg for upgrade_info, getPath for file_path and getMd5 for file_md5.
     */
    public static class OTABody {
        long file_size;
        String file_name;
        String file_md5;
        String channel_code;
        String vx_code;
        String vy_code;
        String upgrade_info;
        String file_path;

        public long getFile_size() {
            return file_size;
        }
        public long getSize() {
            return file_size;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public String getVx_code() {
            return vx_code;
        }

        public void setVx_code(String vx_code) {
            this.vx_code = vx_code;
        }

        public String getLast_diff_version() {
            return vy_code;
        }

        public String getVy_code() {
            return vy_code;
        }

        public void setVy_code(String vy_code) {
            this.vy_code = vy_code;
        }

        public String  getMsg() {
            return upgrade_info;
        }
        public String getUpgrade_info() {
            return upgrade_info;
        }

        public void setUpgrade_info(String upgrade_info) {
            this.upgrade_info = upgrade_info;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getPath() {
            return file_path;
        }
        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getMd5() {
            return file_md5;
        }
        public String getFile_md5() {
            return file_md5;
        }

        public void setFile_md5(String file_md5) {
            this.file_md5 = file_md5;
        }
    }

    /**
     * Same code, msg and data envelope as the outer class, but here data is an OTABody.
     */
    public static class OTAResponse {
        int code;
        String msg;
        OTABody data;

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

        public OTABody getData() {
            return data;
        }

        public void setData(OTABody data) {
            this.data = data;
        }
    }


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

    public InfoItem getData() {
        return data;
    }

    public void setData(InfoItem data) {
        this.data = data;
    }

    public static class InfoItem {
        /**
         * Both base URLs pass through Hosts.url each time an InfoItem is created; getPath and
         * getAGpsPath append path to them.
         */
        final String baseUrl = Hosts.url("http://ota-files.example/OTA/");
        final String aGpsUrl  = Hosts.url("http://ota-files.example/agps/");
        int id;
        String name;
        String path;
        String diff_version;
        String last_diff_version;
        String filesize;

        String msg;
        String md5;

        public String getFilesize() {
            return filesize;
        }

        /**
         * A null or empty filesize gives 0. Any other non-numeric text, or a value above
         * Integer.MAX_VALUE, makes Integer.parseInt throw NumberFormatException.
         */
        public int getSize() {
            return TextUtils.isEmpty(filesize) ? 0 : Integer.parseInt(filesize);
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String  getMsg() {
            return msg;
        }

        public void setMsg(String  msg) {
            this.msg = msg;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Plain concatenation: a null path yields the base URL followed by "null".
         */
        public String getPath() {
            return baseUrl + path;
        }
        public String getAGpsPath() {
            return aGpsUrl + path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDiff_version() {
            return diff_version;
        }

        public void setDiff_version(String diff_version) {
            this.diff_version = diff_version;
        }

        public String getLast_diff_version() {
            return last_diff_version;
        }

        public void setLast_diff_version(String last_diff_version) {
            this.last_diff_version = last_diff_version;
        }
    }
}
