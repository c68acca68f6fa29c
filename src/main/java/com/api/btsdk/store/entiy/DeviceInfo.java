package com.api.btsdk.store.entiy;

import android.text.TextUtils;

import com.api.btsdk.util.SystemUtil;
import com.google.gson.Gson;

/**
 * Device info the watch answers to request 27, parsed by Gson and kept by SpApi. The field names
 * are the JSON keys. ver has the form "BRANCH_V1.25.0607.3"; hs_code is the firmware branch (also
 * the channel code sent to the server) and gx_code the branch of the second chip.
 */
public class DeviceInfo {
    String device;
    String ver;
    String gxVer;
    String mac;
    String sn;
    String hs_code;
    String gx_code;
    int fSpace;
    int bleVer;
    boolean supportDial;
    boolean supportAlarm;

    public String getDevice() {
        return device;
    }

    public String getVer() {
        return ver;
    }

    public String getGxVer() {
        return gxVer;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    /**
     * The serial number for requests and the bound list; an unknown one is sent as "".
     */
    public String sn() {
        return sn == null ? "" : sn;
    }

    public String getHs_code() {
        return hs_code;
    }

    public String getGx_code() {
        return gx_code;
    }

    public int getfSpace() {
        return fSpace;
    }

    public int getBleVer() {
        return bleVer;
    }

    public boolean isSupportDial() {
        return supportDial;
    }

    public boolean isSupportAlarm() {
        return supportAlarm;
    }

    /**
     * Firmware from V1.25.0607 on acknowledges blocks with the new CRC frame.
     */
    public boolean isNCrcVer() {
        return SystemUtil.isNewCrcVersion(ver);
    }

    /**
     * Firmware from V1.25.0901 on runs the JS app store.
     */
    public boolean isSupportJsAppStore() {
        return SystemUtil.isNewJsAppVersion(ver);
    }

    public boolean isCMMC() {
        return !TextUtils.isEmpty(hs_code) && hs_code.contains("CMMC");
    }

    public boolean isTDUN() {
        return !TextUtils.isEmpty(hs_code) && hs_code.contains("TDUN");
    }

    /**
     * Copies every field of info into this shared instance.
     */
    public void updateDeviceInfo(DeviceInfo info) {
        device = info.device;
        ver = info.ver;
        gxVer = info.gxVer;
        mac = info.mac;
        sn = info.sn;
        hs_code = info.hs_code;
        gx_code = info.gx_code;
        fSpace = info.fSpace;
        bleVer = info.bleVer;
        supportDial = info.supportDial;
        supportAlarm = info.supportAlarm;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
