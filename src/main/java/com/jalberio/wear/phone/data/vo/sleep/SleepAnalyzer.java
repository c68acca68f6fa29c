/*
 * Turns the stored sleep records for one sleep day into stage totals, night and nap totals, a
 * wake-up time, an awake count and a timeline of ParseEntity segments. analysis resets the
 * counters and fetches the summaries between the day's sleep start and end. It drops summaries
 * shorter than 20 minutes, adds each remaining summary's stage values and classes its length as
 * nap or night. It then turns that summary's detail points into segments. Callers read the results
 * through the getters after analysis returns. analysis_old is an alternative pass that derives
 * stage totals from the gaps between detail points and merges same-type runs into single segments.
 */
package com.jalberio.wear.phone.data.vo.sleep;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleepItem2;
import com.api.btsdk.store.json.BleSleeps;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SleepAnalyzer {

    static final String TAG = "SleepAnalyzer";

    /**
     * Filled by analysis: the stage totals come straight from summary fields, while night and nap
     * are summary lengths in seconds (end minus start).
     */
    long time_awake; /* 清醒状态时长 */
    long time_rem; /* 快速眼动时长 */
    long time_light; /* 浅梦时长 */
    long time_deep; /* 深度睡眠时长 */
    long time_nap; /* 小睡时长 */
    long time_night; /* 夜间睡眠总时长 */
    /**
     * Result of RequestTime.toTime on a summary end; analysis leaves it at the last accepted
     * summary.
     */
    long time_wake_up;/* 睡眠计算的起床时间 */
    /**
     * analysis counts awake detail points in non-nap summaries; analysis_old counts awake gaps.
     */
    int awakeTimes; /* 夜间睡眠中清醒的次数 */
    /**
     * Both analysis methods append segments here and neither clears the list, so a second call on
     * the same instance adds to the first call's segments.
     */
    List<ParseEntity> entities = new ArrayList<>();

    public long getTime_awake() {
        return time_awake;
    }

    public long getTime_rem() {
        return time_rem;
    }

    public long getTime_light() {
        return time_light;
    }

    public long getTime_deep() {
        return time_deep;
    }

    public long getWakeUpTime() {
        return time_wake_up;
    }

    public long getTime_nap() {
        return time_nap;
    }

    public long getNightSleepTime() {
        return time_night;
    }

    /**
     * Only night plus nap; stage totals and summaries that fit neither class do not feed it.
     * Example: 25200 s of night plus 1800 s of nap gives 27000.
     */
    public long getAllSleepTime() {
        return time_night + time_nap;
    }

    public int getAwakeTimes() {
        return awakeTimes;
    }

    /**
     * Returns the internal list itself, so callers see later additions and their own changes reach
     * this object.
     */
    public List<ParseEntity> getEntities() {
        return entities;
    }

    /**
     * Reads time2 − time1 as seconds, formats it as hours and minutes, logs it and returns it,
     * dropping any leftover seconds. Example: 0 to 5459 gives 90 minutes, so hour 1 and min 30 in
     * the 小时/分 form; 0 to 2700 gives only the minute form with 45.
     */
    public static String printTime(long time1, long time2) {
        // The cast applies to the difference before the division by 60, so the long span is
        // narrowed to int first.
        int minTime = (int) (time2 - time1) / 60;
        int hour = minTime / 60;
        int min = minTime % 60;
        Logger.d(TAG, ">>" + (hour > 0 ? String.format(Locale.CHINA, "%1$s小时%2$s分", hour, min) : String.format(Locale.CHINA, "%1$s分", min)));
        return hour > 0 ? String.format(Locale.CHINA, "%1$s小时%2$s分", hour, min) : String.format(Locale.CHINA, "%1$s分", min);
    }

    /**
     * Raw stage codes as stored in detail points and passed to ParseEntity.setType; the UI codes
     * that segments carry come from convertSleepToUIType.
     */
    static final int TYPE_NON_SLEEP = 0;     /*无睡眠*/
    static final int TYPE_DEEP = 10;          /*深睡*/
    static final int TYPE_LIGHT = 9;         /*浅睡*/
    static final int TYPE_REM = 8;           /*快步眼动*/
    static final int TYPE_AWAKE = 7;        /* 清醒 */
    static final int TYPE_UNDEFINED = 99;        /*未知的*/

    /**
     * UI code for no sleep and for any unmapped raw code, including TYPE_UNDEFINED.
     */
    public static final int UI_SLEEP_TYPE_UNDEFINED = 4;

    /**
     * Recomputes every total for the sleep day that contains time; the getters hold meaningful
     * values only after this runs.
     */
    public void analysis(long time) {
        //清空成员变量数据
        this.time_awake = 0; /* 清醒状态时长 */
        this.time_rem = 0; /* 快速眼动时长 */
        this.time_light = 0; /* 浅梦时长 */
        this.time_deep = 0; /* 深度睡眠时长 */
        this.time_nap = 0; /* 小睡时长 */
        this.time_night = 0; /* 夜间睡眠总时长 */
        this.time_wake_up = 0;/* 睡眠计算的起床时间 */
        // awakeTimes is reset along with the durations, but entities is not.
        this.awakeTimes = 0;

        // Used only to log readable start and end times for each summary.
        SimpleDateFormat format= new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        // Window bounds are in seconds, since they are multiplied by 1000 before toTime elsewhere;
        // hour_5 is the start boundary that separates nap summaries from night summaries below.
        long hour_19 = RequestTime.getSleepStart(time);
        long hour_19_next_day = RequestTime.getSleepEnd(time);
        long hour_5 = RequestTime.getSporadicSleepStart(time);

        // doSort reorders the list in place before the loop; this matters because time_wake_up
        // keeps the last accepted summary.
        List<BleSleep2> sleeps = BoxProxy.querySleep2(hour_19, hour_19_next_day);
        BleSleeps.doSort(sleeps);
        Logger.i(TAG, "analysis sleepStart=" + hour_19 + " sleepEnd=" + hour_19_next_day + " count=" + sleeps.size());
        for (int i = 0; i < sleeps.size(); i++) {
            // Summary length in seconds. Anything under 20 × 60 = 1200 s is skipped entirely: st
            // 1000 and et 2000 give 1000 s and add nothing to the totals, segments or wake-up
            // time.
            long keep_s = (sleeps.get(i).getEt() - sleeps.get(i).getSt());
            if(keep_s<20 * 60){
                Logger.w(TAG, "ignore this summary data keep_s=" + keep_s + " st=" + sleeps.get(i).getSt() + " et=" + sleeps.get(i).getEt());
                continue;
            }

            Logger.d(TAG, "bleSleep=" + sleeps.get(i));
            /*1.设置各分项睡眠时长*/
            time_awake += sleeps.get(i).getAwake();
            time_rem += sleeps.get(i).getRem();
            // time_light is fed from getCatnap, while time_rem takes getRem.
            time_light += sleeps.get(i).getCatnap();
            time_deep += sleeps.get(i).getDeep();
            // Overwritten for each accepted summary, so the final value comes from the last one in
            // sorted order.
            time_wake_up = RequestTime.toTime(sleeps.get(i).getEt() * 1000L);
            Logger.d(TAG, "i=" + i + " awake=" + sleeps.get(i).getAwake() + " rem=" + sleeps.get(i).getCatnap() + " light=" + sleeps.get(i).getRem() + " deep=" + sleeps.get(i).getDeep() + " keep_s=" + keep_s + " st=" + sleeps.get(i).getSt() + " et=" + sleeps.get(i).getEt() + " count=" + sleeps.get(i).getCount());

            /*2.设置各部分时长(如夜间睡眠，小睡，总睡眠时长)*/
            boolean isNap = false;
            // A start at or after hour_5 with a length up to 12 h (43200 s) counts as nap. A start
            // before hour_5 with a length under 24 h (86400 s) counts as night. Anything else adds
            // to neither total and stays non-nap. Examples: a start before hour_5 lasting 28800 s
            // adds 28800 to night; a start after it lasting 3600 s adds 3600 to nap; a start after
            // it lasting 50000 s adds to neither.
            if(sleeps.get(i).getSt() >= hour_5  && keep_s <=  (12*60*60)){
                //零星睡眠起点之后且不超过12小时的睡眠算作小睡
                time_nap += keep_s;
                isNap = true;
            }else{
                //零星睡眠起点之前且不足24小时的睡眠算作夜间睡眠
                if( sleeps.get(i).getSt() < hour_5 &&  keep_s < (24*60*60)){
                    time_night += keep_s;
                }else {
                    isNap = false;
                }
            }

            Logger.i(TAG, "i=" + i + " awake=" + time_awake + " rem=" + time_rem + " light=" + time_light + " deep=" + time_deep + " keep_s=" + keep_s + " time_nap=" + time_nap+ " time_night="+ time_night);

            /*3.获取睡眠的具体时间段(如浅睡开始于什么时候，终止于什么时候等等，同时计算醒来的次数)*/
            List<BleSleepItem2> bleSleepItems = BoxProxy.querySleepDetail2(sleeps.get(i).getSt(), sleeps.get(i).getEt());
            Logger.i(TAG, "apply start = " + sleeps.get(i).getSt() + " end = " + sleeps.get(i).getEt() + " queryDetail size=" + bleSleepItems.size());
            Logger.d(TAG, format.format(new Date(RequestTime.toTime(sleeps.get(i).getSt() * 1000L))) + " - " + format.format(new Date(RequestTime.toTime(sleeps.get(i).getEt() * 1000L))));

            // Each point j opens a segment that ends at point j+1, so n points give n−1 segments
            // and the last point only supplies an end time. With 0 or 1 point the loop body never
            // runs, because size() − 1 is −1 or 0.
            for(int j = 0; j < bleSleepItems.size() - 1;j++){
                    /*0:深睡 1: 浅睡 2: 快速眼动 3:清醒 4:未定义*/
                    ParseEntity entity = new ParseEntity(
                            RequestTime.toTime(bleSleepItems.get(j).getT() * 1000L),
                            RequestTime.toTime(bleSleepItems.get(j + 1).getT() * 1000L),
                            convertSleepToUIType(bleSleepItems.get(j).getType())
                    );
                    // Keeps the raw stage code next to the UI code passed to the constructor; for
                    // example, raw 9 pairs with UI 1.
                    entity.setType(bleSleepItems.get(j).getType());
                    entity.setNapTime(isNap);
                    entities.add(entity);
                    // Awake count covers non-nap summaries, including those classed as neither. It
                    // counts awake segments, not awake time.
                    if(!isNap){
                        if(bleSleepItems.get(j).getType() == TYPE_AWAKE){
                            awakeTimes ++;
                        }
                    }
                    Logger.d(TAG, "analysis j="+j+" detail=" + entity);
            }
        }
        Logger.i(TAG, "analysis finish time_nap=" + time_nap + " time_night="+ time_night + " time_wake_up=" + time_wake_up + " time_awake=" + time_awake + " time_rem=" + time_rem + " time_light=" + time_light + " time_deep=" + time_deep);
    }

    /**
     * Unlike analysis, this does not reset the totals first and skips no short summaries. It
     * classes each summary with RequestTime.isInNightTime and isInSleepTime instead of the hour_5
     * rule, and does nothing when the window has no summaries.
     */
    public void analysis_old(long time) {
        SimpleDateFormat format= new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        long hour_19 = RequestTime.getSleepStart(time);
        long hour_19_next_day = RequestTime.getSleepEnd(time);
        List<BleSleep2> sleeps = BoxProxy.querySleep2(hour_19, hour_19_next_day);
        Logger.e("Sleep", "sleepStart = " + hour_19 + " sleepEnd = " + hour_19_next_day);
        BleSleeps.doSort(sleeps);
        if (!sleeps.isEmpty()) {
            Logger.e("Sleep", format.format(new Date(time)) + " sleepStart = " + format.format(new Date(RequestTime.toTime(hour_19 * 1000L))) + " sleepEnd = " + format.format(new Date(RequestTime.toTime(hour_19_next_day * 1000L))));
            // Wake-up is the end of the last sorted summary, taken before any summary is filtered
            // out.
            time_wake_up = sleeps.get(sleeps.size() - 1).getEt();
            time_wake_up = RequestTime.toTime(time_wake_up * 1000L);
            for (BleSleep2 sleep : sleeps) {
                //1.是否是夜间睡眠的判定
                boolean isNightSleep = RequestTime.isInNightTime(time, sleep.getSt(), sleep.getEt());
                //2.是否是睡眠的判定
                boolean isSleep = RequestTime.isInSleepTime(time, sleep.getSt(), sleep.getEt());

                if (!isSleep) {
                    //非睡眠时不参与睡眠统计
                    continue;
                }

                //3.获取睡眠的具体时间段
                List<BleSleepItem2> bleSleepItems = BoxProxy.querySleepDetail2(sleep.getSt(), sleep.getEt());
                Logger.i("SleepAnalyzer", "apply start = " + sleep.getSt() + " end = " + sleep.getEt() + " detail size > " + bleSleepItems.size() + " sleep size = " + sleeps.size());
                Logger.d("SleepAnalyzer", format.format(new Date(RequestTime.toTime(sleep.getSt() * 1000L))) + " - " + format.format(new Date(RequestTime.toTime(sleep.getEt() * 1000L))));

                // temp is the previous detail point and item is the open segment; both start as
                // null for each summary.
                BleSleepItem2 temp = null;
                ParseEntity item = null;
                for (BleSleepItem2 bleSleepItem : bleSleepItems) {
                    long time_temp = RequestTime.toTime(bleSleepItem.getT() * 1000L);
                    // Consecutive points with the same raw code extend one segment instead of
                    // opening a new one.
                    boolean isSameDetail = item != null && item.getType() == bleSleepItem.getType();
                    if (isSameDetail) {
                        item.setEndTime(time_temp); // 继续追加睡眠时长
                    } else {
                        // A type change closes the previous segment at this point's time, then
                        // opens a zero-length segment here.
                        if (item != null) {
                            item.setEndTime(time_temp);
                        }
                        //创建一个新的区间
                        item = new ParseEntity(time_temp, time_temp, TYPE_DEEP - bleSleepItem.getType());
                        item.setType(bleSleepItem.getType());
                        entities.add(item);
                        // Segments from summaries outside night time are flagged as nap.
                        item.setNapTime(!isNightSleep);
                    }
                    //睡眠状态按与前一个时间点之间的时长计算
                    if (temp != null) {
                        // The gap from the previous point to this one is credited to the previous
                        // point's stage. Codes −1 and 0 add to no stage but still count toward
                        // night or nap below, and each awake gap also adds one to awakeTimes.
                        switch (temp.getType()) {
                            case -1:
                                break;
                            case 0:
                                break;
                            case TYPE_DEEP: {
                                time_deep += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                                break;
                            }
                            case TYPE_LIGHT: {
                                time_light += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                                break;
                            }
                            case TYPE_REM: {
                                time_rem += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                                break;
                            }
                            case TYPE_AWAKE: {
                                time_awake += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                                awakeTimes++;
                                break;
                            }
                        }
                        // Every gap goes to exactly one of night or nap, chosen by the summary's
                        // isNightSleep.
                        if (isNightSleep) {
                            time_night += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                        } else {
                            time_nap += RequestTime.minTime(bleSleepItem.getT() - temp.getT());
                        }
                    }
                    temp = bleSleepItem;
                    Logger.e("SleepAnalyzer", format.format(new Date(RequestTime.toTime(bleSleepItem.getT() * 1000L))) + " >>> " + bleSleepItem.getType());
                }

                // A non-null temp means at least one point was seen, so item is also set. The last
                // segment closes at the summary end, and the time from the last point to that end
                // goes to its stage; awakeTimes is not incremented here.
                if (temp != null) {
                    item.setEndTime(RequestTime.toTime(sleep.getEt() * 1000L));
                    switch (temp.getType()) {
                        case -1:
                            break;
                        case 0:
                            break;
                        case TYPE_DEEP: {
                            time_deep += RequestTime.minTime(sleep.getEt() - temp.getT());
                            break;
                        }
                        case TYPE_LIGHT: {
                            time_light += RequestTime.minTime(sleep.getEt() - temp.getT());
                            break;
                        }
                        case TYPE_REM: {
                            time_rem += RequestTime.minTime(sleep.getEt() - temp.getT());
                            break;
                        }
                        case TYPE_AWAKE: {
                            time_awake += RequestTime.minTime(sleep.getEt() - temp.getT());
                            break;
                        }
                    }
                    if (isNightSleep) {
                        time_night += RequestTime.minTime(sleep.getEt() - temp.getT());
                    } else {
                        time_nap += RequestTime.minTime(sleep.getEt() - temp.getT());
                    }
                }

            }
            // Logs the window that RequestTime reports without an argument, then each total in
            // hours and minutes through printTime.
            Logger.e("SleepAnalyzer", format.format(new Date(RequestTime.toTime(RequestTime.getSleepStart() * 1000L))) + " <-> " + format.format(new Date(RequestTime.toTime(RequestTime.getSleepEnd() * 1000L))));

            Logger.e("SleepAnalyzer", "-----------------------");
            printTime(0, time_deep);
            printTime(0, time_light);
            printTime(0, time_rem);
            printTime(0, time_awake);

            Logger.e("SleepAnalyzer", "-----------------------");
            printTime(0, time_night);
            printTime(0, getNightSleepTime());
            printTime(0, time_nap);

        }
    }

    /**
     * Maps raw stage codes to UI codes: 10→0, 9→1, 8→2, 7→3. The codes 0 and 99, and any other
     * value, give UI_SLEEP_TYPE_UNDEFINED (4).
     */
    public static int convertSleepToUIType(int blackType) {
        switch (blackType) {
            case TYPE_NON_SLEEP: {
                return UI_SLEEP_TYPE_UNDEFINED;
            }
            case TYPE_REM: {
                return 2;
            }
            case TYPE_LIGHT: {
                return 1;
            }
            case TYPE_DEEP: {
                return 0;
            }
            case TYPE_AWAKE: {
                return 3;
            }
        }
        return UI_SLEEP_TYPE_UNDEFINED;
    }

}
