package com.jalberio.wear.phone.util;

import android.widget.Toast;

import com.jalberio.wear.phone.App;

/**
 * Toasts shown with the application context that init stores.
 */
public class ToastUtil {

    private static App app;

    public static void init(App application) {
        app = application;
    }

    public static void showToastShort(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }
}
