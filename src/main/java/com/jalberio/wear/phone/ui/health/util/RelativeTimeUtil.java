package com.jalberio.wear.phone.ui.health.util;

import com.jalberio.wear.phone.util.TimeFormatUtil;

import java.util.Calendar;

/**
 * Positions of a time inside its day, month or chart period, in local time.
 */
public class RelativeTimeUtil {

    public static final int PERIOD_DAY = 0;
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;
    public static final int PERIOD_YEAR = 3;

    /**
     * 0-based slot of the time in its day for slots of the given minutes, so 08:45 with 30 gives
     * 17.
     */
    public static int getRelativeTimeOfDay(long time, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / minutes;
    }

    /**
     * 0-based day of the month, so the 1st gives 0.
     */
    public static int getRelativeDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * Midnight that starts the period holding time: the day, the Monday of the week, the 1st of the
     * month or 1 January.
     */
    public static long getPeriodStart(long time, int period) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (period) {
            case PERIOD_WEEK:
                calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                break;
            case PERIOD_MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case PERIOD_YEAR:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                break;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the period that follows the one starting at start.
     */
    public static long getPeriodEnd(long start, int period) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        switch (period) {
            case PERIOD_WEEK:
                calendar.add(Calendar.DAY_OF_YEAR, 7);
                break;
            case PERIOD_MONTH:
                calendar.add(Calendar.MONTH, 1);
                break;
            case PERIOD_YEAR:
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                break;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Date text of the period starting at start: 2024/03/05, 03/04-03/10, 2024/03 or 2024.
     */
    public static String getPeriodLabel(long start, int period) {
        switch (period) {
            case PERIOD_WEEK:
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(start);
                return TimeFormatUtil.getMondayAndSundayByLocalDateAndroidO(calendar);
            case PERIOD_MONTH:
                return TimeFormatUtil.format(start, "yyyy/MM");
            case PERIOD_YEAR:
                return TimeFormatUtil.format(start, "yyyy");
            default:
                return TimeFormatUtil.format(start, "yyyy/MM/dd");
        }
    }
}
