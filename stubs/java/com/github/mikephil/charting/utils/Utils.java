// Stand-in for MPAndroidChart (a chart library not served here): the helper that tells the
// running platform level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
