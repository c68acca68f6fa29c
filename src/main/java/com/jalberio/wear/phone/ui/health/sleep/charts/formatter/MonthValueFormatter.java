/*
 * Turns chart axis values into day-of-month labels by truncating the float to an int and following
 * it with the localized day string from app resources.
 */
package com.jalberio.wear.phone.ui.health.sleep.charts.formatter;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis formatter that labels days of the month (1 to 31).
 */
public class MonthValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Values outside 1 to 31, such as 0.5 or 32, get an empty label.
        if (value < 1 || value > 31)
            return "";

        // Casting truncates, so 3.9 becomes 3 before the day string is appended.
        return CalendarUtil.formatString("%d%s",(int)value,App.getAppViewModel().getApplication().getString(R.string.calendar_type_day));
    }
}
