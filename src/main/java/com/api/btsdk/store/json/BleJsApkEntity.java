/*
 * Carries one watch app's name, package, version and file details; after parsing, only status and
 * md5 can be changed.
 */
package com.api.btsdk.store.json;

/**
 * JSON bean: one watch app, as listed by the watch or passed in by the app store page.
 */
public class BleJsApkEntity {
    String appName;
    String packageName;
    String version;
    int versionCode;
    int status;
    String fileName;
    /**
     * Has a setter but no getter, so it is read back only through toString or serialisation.
     */
    String md5;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so a null field prints as null.
        return "BleJsApkEntity{" +
                "appName=" + appName +
                ", packageName=" + packageName +
                ", version=" + version +
                ", versionCode=" + versionCode +
                ", status=" + status +
                ", fileName=" + fileName +
                ", md5=" + md5 +
                '}';
    }
}
