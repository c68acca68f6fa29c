package com.jalberio.wear.phone.util;

import android.app.Activity;

/**
 * Unit conversions.
 */
public class ValueUtil {

    /**
     * dp to pixels at the activity's screen density, rounded.
     */
    public static int dp2px(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
