/*
 * Turns chart axis values into month labels by truncating the float to an int and following it
 * with the localized month string from app resources.
 */
package com.jalberio.wear.phone.ui.health.sleep.charts.formatter;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis formatter that labels months of the year.
 */
public class YearValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Unlike MonthValueFormatter there is no range check, so 0 or 13 still get labels, and
        // 12.7 yields 12 plus the month string.
        return CalendarUtil.formatString("%d%s",(int)value,App.getAppViewModel().getApplication().getString(R.string.calendar_type_month));
    }
}
