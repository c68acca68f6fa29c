/*
 * Holds the name, package, version name and code, and a status number for one app. It can be
 * filled in one step through the five-argument constructor, or field by field through the
 * no-argument constructor and the setters.
 */
package com.lannetec.watch.bridge.bean;

/**
 * One js app on the watch as the app store page sees it.
 */
public class AppInfo {
    private String name;
    private String packageName;
    private String versionName;
    private int versionCode;
    /**
     * An int stored and returned as given; the class places no range on it.
     */
    private int status;

    /**
     * Leaves the three strings null and versionCode and status at 0 until the setters run.
     */
    public AppInfo() {
    }

    public AppInfo(String name, String packageName, String versionName, int versionCode, int status) {
        this.name = name;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
