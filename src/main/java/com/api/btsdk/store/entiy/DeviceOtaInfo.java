/*
 * Carries three version strings, an md5 string and three integer sizes through plain getters and
 * setters, with no checks, conversions or links between the values. A new instance has null
 * strings and zero sizes until the setters are called.
 */
package com.api.btsdk.store.entiy;

public class DeviceOtaInfo {
    String ver;
    String gxVer;
    String cacheVer;
    String md5;
    int total_size;
    int cache_size;
    int fSpace;

    public DeviceOtaInfo() {
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getGxVer() {
        return gxVer;
    }

    public void setGxVer(String gxVer) {
        this.gxVer = gxVer;
    }

    public String getCacheVer() {
        return cacheVer;
    }

    public void setCacheVer(String cacheVer) {
        this.cacheVer = cacheVer;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public int getCache_size() {
        return cache_size;
    }

    public void setCache_size(int cache_size) {
        this.cache_size = cache_size;
    }

    public int getfSpace() {
        return fSpace;
    }

    public void setfSpace(int fSpace) {
        this.fSpace = fSpace;
    }
}
