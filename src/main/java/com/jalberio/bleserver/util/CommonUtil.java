/*
 * Shows a long-duration Toast with the given message.
 */
package com.jalberio.bleserver.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers.
 */
public class CommonUtil {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
