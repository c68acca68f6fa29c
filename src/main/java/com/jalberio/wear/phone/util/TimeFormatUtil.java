/*
 * Formats dates, times and durations for chart labels. Most range methods turn a float chart key
 * into an "HH:mm" or "HH:mm-HH:mm" label: they subtract a fixed offset, convert what remains to
 * milliseconds since the epoch and format that as a time of day. Others build Monday-to-Sunday
 * week ranges, month names, English ordinal days and day start or end timestamps. Chinese output
 * is chosen by isLocaleChinese. Each method builds its own formatter per call, so no formatter is
 * shared; only the two month arrays are static.
 */
package com.jalberio.wear.phone.util;

import android.content.Context;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.R;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeFormatUtil {

    /*方便以固定方式展示月份，不同语言的格式*/
    private static String[] monthArrayShort = {"Jan", "Feb", "Mar", "Apr", "May",
            "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Both arrays are indexed by month minus one, so month 1 reads index 0. The short form for
     * September is "Sept".
     */
    private static String[] monthArrayFull = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * Both language and country must match, so zh-TW or a bare zh locale takes the English
     * branches.
     */
    public static boolean isLocaleChinese(){
        return Locale.getDefault().getLanguage().equalsIgnoreCase("zh") && Locale.getDefault().getCountry().equalsIgnoreCase("cn");
    }

    public static String getMonthShort(int month){
        // Month 0 or 13 returns null, so callers must handle that. In a Chinese locale 3 becomes
        // "3月", otherwise "Mar".
        if(0 < month && month <13){
            return isLocaleChinese()? (month) + "月" : monthArrayShort[month - 1];
        }else{
            return null;
        }
    }

    public static String getMonthFull(int month){
        if(0 < month && month <13){
            return isLocaleChinese()? (month) + "月" : monthArrayFull[month - 1];
        }else{
            return null;
        }
    }

    public static String getMonthDayByLocale(int day){
        String monthDay;
        if(isLocaleChinese()){
            monthDay = CalendarUtil.formatString("%d日", day);
        }else{
            // 11、12、13 使用 th 后缀
            boolean isTeen = day % 100 >= 11 && day % 100 <= 13;
            // Examples: 1 gives "1st", 22 gives "22nd", 23 gives "23rd" and 13 gives "13th".
            if (!isTeen && day % 10 == 1) {
                monthDay = CalendarUtil.formatString("%dst", day);
            } else if (!isTeen && day % 10 == 2) {
                monthDay = CalendarUtil.formatString("%dnd", day);
            } else if (!isTeen && day % 10 == 3) {
                monthDay = CalendarUtil.formatString("%drd", day);
            } else {
                monthDay = CalendarUtil.formatString("%dth", day);
            }
        }
        return monthDay;
    }

    public static String getYearMonthByLocale(int month){
        String monthDay;
        if(isLocaleChinese()){
            monthDay = CalendarUtil.formatString("%d月", month);
        }else{
            // The year 2020 only makes a valid date to read the month from. The name comes from
            // the platform in the default locale, and a month outside 1 to 12 throws
            // DateTimeException.
            monthDay = LocalDate.of(2020, month, 1).getMonth().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        }
        return monthDay;
    }

    /**
     * 按分钟步长计算的时间点
     * @param mkey intervalType=0
     */
    public static String getMoment(float mkey, int intervalType) {
        String intervalStr = "";
        // Only intervalType 0 is handled; any other value returns the empty string.
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // Minutes are truncated to a whole number by the long cast, then formatted as a
                // time since the epoch at a fixed +08:00 offset. With mkey 500.7, (long) 19.7
                // = 19, which gives 19 minutes after the epoch.
                format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                long lowTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey - 481f));
                intervalStr = format.format(new Date(lowTimeLong));
                break;
        }
        return intervalStr;
    }

    /**
     * 热图5分钟区间，心率/阻抗
     * @param mkey intervalType = 0
     */
    public static String getTempHeartRateMoment(float mkey, int intervalType) {
        String intervalStr = "";
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // No time zone is set, so the default zone's offset shifts the label. In a +08:00
                // zone, mkey 500 gives 9 and 14 minutes after the epoch, shown as "08:09-08:14".
                // The two offsets differ by 5, so every label is a five-minute span.
                long lowTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey - 491f));
                intervalStr = format.format(new Date(lowTimeLong));
                long rightTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey - 486f));
                intervalStr += "-" + format.format(new Date(rightTimeLong));
                break;
        }
        return intervalStr;
    }

    /**
     * 热图5分钟区间
     */
    public static String getTempPressureMoment(float mkey, int intervalType) {
        String intervalStr = "";
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // This gives the same five-minute span as the heart-rate version, but both offsets
                // are 20 minutes larger, so the same key labels a window 20 minutes earlier.
                long lowTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey - 511f));
                intervalStr = format.format(new Date(lowTimeLong));
                long rightTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey - 506f));
                intervalStr += "-" + format.format(new Date(rightTimeLong));
                break;
        }
        return intervalStr;
    }

    /**
     * 热图半小时区间
     */
    public static String getHalfHourTimeInterval(float mkey, int intervalType) {
        String intervalStr = "";
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // mkey counts half-hour slots, and the product is taken before the long cast. In a
                // +08:00 zone, mkey 17 gives 0 and 30 minutes after the epoch, shown as
                // "08:00-08:30".
                long lowTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey * 30 - 510f));
                intervalStr = format.format(new Date(lowTimeLong));
                long rightTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey * 30 - 480f));
                intervalStr += "-" + format.format(new Date(rightTimeLong));
                break;
        }
        return intervalStr;
    }

    /**
     * 热图半小时区间，右时间不超过当前时间
     */
    public static String getTempHalfHourTimeInterval(float mkey, int intervalType) {
        String intervalStr = "";
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // Offsets are 30 minutes larger than in getHalfHourTimeInterval, so mkey 18 gives
                // the "08:00-08:30" window in a +08:00 zone before the right end is clamped.
                long lowTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey * 30 - 540f));
                intervalStr = format.format(new Date(lowTimeLong));
                long rightTimeLong = TimeUnit.MINUTES.toMillis((long) (mkey * 30 - 510f));
                // The right end goes through getTargetRightTime, so it is replaced by the current
                // time whenever that time is earlier.
                intervalStr += "-" + getTargetRightTime(format.format(new Date(rightTimeLong)));
                break;
        }
        return intervalStr;
    }

    /**
     * 检测正确的右时间：早于目标时间则返回当前时间
     */
    public static String getTargetRightTime(String targetRightTime) {

        // The clock time is read in the default zone and the date is ignored, so the target is
        // treated as a time on today's clock.
        LocalTime localTime = LocalTime.now();
        //小时
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        // Hour and minute are zero-padded so the string matches the "HH:mm" shape of the target;
        // for example, 9 and 5 become "09:05".
        String result = hour + "";
        String rtime = minute + "";
        if (hour < 10) {
            result = "0" + hour;
        }
        if (minute < 10) {
            rtime = "0" + minute;
        }
        result = result + ":" + rtime;
        // Both times are compared as HHmm integers. This returns the earlier of now and the target.
        // With now 09:05 (905) and target "10:30" (1030), the result is "09:05". The target must
        // be digits around a colon, or parsing throws.
        if (Integer.parseInt(result.replace(":", ""))
                < Integer.parseInt(targetRightTime.replace(":", ""))) {
            return result;
        } else {
            return targetRightTime;
        }
    }


    /**
     * 时段展示区分
     * @param leftTimeLong 如果是星期，leftTimeLong传0L
     * @param mkey 1.0, 2.0, 3.0...
     * @param intervalType 当前类型
     */
    public static String getTimeInterval(long leftTimeLong, float mkey, int intervalType){
        String intervalStr = "";
        // Type 0 gives an hour range, types 1 and 2 run the same day-label code, and type 3 gives
        // a month name. Any other type returns the empty string.
        switch (intervalType) {
            case 0:
                SimpleDateFormat format = dateFormat("HH:mm");
                // The key counts hours. In a +08:00 zone, mkey 10 gives 1 and 2 hours after the
                // epoch, shown as "09:00-10:00".
                long lowTimeLong = TimeUnit.HOURS.toMillis((long) (mkey - 9f));
                intervalStr = format.format(new Date(lowTimeLong));
                long rightTimeLong = TimeUnit.HOURS.toMillis((long) (mkey + 1 - 9f));
                intervalStr += "-" + format.format(new Date(rightTimeLong));
                break;
            case 1:
                if(isLocaleChinese()) {
                    SimpleDateFormat format2 = dateFormat("MM月dd日");
                    // mkey 1 labels leftTimeLong itself and each step adds one day, so mkey 3 is
                    // two days later. The Chinese label has the form "MM月dd日".
                    long lowTimeLong2 = TimeUnit.DAYS.toMillis((long) (mkey - 1));
                    intervalStr = format2.format(new Date(leftTimeLong + lowTimeLong2));
                }else{
                    SimpleDateFormat format2 = dateFormat("YYYY-MM-dd");
                    long lowTimeLong2 = TimeUnit.DAYS.toMillis((long) (mkey - 1));
                    // Only the month and day of the parsed date are used, so the year text never
                    // reaches the label. In English this gives, for example, "March 5".
                    LocalDate localDate  = LocalDate.parse(format2.format(new Date(leftTimeLong + lowTimeLong2)));
                    intervalStr = CalendarUtil.formatString("%s %d",localDate.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), localDate.getDayOfMonth());
                }
                break;
            case 2:
                if(isLocaleChinese()) {
                    SimpleDateFormat format2 = dateFormat("MM月dd日");
                    long lowTimeLong2 = TimeUnit.DAYS.toMillis((long) (mkey - 1));
                    intervalStr = format2.format(new Date(leftTimeLong + lowTimeLong2));
                }else{
                    SimpleDateFormat format2 = dateFormat("YYYY-MM-dd");
                    long lowTimeLong2 = TimeUnit.DAYS.toMillis((long) (mkey - 1));
                    LocalDate localDate  = LocalDate.parse(format2.format(new Date(leftTimeLong + lowTimeLong2)));
                    intervalStr = CalendarUtil.formatString("%s %d",localDate.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), localDate.getDayOfMonth());
                }
                break;
            case 3:
                if(isLocaleChinese()) {
                    // The key is read as a month number from 1 to 12; outside that range the
                    // non-Chinese branch throws DateTimeException.
                    intervalStr = CalendarUtil.formatString("%d月", (int) mkey);
                }else{
                    intervalStr = LocalDate.of(2020, (int) mkey, 1).getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
                }
                break;
        }
        return intervalStr;
    }

    /**
     * 获取前四周的周一至周日刻度，按时间先后排列
     */
    public static ArrayList<String> getLastMonthMondayAndSunday() {
        // The four ranges are for the weeks containing the days 28, 21, 14 and 7 days before
        // today, added oldest first. The week holding today is not included.
        ArrayList<String> scales = new ArrayList<>();
        LocalDate today = LocalDate.now();
        String twoWeeksBeforeMondayAndSunday = getMondayAndSundayByLocalDate(today.minusDays(7));
        String oneWeeksBeforeMondayAndSundendDate = getMondayAndSundayByLocalDate(today.minusDays(14));
        String currentWeekMondayAndSundendDate =  getMondayAndSundayByLocalDate(today.minusDays(21));
        String nextWeek = getMondayAndSundayByLocalDate(today.minusDays(28));
        scales.add(nextWeek);
        scales.add(currentWeekMondayAndSundendDate);
        scales.add(oneWeeksBeforeMondayAndSundendDate);
        scales.add(twoWeeksBeforeMondayAndSunday);
        return scales;
    }

    /**
     * 根据传入日期获取所在周周一到周日的日期，用做热图周天范围
     */
    public static String getMondayAndSundayByLocalDate(LocalDate today2) {
        // previous and next are strict, so this works on any weekday. For a Wednesday, the
        // previous Sunday is three days back, and plus one gives Monday two days back; the next
        // Monday minus one gives Sunday four days ahead. A Sunday input stays as the week's end.
        LocalDate weekBegin = today2.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY));
        weekBegin = weekBegin.plusDays(1);
        LocalDate weekEnd = today2.with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        weekEnd = weekEnd.minusDays(1);
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MM/dd");
        return weekBegin.format(dtf) + "-" + weekEnd.format(dtf);
    }

    /**
     * 根据Calendar获取周一到周日的日期，安卓O以下
     */
    public static String getMondayAndSundayByLocalDateAndroidO(Calendar calendar) {
        // Gives the same "MM/dd-MM/dd" Monday-to-Sunday range using Calendar instead of java.time,
        // independent of the calendar's first-day-of-week setting.
        return getMonday(calendar) + "-" + getSunday(calendar);
    }

    /**
     * 获取指定日期到本周周一的天数偏移
     */
    private static int getMondayPlus(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday maps six days back and
        // other days map to 2 minus the value, so Thursday (5) gives -3 and Monday gives 0.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            return -6;
        } else {
            return 2 - dayOfWeek;
        }
    }

    /**
     * 获取某周周一
     */
    public static String getMonday(Calendar calendar) {
        int mondayPlus = getMondayPlus(calendar);
        // The calendar is cloned so add moves only the copy and the caller's calendar keeps its
        // date.
        Calendar deepCalendar = (Calendar) calendar.clone();
        deepCalendar.add(Calendar.DATE, mondayPlus);
        Date monday = deepCalendar.getTime();
        SimpleDateFormat dateFormat = dateFormat("MM/dd");
        String preMonday = dateFormat.format(monday);
        return preMonday;
    }

    /**
     * 获取某周周日
     */
    public static String getSunday(Calendar calendar) {
        int mondayPlus = getMondayPlus(calendar);
        // Sunday is six days after that Monday, so Thursday gives -3 + 6 = +3 and a Sunday input
        // gives 0.
        int sundayPlus = mondayPlus + 6;
        Calendar deepCalendar = (Calendar) calendar.clone();
        deepCalendar.add(Calendar.DATE, sundayPlus);
        Date sunday = deepCalendar.getTime();
        SimpleDateFormat dateFormat = dateFormat("MM/dd");
        String preSunday = dateFormat.format(sunday);
        return preSunday;
    }

    public static long getADayStartTime(long startTime) {
        return getADayTime(startTime, 0);
    }

    public static long getADayEndTime(long endTime) {
        return getADayTime(endTime, 1);
    }

    /**
     * A type of 0 yields the start of the day; any other value yields the 23:59:59 end.
     */
    private static long getADayTime(long time, int type) {
        long lowTimeLong;
        long rightTimeLong;
        Date date = new Date(time);
        SimpleDateFormat dateformat1 = dateFormat("yyyy-MM-dd");
        // The calendar date is read in the default time zone, and the epoch value is built in it
        // too. The end value is 23:59:59.000, not the last millisecond of the day.
        LocalDate localDate  = LocalDate.parse(dateformat1.format(date));
        if (type == 0) {
            //零点
            LocalDateTime startDateTime = localDate.atTime(0, 0, 0);
            lowTimeLong = startDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            lowTimeLong = lowTimeLong / 1000 * 1000;
            return lowTimeLong;
        } else {
            //23:59:59
            LocalDateTime endDateTime = localDate.atTime(23, 59, 59);
            rightTimeLong = endDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            rightTimeLong = rightTimeLong / 1000 * 1000;
            return rightTimeLong;
        }
    }

    public static String getFormatTime(long mktime, Context context){
        // mktime is in milliseconds, and integer division drops the seconds. 5,400,000 ms gives 90
        // minutes, so hour 1 and min 30 go to the two-value string; anything under an hour uses
        // the minutes-only string.
        int time = (int) (mktime / 60000);
        String str = "";
        int hour = time / 60;
        int min = time % 60;
        if (hour > 0) {
            str = context.getResources().getString(R.string.time_duration_type1,hour,min);
        } else {
            str = context.getResources().getString(R.string.time_duration_type2,min);
        }
        return str;
    }

    /**
     * 输入时间戳组装时分
     */
    public static String getFormatTimeByTimeStamp(long formatTime) {
        Date date = new Date(formatTime);  // 时间戳转为 Date 对象
        // This formatter uses the default locale and time zone, unlike the English-locale
        // formatters from dateFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  // 格式化为 24 小时制的时分
        String formattedTime = sdf.format(date);  // 格式化为时分字符串
        return  formattedTime;
    }

    public static String getSleepFormatTime(long mktime, Context context){
        // Works like getFormatTime, but mktime is in seconds: 5400 gives 90 minutes, shown with
        // hour 1 and min 30.
        int time = (int) (mktime / 60);
        String str = "";
        int hour = time / 60;
        int min = time % 60;
        if (hour > 0) {
            str = context.getResources().getString(R.string.time_duration_type1,hour,min);
        } else {
            str = context.getResources().getString(R.string.time_duration_type2,min);
        }
        return str;
    }

    public static String format(long mkTime, String format) {
        Date date = new Date(mkTime);
        // Locale.CHINA affects only locale-dependent pattern letters such as month or weekday
        // names. An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(date);
    }

    /**使用英文Locale的日期格式*/
    public static SimpleDateFormat dateFormat(String format) {
        // A fixed English locale keeps month and weekday text in English whatever the device
        // language. The default time zone applies unless a caller sets one, as getMoment does.
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }
}
