/*
 * Maps each of the sixteen constants to a fixed lowerCamel opt string, which value() returns
 * unchanged.
 */
package com.lannetec.watch.bridge.enm;

/**
 * The "opt" names a page sends to hwohBridgeCallNative, one per executor in GrabFactory.
 */
public enum CallNativeMethodEnum {
    GET_ALL_INSTALLED_APP_INFO("getAllInstalledAppInfo"),
    GET_APP_INFO("getAppInfo"),
    DOWNLOAD_APP("downloadApp"),
    GET_APP_INSTALL_STATUS("getAppInstallStatus"),
    INSTALL_APP("installApp"),
    UNINSTALL_APP("uninstallApp"),
    GET_WATCH_SYSTEM_INFO("getWatchSystemInfo"),
    GET_WATCH_DEVICE_CAPABILITY("getWatchDeviceCapability"),
    GET_ALGORITHM_AND_PUBLIC_KEY("getAlgorithmAndPublicKey"),
    GET_WATCH_FACE_INFO("getWatchFaceInfo"),
    DOWNLOAD_WATCH_FACE("downloadWatchFace"),
    INSTALL_WATCH_FACE("installWatchFace"),
    UNINSTALL_WATCH_FACE("uninstallWatchFace"),
    SET_CURRENT_WATCH_FACE("setCurrentWatchFace"),
    GET_INSTALLED_WATCH_FACE("getInstalledWatchFace"),
    GET_CURRENT_WATCH_FACE("getCurrentWatchFace");

    /**
     * Set once per constant in the constructor and never changed. Renaming a constant leaves its
     * opt string as it is, and editing the string changes what value() returns for that constant.
     */
    private final String value;

    CallNativeMethodEnum(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
