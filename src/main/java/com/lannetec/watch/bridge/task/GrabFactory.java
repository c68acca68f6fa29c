/*
 * Maps each bridge method name, the string value of a CallNativeMethodEnum constant, to the
 * executor that serves it. The constructor builds all sixteen executors up front with the same
 * Activity, so they live as long as the factory does. Callers look one up by name and then call
 * senMessageToNative on it.
 */
package com.lannetec.watch.bridge.task;

import android.app.Activity;

import com.lannetec.watch.bridge.enm.CallNativeMethodEnum;

import java.util.HashMap;
import java.util.Map;

public class GrabFactory {
    /**
     * Keyed by each constant's value() string; if two constants shared a value, the later put
     * would replace the earlier executor.
     */
    private final Map<String, AbstractGrabAbstractExecutor> factory = new HashMap<>();
    public GrabFactory(Activity context){
        factory.put(CallNativeMethodEnum.GET_ALL_INSTALLED_APP_INFO.value(), new GetAllInstalledAppInfoExecutor(context));
        factory.put(CallNativeMethodEnum.GET_APP_INFO.value(), new GetAppInfoExecutor(context));
        factory.put(CallNativeMethodEnum.DOWNLOAD_APP.value(), new DownloadAppExecutor(context));
        factory.put(CallNativeMethodEnum.GET_APP_INSTALL_STATUS.value(), new GetAppInstallStatusExecutor(context));
        factory.put(CallNativeMethodEnum.INSTALL_APP.value(), new InstallAppExecutor(context));
        factory.put(CallNativeMethodEnum.UNINSTALL_APP.value(), new UninstallAppExecutor(context));
        factory.put(CallNativeMethodEnum.GET_WATCH_SYSTEM_INFO.value(), new GetWatchSystemInfoExecutor(context));
        factory.put(CallNativeMethodEnum.GET_WATCH_DEVICE_CAPABILITY.value(), new GetWatchDeviceCapabilityExecutor(context));
        factory.put(CallNativeMethodEnum.GET_ALGORITHM_AND_PUBLIC_KEY.value(), new GetAlgorithmAndPublicKeyExecutor(context));
        factory.put(CallNativeMethodEnum.GET_WATCH_FACE_INFO.value(), new GetWatchFaceInfoExecutor(context));
        factory.put(CallNativeMethodEnum.DOWNLOAD_WATCH_FACE.value(), new DownloadWatchFaceExecutor(context));
        factory.put(CallNativeMethodEnum.INSTALL_WATCH_FACE.value(), new InstallWatchFaceExecutor(context));
        factory.put(CallNativeMethodEnum.UNINSTALL_WATCH_FACE.value(), new UninstallWatchFaceExecutor(context));
        factory.put(CallNativeMethodEnum.SET_CURRENT_WATCH_FACE.value(), new SetCurrentWatchFaceExecutor(context));
        factory.put(CallNativeMethodEnum.GET_INSTALLED_WATCH_FACE.value(), new GetInstalledWatchFaceExecutor(context));
        factory.put(CallNativeMethodEnum.GET_CURRENT_WATCH_FACE.value(), new GetCurrentWatchFaceExecutor(context));
    }
    /**
     * Returns null for a name that was never registered, so callers must check the result before
     * using it.
     */
    public IGrabExecutor getExecutor(String opt){
        return factory.get(opt);
    }
}
