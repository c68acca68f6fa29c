// Stand-in for com.haibin.calendarview.CalendarLayout (not served by any registry here). The app
// only declares it in the fragment_calendar_dialog layout and calls nothing on it, so it is a
// plain vertical container that the layout can inflate.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
