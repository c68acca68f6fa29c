// Stand-in for com.haibin.calendarview.CalendarView (not served by any registry here). The app
// only declares it in the fragment_calendar_dialog layout and calls nothing on it, so it is a
// plain container that the layout can inflate.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
