package com.jalberio.ktl;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import kotlin.reflect.KClass;

/**
 * Helpers on Environment for the "all files access" permission, taking the Environment class as
 * their receiver.
 */
public class EnvironmentExtensionsKt {

    /**
     * Environment.isExternalStorageManager exists from Android 11 (API 30) on.
     */
    public static boolean supportsExternalStorageManager(KClass<Environment> environment) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Opens the system page where the user grants this package access to all files.
     */
    public static Intent createManageAppAllFilesAccessPermissionIntent(KClass<Environment> environment, String packageName) {
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + packageName));
    }
}
