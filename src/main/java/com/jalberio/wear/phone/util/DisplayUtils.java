package com.jalberio.wear.phone.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.api.btsdk.store.entiy.BatteryInfo;
import com.jalberio.wear.phone.R;

/**
 * Display helpers: dp conversion, the battery icon, the soft keyboard.
 */
public class DisplayUtils {

    /**
     * dp to pixels at the screen density, rounded.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One of five battery icons by level in percent: up to 20, 40, 60, 80, then above 80.
     */
    public static int getBatteryDrawable(BatteryInfo batteryInfo) {
        int level = batteryInfo.getLevel();
        if (level <= 20) {
            return R.drawable.icon_settings_battery1;
        } else if (level <= 40) {
            return R.drawable.icon_settings_battery2;
        } else if (level <= 60) {
            return R.drawable.icon_settings_battery3;
        } else if (level <= 80) {
            return R.drawable.icon_settings_battery4;
        }
        return R.drawable.icon_settings_battery5;
    }

    /**
     * Hides the keyboard from the focused view, if any.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
