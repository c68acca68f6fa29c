/*
 * Sets up crash handling and gathers the app version and the device build facts into a map from
 * name to text.
 */
package com.jalberio.bleserver.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.common.CrashHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>崩溃日志：安装 CrashHandler，收集设备信息
 */
public class LogUtil {

    /**
     * Installs CrashHandler as the default handler for uncaught exceptions.
     */
    public static void init(App app) {
        CrashHandler.getInstance().init(app);
    }

    /**
     * The app's versionName and versionCode, then every public static field of Build (MODEL,
     * BRAND, FINGERPRINT, ...) by name.
     */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        try {
            // Flags 0 ask only for the basic package data; a failure here leaves the two version
            // keys out.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionName", pi.versionName == null ? "null" : pi.versionName);
            info.put("versionCode", String.valueOf(pi.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getDeclaredFields also returns non-public fields, which setAccessible then lets
        // field.get read.
        for (Field field : Build.class.getDeclaredFields()) {
            // Instance fields are skipped, as get(null) works only on static ones.
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(null);
                // Arrays are joined with commas, so a two-entry ABI list becomes
                // "arm64-v8a,armeabi-v7a"; other values, null included, go through String.valueOf.
                info.put(field.getName(), value instanceof String[] ? String.join(",", (String[]) value) : String.valueOf(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
