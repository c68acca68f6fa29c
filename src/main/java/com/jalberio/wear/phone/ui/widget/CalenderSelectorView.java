package com.jalberio.wear.phone.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalberio.wear.phone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.LongConsumer;

/**
 * Day selector of the health detail pages (layout_calender_selector): the day shown in
 * tv_calendar, today at first; ibt_calender_last and ibt_calender_next step one day back or
 * forward, and ibt_calender picks a day from a date dialog. The page that holds it is told of each
 * day the user moves to, so that it loads that day.
 */
public class CalenderSelectorView extends FrameLayout {

    private final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    private final TextView tvCalendar;
    private LongConsumer onDayChanged;

    public CalenderSelectorView(Context context) {
        this(context, null);
    }

    public CalenderSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_calender_selector, this, true);
        tvCalendar = findViewById(R.id.tv_calendar);
        findViewById(R.id.ibt_calender_last).setOnClickListener(v -> {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            showDay();
        });
        findViewById(R.id.ibt_calender_next).setOnClickListener(v -> {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            showDay();
        });
        findViewById(R.id.ibt_calender).setOnClickListener(v -> new DatePickerDialog(getContext(),
                (picker, year, month, dayOfMonth) -> {
                    calendar.set(year, month, dayOfMonth);
                    showDay();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show());
        showDay();
    }

    /**
     * The listener gets the time of the day moved to (the time of day of the page's start kept).
     */
    public void setOnDayChangedListener(LongConsumer listener) {
        onDayChanged = listener;
    }

    private void showDay() {
        tvCalendar.setText(format.format(calendar.getTime()));
        if (onDayChanged != null) {
            onDayChanged.accept(calendar.getTimeInMillis());
        }
    }
}
