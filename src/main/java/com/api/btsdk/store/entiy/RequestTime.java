/*
 * Converts between epoch milliseconds and a seconds count shifted by the offset from
 * CalendarUtil.getTimeZone(). Also builds sync and sleep or night windows from Calendar in the
 * device's default zone. Every window boundary goes through getTime, so callers must give start
 * and end in those same shifted seconds. The long-taking window methods take their reference time
 * in plain epoch milliseconds, and an instance is only a start/end pair that Gson serializes.
 */
package com.api.btsdk.store.entiy;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.util.CalendarUtil;
import com.google.gson.Gson;

import java.util.Calendar;

public class RequestTime {
    /**
     * Eight hours in milliseconds (8*60*60*1000 = 28,800,000); the conversions below use
     * CalendarUtil.getTimeZone() instead of this constant.
     */
    public static final long TIME_ZONE = 8 * 60 * 60 *1000L;
    long starttime;
    long endtime;

    public RequestTime(long starttime, long endtime) {
        this.starttime = starttime ;
        this.endtime = endtime;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * Gson writes the fields under their own names, starttime and endtime, so renaming them
     * changes the JSON.
     */
    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Steps back 365 days rather than one calendar year, zeroes minutes, seconds and milliseconds
     * but keeps the current hour, then converts to shifted seconds.
     */
    public static long getLastYearTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-365);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        long time = calendar.getTimeInMillis();
        return getTime(time);
    }

    /**
     * 当前时间（毫秒转换成秒）
     */
    public static int nowTime() {
        return (int) ((System.currentTimeMillis() + CalendarUtil.getTimeZone()) / 1000);
    }

    /**
     * Example, if the offset were 28,800,000 ms: 1,000,000,000,000 ms gives (1,000,000,000,000 +
     * 28,800,000) / 1000 = 1,000,028,800 s; integer division drops leftover milliseconds.
     */
    public static long getTime(long milliseconds){
        return (milliseconds + CalendarUtil.getTimeZone()) / 1000L;
    }

    /**
     * Stays in milliseconds and removes the offset, the reverse of the shift that getTime adds.
     */
    public static long toTime(long UTC_milliseconds){
        return UTC_milliseconds - CalendarUtil.getTimeZone();
    }

    /**
     * Undoes getTime for a seconds value: with a 28,800,000 ms offset, 1,000,028,800 s becomes
     * (1,000,028,800,000 - 28,800,000) / 1000 = 1,000,000,000.
     */
    public static long ofTime(long second){
        return (second*1000L - CalendarUtil.getTimeZone())/1000L;
    }

    /*
     * 秒数取整到分钟
     */
    public static long minTime(long second) {
        // Rounds to the nearest minute with halves going up: 89 s gives round(1.48) * 60 = 60,
        // while 90 s gives round(1.5) * 60 = 120.
        return Math.round(second / 60.0) * 60;
    }

    public static int getSleepStartI(){
        return (int)getSleepStart();
    }

    public static long getSleepStart(){
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 4 is May; the year stays the current one, giving 6
        // May 10:00:00.000 of this year.
        calendar.set(Calendar.MONTH,4);
        calendar.set(Calendar.DAY_OF_MONTH,6);
        calendar.set(Calendar.HOUR_OF_DAY,10);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        long time = calendar.getTimeInMillis();
        return getTime(time);
    }
    public static int getSleepEndI(){
        return (int)getSleepEnd();
    }

    public static long getSleepEnd(){
        Calendar calendar = Calendar.getInstance();
        // Only month and day are set, so the hour, minute and second of the current moment carry
        // over into 7 May.
        calendar.set(Calendar.MONTH,4);
        calendar.set(Calendar.DAY_OF_MONTH,7);
        long time = calendar.getTimeInMillis();
        return getTime(time);
    }

    public static boolean isInSleepTime(int start,int end){
        // last is 7 May at the current time of day; the same Calendar is then moved to 6 May
        // 21:00:00.000 for first, so the window's end depends on when the call runs.
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.MONTH,4);
        calendarEnd.set(Calendar.DAY_OF_MONTH,7);
        long last = getTime(calendarEnd.getTimeInMillis());

        calendarEnd.set(Calendar.DAY_OF_MONTH,6);
        calendarEnd.set(Calendar.HOUR_OF_DAY,21);
        calendarEnd.set(Calendar.MINUTE,0);
        calendarEnd.set(Calendar.SECOND,0);
        calendarEnd.set(Calendar.MILLISECOND,0);
        long first = getTime(calendarEnd.getTimeInMillis());

        boolean result = false;
        // Spans shorter than 600 seconds are rejected before any window test.
        if (end - start < 10*60)
            return result;

        // True when either endpoint lies in [first, last] inclusive; a span starting before first
        // and ending after last passes neither test and returns false.
        if ((start >= first && start <= last) || (end >= first && end <= last)){
            result = true;
        }

        return result;
    }

    public static boolean isInNightTime(int start,int end){
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.MONTH,4);
        calendarEnd.set(Calendar.DAY_OF_MONTH,6);
        calendarEnd.set(Calendar.HOUR_OF_DAY,21);
        calendarEnd.set(Calendar.MINUTE,0);
        calendarEnd.set(Calendar.SECOND,0);
        calendarEnd.set(Calendar.MILLISECOND,0);
        long first = getTime(calendarEnd.getTimeInMillis());

        // Minute, second and millisecond stay zero from above, so last is 7 May 10:00:00.000 and
        // the window covers 13 hours.
        calendarEnd.set(Calendar.DAY_OF_MONTH,7);
        calendarEnd.set(Calendar.HOUR_OF_DAY,10);
        long last = getTime(calendarEnd.getTimeInMillis());

        boolean result = false;
        if (end - start < 10*60)
            return result;

        if ((start >= first && start <= last) || (end >= first && end <= last)){
            result = true;
        }

        return result;
    }

    public static long getSleepStart(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Previous day at 18:00:00.000; time is epoch milliseconds and the result is shifted
        // seconds.
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        calendar.set(Calendar.HOUR_OF_DAY,18);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        time = calendar.getTimeInMillis();
        return getTime(time);
    }

    public static long getSleepEnd(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY,21);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        time = calendar.getTimeInMillis();
        return getTime(time);
    }

   //断睡眠 开始 9
   public static long getSporadicSleepStart(long time)  {
       Calendar calendar = Calendar.getInstance();
       calendar.setTimeInMillis(time);
       calendar.set(Calendar.HOUR_OF_DAY,9);
       calendar.set(Calendar.MINUTE,0);
       calendar.set(Calendar.SECOND,0);
       calendar.set(Calendar.MILLISECOND,0);
       time = calendar.getTimeInMillis();
       return getTime(time);
   }

    public static boolean isInSleepTime(long time,long start,long end){
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(time);
        calendarEnd.set(Calendar.HOUR_OF_DAY,21);
        calendarEnd.set(Calendar.MINUTE,0);
        calendarEnd.set(Calendar.SECOND,0);
        calendarEnd.set(Calendar.MILLISECOND,0);
        long last =getTime(calendarEnd.getTimeInMillis());


        // Hour is still 21 from above, so first is the previous day at 21:00 and the window is the
        // 24 hours ending at 21:00 on the day of time.
        calendarEnd.add(Calendar.DAY_OF_MONTH,-1);
        calendarEnd.set(Calendar.MINUTE,0);
        calendarEnd.set(Calendar.SECOND,0);
        calendarEnd.set(Calendar.MILLISECOND,0);
        long first = getTime(calendarEnd.getTimeInMillis());

        boolean result = false;
        // Spans under 1200 seconds are logged and rejected.
        if (end - start < 20*60) {
            Logger.e("Sleep","lose data - end - start < 60 * 20, start = "+start+" end = "+end);
            return result;
        }

        if ((start >= first && start <= last ) || (end >= first && end <= last )) {
            result = true;
        }
        Logger.e("Sleep","isInSleepTime ====> start = "+start+" end = "+end+" first = "+first+" last = "+last+" result = "+result);

        return result;
    }

    public static boolean isInNightTime(long time,long start,long end){
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time);
        // first_result is the previous day at 21:00 and last is the day of time at 10:00, a
        // 13-hour window; a span from 09:00 to 11:00 that day passes because its start is at or
        // before last.
        first.add(Calendar.DAY_OF_MONTH,-1);
        first.set(Calendar.HOUR_OF_DAY,21);
        first.set(Calendar.MINUTE,0);
        first.set(Calendar.SECOND,0);
        first.set(Calendar.MILLISECOND,0);
        long first_result = getTime(first.getTimeInMillis());


        first.add(Calendar.DAY_OF_MONTH,1);
        first.set(Calendar.HOUR_OF_DAY,10);
        long last = getTime(first.getTimeInMillis());

        boolean result = false;
        // Rejects spans under 1200 seconds, logging start and end.
        if (end - start < 20*60) {
            Logger.e("Sleep","lose data - end - start < 60 * 10, start = "+start+" end = "+end);
            return result;
        }

        Logger.e("Sleep","isInNightTime ====> start = "+start+" end = "+end+" first = "+first_result+" last = "+last);
        if ((start >= first_result && start <= last ) || (end >= first_result && end <= last )) {
            result = true;
        }

        return result;
    }

}
