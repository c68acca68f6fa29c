package com.api.btsdk.util;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers in the phone's time zone. The watch counts time as local seconds, that is UTC
 * milliseconds plus getTimeZone(), divided by 1000.
 */
public class CalendarUtil {

    /**
     * The default zone's current offset from UTC in milliseconds, daylight saving included
     * (28,800,000 for UTC+8).
     */
    public static long getTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static int getTimeZoneI() {
        return (int) getTimeZone();
    }

    /**
     * True when the two millisecond stamps fall on different local calendar days.
     */
    public static boolean isAcrossDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)
                || c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Local midnight at the start of the day holding the given milliseconds.
     */
    public static long removeTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * month counts from 1, so getDaysOfMonth(2024, 2) gives 29.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
