/*
 * Keeps one process-wide ObjectBox store in a static field and offers static insert, query and
 * remove helpers for stored records: GPS tracks and points, fence points, exercise and sports
 * records, health samples, motion, sleep summaries and details, and voice clips. init must run
 * first with a context. getBox reopens the store through the remembered context whenever the field
 * is null, including after onDestroy, and the table helpers reach their box through of. Many
 * insert helpers look each incoming item up by its time key and write only those not already
 * stored, so a repeated sync adds no second copy. Every query with two bounds uses inclusive
 * bounds.
 */
package com.api.btsdk.obox;

import android.content.Context;

import com.api.btsdk.MyObjectBox;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.proxy.GpsData;
import com.api.btsdk.store.chat.AudioEntity;
import com.api.btsdk.store.chat.AudioEntity_;
import com.api.btsdk.store.chat.AudioItem;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleExercise_;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleHealthItem2_;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleMotion_;
import com.api.btsdk.store.json.BleSleep;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleep2_;
import com.api.btsdk.store.json.BleSleepItem;
import com.api.btsdk.store.json.BleSleepItem2;
import com.api.btsdk.store.json.BleSleepItem2_;
import com.api.btsdk.store.json.BleSleepItem_;
import com.api.btsdk.store.json.BleSleep_;
import com.api.btsdk.store.json.BleSports;
import com.api.btsdk.store.json.BleSports_;
import com.api.btsdk.util.AudioUtil;
import com.api.btsdk.util.CalendarUtil;
import com.google.gson.Gson;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class BoxProxy {
    /**
     * The single store shared by all helpers. It is null before init, after a failed build and
     * after onDestroy.
     */
    private static BoxStore boxStore;
    /**
     * The context remembered by init so that getBox can rebuild the store later. It is the context
     * passed in, not its application context.
     */
    static Context app;

    /**
     * Any failure while building, including a null context, is caught and printed. boxStore then
     * keeps its previous value, which is null on first use, and app is recorded anyway.
     */
    public static void init(Context context) {
        try {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        app = context;
    }

    /**
     * Reopens the store lazily through init(app). If init never ran with a usable context, this
     * returns null and the boxFor call in of fails.
     */
    public static BoxStore getBox() {
        if (boxStore == null) {
            init(app);
        }
        return boxStore;
    }

    public static <T> Box<T> of(Class<T> clazz) {
        //你的所有数据表类需要被MyObjectBox管理到，否则执行这行代码会报错
        return getBox().boxFor(clazz);
    }

    /**
     * Empties every table but leaves the store open. It reads the field directly instead of going
     * through getBox, so it does nothing while the store is closed.
     */
    public static void clear(){
        Logger.e("Box","box clear all!");
        if (boxStore != null) {
            boxStore.removeAllObjects();
        }
    }

    /**
     * The next getBox call after this reopens the store from the remembered context.
     */
    public static void onDestroy() {
        if (boxStore != null) {
            boxStore.close();
            boxStore = null;
        }
    }

    static String toJson(Object object) {
        //将java对象转换为json字符串
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Returns null instead of throwing when the text cannot be parsed into clazz.
     */
    static <T> T fromJson(String str, Class<T> clazz) {
        //将json 字符串转换为java对象
        Gson gson = new Gson();
        try {
            return gson.fromJson(str, clazz);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public static Box<BoxGps2> getGps(){
        return of(BoxGps2.class);
    }

    public static void put(BoxGps2 boxGps) {
        // The id is reset to 0, which ObjectBox treats as a new object and gives a fresh id.
        boxGps.setId(0);
        getGps().put(boxGps);
    }

    /**
     * Delegates to insertExercise, so any item whose st is already stored is skipped.
     */
    public static void insert(ExerciseInfo exerciseInfo){
        BoxProxy.insertExercise(exerciseInfo.getData());
    }

    /**
     * Stores the whole GpsData as JSON in data. startTime and endTime are copied as separate
     * fields, and these are the fields that queryGps, queryGpsCount and queryGpsList filter on.
     */
    public static void insert(GpsData gpsData) {
        BoxGps2 gpsOne = new BoxGps2();
        gpsOne.setData(toJson(gpsData));
        gpsOne.setStartTime(gpsData.getStartTime());
        gpsOne.setEndTime(gpsData.getEndTime());
        getGps().put(gpsOne);
    }

    /**
     * st is used as a page index, not a time: queryExercise(0, st) returns page st of all
     * exercises, newest first, 20 per page. Records sharing the same st and et are collapsed,
     * keeping the one added first, and the page is then re-sorted oldest first. Example: st = 1
     * reads rows 21 to 40 of the descending order.
     */
    public static ExerciseInfo querySportRecord(long st) {
        ExerciseInfo exerciseInfo = new ExerciseInfo();
        List<BleExercise> list = queryExercise(0, st);
        //根据准确流水时间段去重
        Set<BleExercise> set = new TreeSet<>(Comparator.comparing(o -> o.getSt() + "-" + o.getEt()));

        set.addAll(list);
        List<BleExercise> exercises = new ArrayList<>(set);
        BleExercise[] bleExercises = exercises.toArray(new BleExercise[exercises.size()]);

        Arrays.sort(bleExercises, new Comparator<BleExercise>() {
            @Override
            public int compare(BleExercise bleExercise, BleExercise t1) {
                return Long.compare(bleExercise.getSt(), t1.getSt());
            }
        });
        // Arrays.asList wraps the array, so the returned list has a fixed size.
        exerciseInfo.setData(Arrays.asList(bleExercises));
        return exerciseInfo;
    }

    /**
     * @param type 0:全部运动类型  其他:指定运动类型
     * @param st 页码
     */
    public static ExerciseInfo querySportRecordByType(int type, long st) {
        // Uses the same dedupe as querySportRecord, with st again a page index. The page comes
        // from all types when type is 0 and from queryExerciseByType otherwise, and the result is
        // ordered newest first.
        ExerciseInfo exerciseInfo = new ExerciseInfo();
        List<BleExercise> list = null;
        if(type == 0){
            //查全部数据
            list = queryExercise(0, st);
        } else {
            //查指定类型
            list = queryExerciseByType(type, st);
        }
        //根据准确流水时间段去重
        Set<BleExercise> set = new TreeSet<>(Comparator.comparing(o -> o.getSt() + "-" + o.getEt()));

        set.addAll(list);
        List<BleExercise> exercises = new ArrayList<>(set);
        BleExercise[] bleExercises = exercises.toArray(new BleExercise[exercises.size()]);

        // 按流水时间倒序排列
        Arrays.sort(bleExercises, new Comparator<BleExercise>() {
            @Override
            public int compare(BleExercise bleExercise, BleExercise t1) {
                // The arguments are swapped relative to querySportRecord, which gives descending
                // st.
                return Long.compare(t1.getSt(), bleExercise.getSt());
            }
        });
        exerciseInfo.setData(Arrays.asList(bleExercises));
        return exerciseInfo;
    }

    public static void insertSports(List<BleSports> list){
        //去重
        Set<BleSports> bleSportsSet = new HashSet<>(list);
        List<BleSports> bleSportsList = new ArrayList<>(bleSportsSet);
        of(BleSports.class).put(bleSportsList);
    }
    /**
     * 查询大于指定时间的 sports 数据
     * @return list 运动数据
     * */
    public static List<BleSports> querySports (int st) {
        // Only a lower bound is applied, and it is inclusive; there is no end time.
        Query<BleSports> querySports = of(BleSports.class).query().greaterOrEqual(BleSports_.st,st).build();
        List<BleSports> sportsList = querySports.find();
        return sportsList;
    }
    //运动
    public static void insertExercise(List<BleExercise> list){
        // Looks up each incoming item's st in the store and keeps only the missing ones. Incoming
        // items are not compared with each other, so two with the same st are both written.
        // findUnique throws if the store already holds more than one row with that st.
        Box<BleExercise> b = of(BleExercise.class);
        List<BleExercise> bleExerciseList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BleExercise bleExercise = b.query().equal(BleExercise_.st,list.get(i).getSt()).build().findUnique();
            if(bleExercise == null){
                bleExerciseList.add(list.get(i));
            }
        }

        //准确流水不存在
        if(!bleExerciseList.isEmpty()){
            // A batch size of 1 makes putBatched write each item in its own transaction.
            b.putBatched(bleExerciseList,1);
        }
    }

    // 查询最后一条流水
    public static BleExercise queryExerciseLast() {
        // Returns the row at offset count-1 of an unordered query, or null when the table is
        // empty. No sort on st is applied.
        Box<BleExercise> b = of(BleExercise.class);
        long count = b.query().build().count();
        if(count == 0){
            return null;
        }
        List<BleExercise> list = b.query().build().find(count-1,1);
        if(!list.isEmpty()){
            return list.get(0);
        }
        return null;
    }

    /**
     * st is an inclusive lower bound on start time and last is a zero-based page index, giving an
     * offset of last*PAGE_SIZE. Example: last = 2 skips 40 rows and returns up to the next 20,
     * newest first.
     */
    public static List<BleExercise> queryExercise(long st,long last){
        Query<BleExercise> b = of(BleExercise.class).query().orderDesc(BleExercise_.st).greaterOrEqual(BleExercise_.st,st).build();
        List<BleExercise> bleExerciseBox_buf = b.find(last*PAGE_SIZE,PAGE_SIZE);
        return bleExerciseBox_buf;
    }
    /**
     * Uses the same filter and order as the paged overload but returns every match.
     */
    public static List<BleExercise> queryExercise(long st){
        Query<BleExercise> b = of(BleExercise.class).query().orderDesc(BleExercise_.st).greaterOrEqual(BleExercise_.st,st).build();
        List<BleExercise> bleExerciseBox_buf = b.find();
        return bleExerciseBox_buf;
    }

    public static void removeExercise(long st){
        Box<BleExercise> b = of(BleExercise.class);
        // Deletes every exercise whose start time equals st exactly.
        b.query().equal(BleExercise_.st,st).build().remove();
    }

    /**
     * Rows per page for all the paged exercise queries.
     */
    private static final long PAGE_SIZE = 20;
    /**
     * type 1000 is routed to queryExerciseByOther. Any other value must equal the type field
     * exactly, and the result is paged and ordered like queryExercise.
     */
    public static List<BleExercise> queryExerciseByType(int type, long last){
        Box<BleExercise> b = null;
        if(type == 1000){
            //其他
            return queryExerciseByOther(last);
        } else {
            b = of(BleExercise.class);
            Query<BleExercise> b_buf = b.query().orderDesc(BleExercise_.st).equal(BleExercise_.type, type).build();
            List<BleExercise> bleExerciseBox_buf = b_buf.find(last*PAGE_SIZE, PAGE_SIZE);
            return bleExerciseBox_buf;
        }
    }

    public static List<BleExercise> queryExerciseByOther(long last){
        Box<BleExercise> b = null;
        b =  of(BleExercise.class);
        // Matches every type from 15 upward, newest first, one page of PAGE_SIZE rows.
        Query<BleExercise> b_buf = b.query().orderDesc(BleExercise_.st).greaterOrEqual(BleExercise_.type, 15).build();
        List<BleExercise> bleExerciseBox_buf = b_buf.find(last*PAGE_SIZE, PAGE_SIZE);
        return bleExerciseBox_buf;
    }

    //运动
    public static List<BleSports> querySportsByType(int type){

        // Matches the type exactly, unpaged, in the store's own order.
        Query<BleSports> query = of(BleSports.class).query().equal(BleSports_.type, type).build();
        return query.find();
    }

    // 按起始时间查询GPS
    public static GpsData queryGps(long st,long et) {

        // Only st is used: the result is the first record whose startTime equals st exactly, and
        // et takes no part. An empty GpsData is returned instead of null when nothing matches.
        BoxGps2 gps = getGps().query().equal(BoxGps2_.startTime,st).build().findFirst();
        if (gps==null){
            return new GpsData();
        }else {
            return gps.toData();
        }
    }

    /**
     * Counts only tracks lying wholly inside the window, starting at or after st and ending at or
     * before et. Example: with st = 100 and et = 200, a 120–180 track counts but a 90–150 track
     * does not.
     */
    public static long queryGpsCount(long st, long et){
        return of(BoxGps2.class).query().greaterOrEqual(BoxGps2_.startTime,st)
                .and()
                .lessOrEqual(BoxGps2_.endTime,et).build().count();
    }

    /**
     * Uses the same wholly-inside window as queryGpsCount and returns the rows.
     */
    public static List<BoxGps2> queryGpsList(long st, long et){
        return of(BoxGps2.class).query().greaterOrEqual(BoxGps2_.startTime,st)
                .and()
                .lessOrEqual(BoxGps2_.endTime,et).build().find();
    }

    /**
     * gps 插入
     */
    public static void insertGps2(List<GpsItem2> gpsItem2List) {
        // Uses the same store-only dedupe as insertExercise, keyed on the point time t, with one
        // transaction per point.
        Box<GpsItem2> b = of(GpsItem2.class);
        List<GpsItem2> bleGpsList = new ArrayList<>();

        for (int i = 0; i < gpsItem2List.size(); i++) {
            GpsItem2 bleGps = b.query().equal(GpsItem2_.t, gpsItem2List.get(i).getT()).build().findUnique();
            if(bleGps == null){
                bleGpsList.add(gpsItem2List.get(i));
            }
        }
        if(!bleGpsList.isEmpty()){
            b.putBatched(bleGpsList, 1);
        }
    }
    /**
     * gps 查询
     * @param st,et 起始时间，最后时间
     */
    public static List<GpsItem2> queryGps2(long st, long et) {
        // Points whose lat or lng is at or below 0 are left out, as is anything outside [st, et].
        Query<GpsItem2> query = of(GpsItem2.class).query()
                .greater(GpsItem2_.lat, 0)
                .and()
                .greater(GpsItem2_.lng, 0)
                .and()
                .greaterOrEqual(GpsItem2_.t, st)
                .and()
                .lessOrEqual(GpsItem2_.t, et)
                .build();
        return query.find();
    }
    /**
     * gps 移除
     * @param st,et 起始时间，最后时间
     */
    public static void removeGps2(long st, long et) {
        // Removes exactly the points queryGps2 would return. Points in the range with a
        // non-positive lat or lng stay.
        of(GpsItem2.class).query()
                .greater(GpsItem2_.lat, 0)
                .and()
                .greater(GpsItem2_.lng, 0)
                .and()
                .greaterOrEqual(GpsItem2_.t, st)
                .and()
                .lessOrEqual(GpsItem2_.t, et)
                .build()
                .remove();
    }
    /**
     * gps 数量
     * @param st,et 起始时间，最后时间
     */
    public static long queryGps2Count(long st, long et) {
        // Unlike queryGps2 there is no coordinate filter, so this count can exceed the size of
        // queryGps2 for the same window.
        Query<GpsItem2> query = of(GpsItem2.class).query()
                .greaterOrEqual(GpsItem2_.t, st)
                .and()
                .lessOrEqual(GpsItem2_.t, et)
                .build();
        return query.count();
    }

    /**
     * 插入电子栅栏的GPS信息
     */
    public static void insertFenceGps(BoxFenceGps fenceGps) {
        // A plain put with no duplicate check.
        Box<BoxFenceGps> boxFenceGpsBox = of(BoxFenceGps.class);
        boxFenceGpsBox.put(fenceGps);
    }

    /**
     * 查询今天凌晨三点之后的GPS信息
     */
    public static List<BoxFenceGps> queryFenceGps() {
        Box<BoxFenceGps> b = of(BoxFenceGps.class);
        // Uses the device's default time zone. Before 03:00 the cutoff is later today, so only
        // points stamped at or after that hour match.
        Calendar calendar = Calendar.getInstance();
        // 每天的凌晨三点
        calendar.set(Calendar.HOUR_OF_DAY, 3);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 3点的时间戳
        long time = calendar.getTimeInMillis() / 1000;

        // The comparison is in seconds, so stored time values must be in seconds too.
        List<BoxFenceGps> boxFenceGpsList = b.query().greaterOrEqual(BoxFenceGps_.time, time).build().find();
        return boxFenceGpsList;
    }

    //HeartRate
    public static List<BoxHeartRate> queryHrData(int st) {
        // Matches time exactly rather than as a range.
        Query<BoxHeartRate> b = of(BoxHeartRate.class).query().equal(BoxHeartRate_.time, st).build();
        List<BoxHeartRate> heartRateList = b.find();
        return heartRateList;
    }


    public static List<BleHealthItem2> queryHealthData(long st) {
        // An inclusive lower bound on t, across all types.
        Query<BleHealthItem2> b = of(BleHealthItem2.class).query().greaterOrEqual(BleHealthItem2_.t, st).build();
        return b.find();
    }
    public static long queryHealthDataSize(int st) {
        // Counts the same query as queryHealthData without loading the rows.
        Query<BleHealthItem2> b = of(BleHealthItem2.class).query().greaterOrEqual(BleHealthItem2_.t, st).build();
        return b.count();
    }
    /**
     * healthData 插入
     * */
    public static void insert(List<BleHealthItem2> bleHealthItems) {
        // distinct() first removes items that are equal by BleHealthItem2 equals. Each remaining
        // item is then written only when no stored row shares its t, whatever its tp. If more than
        // one stored row has that t, findUnique throws, the message is printed and the item is
        // skipped.
        List<BleHealthItem2> tempBleHealthItems = bleHealthItems.stream().distinct().collect(Collectors.toList());
        Box<BleHealthItem2> b = of(BleHealthItem2.class);
        List<BleHealthItem2> bleHealthItemList = new ArrayList<>();

        for (int i = 0; i < tempBleHealthItems.size(); i++) {
            try {
                BleHealthItem2 bleHealthItem2 = b.query()
                        .equal(BleHealthItem2_.t, tempBleHealthItems.get(i).getT())
                        .build().findUnique();
                //相同时刻数据不存在时
                if (bleHealthItem2 == null) {
                    bleHealthItemList.add(tempBleHealthItems.get(i));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        if(!bleHealthItemList.isEmpty()){
            b.putBatched(bleHealthItemList, 1);
        }
    }
    /**
     * 删除heatltData
     */
    public static void del_health() {
        // Goes through getBox(), so the store is reopened if needed.
        of(BleHealthItem2.class).removeAll();
    }
    //查询当天的数据
    public static List<BleHealthItem2> queryHrData_by_today(int type){
        //0时
        Calendar cal00 = Calendar.getInstance();
        cal00.set(Calendar.HOUR_OF_DAY, 0);
        cal00.set(Calendar.MINUTE, 0);
        cal00.set(Calendar.SECOND, 0);
        cal00.set(Calendar.MILLISECOND, 0);
        // Adds the local zone offset to local midnight before converting to seconds. For
        // example, in UTC+8 a midnight at M ms gives (M + 28,800,000) / 1000 seconds.
        int sec00 = (int)((cal00.getTimeInMillis()+CalendarUtil.getTimeZone())/1000);
        //23时
        Calendar cal23 = Calendar.getInstance();
        cal23.set(Calendar.HOUR_OF_DAY, 23);
        cal23.set(Calendar.MINUTE, 59);
        cal23.set(Calendar.SECOND, 59);
        cal23.set(Calendar.MILLISECOND, 999);
        // The upper bound uses the same offset. Dividing by 1000 drops the .999, so on a 24-hour
        // day sec23 = sec00 + 86,399 and the window spans exactly one day of seconds.
        int sec23 = (int)((cal23.getTimeInMillis()+CalendarUtil.getTimeZone())/1000);

        // Both bounds are inclusive, and type is compared against tp.
        return queryHrData(sec00, sec23, type);
    }
    public static List<BleHealthItem2> queryHrData(long st,long et,int type){
        // tp must equal type and t must lie within [st, et], inclusive.
        Query<BleHealthItem2> b = of(BleHealthItem2.class).query()
                .equal(BleHealthItem2_.tp, type)
                .and()
                .greaterOrEqual(BleHealthItem2_.t,st)
                .and()
                .lessOrEqual(BleHealthItem2_.t,et)
                .build();
        return b.find();
    }
    public static void removeHrData(long st, long et) {
        // Only rows with tp equal to 1 are removed; rows of other types in the range stay.
        of(BleHealthItem2.class).query()
                .equal(BleHealthItem2_.tp, 1)
                .and()
                .greaterOrEqual(BleHealthItem2_.t, st)
                .and()
                .lessOrEqual(BleHealthItem2_.t, et)
                .build()
                .remove();
    }
    public static List<BleHealthItem2> queryHrDataByType(int tp){
        Box<BleHealthItem2> b = of(BleHealthItem2.class);
        List<BleHealthItem2> bleHealthItemBox_buf=null;
        // Loads the whole table and filters on tp in memory, so the work grows with every stored
        // health row.
        bleHealthItemBox_buf = b.getAll();
        if(bleHealthItemBox_buf == null){
            bleHealthItemBox_buf = new ArrayList<>();
            return bleHealthItemBox_buf;
        }
        List<BleHealthItem2> tmp = new ArrayList<>();
        for(int i=0; i<bleHealthItemBox_buf.size(); i++){
            if(bleHealthItemBox_buf.get(i).getTp() == tp){
                tmp.add(bleHealthItemBox_buf.get(i));
            }
        }
        Logger.d("TAG", "pcpc queryHrDataByType: type:"+tp+" hrBox_buf.size:"+tmp.size());
        return tmp;
    }

    public static List<BleMotion> queryMotionData(int st, int et) {
        // Uses the same inclusive window on t as queryMotion, but with int bounds.
        Query<BleMotion> b = of(BleMotion.class).query()
                .greaterOrEqual(BleMotion_.t, st)
                .and()
                .lessOrEqual(BleMotion_.t, et)
                .build();
        return b.find();
    }

    public static void insertMotion(List<BleMotion> bleMotions) {
        // Uses the same store-only dedupe keyed on t, with one transaction per item.
        Box<BleMotion> b = of(BleMotion.class);
        List<BleMotion> bleMotionList = new ArrayList<>();
        //去重（id）
        for (int i = 0; i < bleMotions.size(); i++) {
            BleMotion bleMotionTemp = b.query().equal(BleMotion_.t, bleMotions.get(i).getT()).build().findUnique();
            if (bleMotionTemp == null) {
                bleMotionList.add(bleMotions.get(i));
            }
        }

        if(!bleMotionList.isEmpty()){
            b.putBatched(bleMotionList, 1);
        }
    }
    public static List<BleMotion> queryMotion(long st, long et){
        Query<BleMotion> b = of(BleMotion.class).query()
                .greaterOrEqual(BleMotion_.t, st)
                .and()
                .lessOrEqual(BleMotion_.t, et)
                .build();
        List<BleMotion> bleMotionBox_buf = b.find();
        return bleMotionBox_buf;
    }

    public static void insertSleep(List<BleSleep> bleSleeps) {
        // Dedupes in two steps: first by BleSleep equals and hashCode within the input, then by st
        // against stored rows.
        Set<BleSleep> bleSleepSet = new HashSet<>(bleSleeps);
        List<BleSleep> bleSleepList = new ArrayList<>(bleSleepSet);
        //存入box
        Box<BleSleep> b = of(BleSleep.class);
        List<BleSleep> bleSleepList1 = new ArrayList<>();
        //去重（id）
        for (int i = 0; i < bleSleepList.size(); i++) {
            BleSleep bleSleepBox = b.query().equal(BleSleep_.st, bleSleepList.get(i).getSt()).build().findUnique();
            if (bleSleepBox == null) {
                bleSleepList1.add(bleSleepList.get(i));
            }
        }
        if(!bleSleepList1.isEmpty()){
            b.putBatched(bleSleepList1, 1);
        }
    }

    public static List<BleSleep> querySleep(int st, int et){
        // Returns only sessions wholly inside the window, starting at or after st and ending at or
        // before et.
        Query<BleSleep> b = of(BleSleep.class).query()
                .greaterOrEqual(BleSleep_.st,st)
                .and()
                .lessOrEqual(BleSleep_.et, et)
                .build();

        List<BleSleep> bleSleepBox_buf = b.find();
        return bleSleepBox_buf;
    }

    public static void insertSleep2(List<BleSleep2> bleSleepList2) {
        // Uses the same two-step dedupe as insertSleep. The batch size equals the list size, so
        // all new rows go in one transaction. The log reports how many rows were new, which is 0
        // when all already existed.
        Set<BleSleep2> bleSleepSet = new HashSet<>(bleSleepList2);
        List<BleSleep2> tempList = new ArrayList<>(bleSleepSet);
        //存入box
        Box<BleSleep2> b = of(BleSleep2.class);
        List<BleSleep2> bleSleepList = new ArrayList<>();
        //去重（id）
        for (int i = 0; i < tempList.size(); i++) {
            BleSleep2 bleSleep2 = b.query().equal(BleSleep2_.st, tempList.get(i).getSt()).build().findUnique();
            if (bleSleep2 == null) {
                bleSleepList.add(tempList.get(i));
            }
        }
        if(!bleSleepList.isEmpty()){
            b.putBatched(bleSleepList, bleSleepList.size());
        }
        Logger.e("Sleep", "insert sleep size = " + bleSleepList.size());
    }

    public static List<BleSleep2> querySleep2(long st, long et){
        // Returns sessions wholly inside the window, with long bounds.
        Query<BleSleep2> b = of(BleSleep2.class).query()
                .greaterOrEqual(BleSleep2_.st,st)
                .and()
                .lessOrEqual(BleSleep2_.et, et)
                .build();

        return b.find();
    }

    public static void insertSleepDetail2(List<BleSleepItem2> bleSleepItem2List) {
        // Dedupes only against stored rows keyed on t, not within the input, and writes the whole
        // list in one transaction.
        List<BleSleepItem2> bleSleepItemList = new ArrayList<>();
        Box<BleSleepItem2> b = of(BleSleepItem2.class);
        //去重（id）
        for (int i = 0; i < bleSleepItem2List.size(); i++) {
            BleSleepItem2 bleSleepItem2Box = b.query().equal(BleSleepItem2_.t, bleSleepItem2List.get(i).getT()).build().findUnique();
            if (bleSleepItem2Box == null) {
                bleSleepItemList.add(bleSleepItem2List.get(i));
            }
        }
        if (!bleSleepItemList.isEmpty()){
            b.putBatched(bleSleepItemList,bleSleepItemList.size());
        }
        Logger.e("Sleep", "insert sleep detail size = " + bleSleepItemList.size());
    }

    public static List<BleSleepItem2> querySleepDetail2(long st, long et) {
        // An inclusive window on t.
        Query<BleSleepItem2> b = of(BleSleepItem2.class).query()
                .greaterOrEqual(BleSleepItem2_.t, st)
                .and()
                .lessOrEqual(BleSleepItem2_.t, et)
                .build();
        return b.find();
    }

    public static void insertSleepDetail(List<BleSleepItem> bleSleepItems) {
        // Works like insertSleepDetail2 except that each item is written in its own transaction.
        List<BleSleepItem> bleSleepItemList = new ArrayList<>();
        //存入box
        Box<BleSleepItem> b = of(BleSleepItem.class);
        //去重（id）
        for (int i = 0; i < bleSleepItems.size(); i++) {
            BleSleepItem bleSleepItemBox = b.query().equal(BleSleepItem_.t, bleSleepItems.get(i).getT()).build().findUnique();
            if (bleSleepItemBox == null) {
                bleSleepItemList.add(bleSleepItems.get(i));
            }
        }
        if(!bleSleepItemList.isEmpty()){
            b.putBatched(bleSleepItemList, 1);
        }
    }
    public static List<BleSleepItem> querySleepDetail(int st, int et){
        // An inclusive window on t, with int bounds.
        Query<BleSleepItem> b = of(BleSleepItem.class).query()
                .greaterOrEqual(BleSleepItem_.t,st)
                .and()
                .lessOrEqual(BleSleepItem_.t, et)
                .build();
        return b.find();
    }

    public static List<AudioItem> queryAudioList() {
        // Returns every stored item, with no filter or sort.
        return BoxProxy.of(AudioItem.class).query().build().find();
    }

    public static void insertAudioItem(AudioItem item) {
        BoxProxy.of(AudioItem.class).put(item);
    }
    //语音条目
    public static AudioEntity queryAudioEntity(long id) {
        // findFirst returns null when no entity has this id.
        Query<AudioEntity> query = of(AudioEntity.class).query()
                .equal(AudioEntity_.id, id)
                .build();
        return query.findFirst();
    }

    public static AudioItem insertAudioEntity(AudioEntity audioFile, int who) {
        // 插入表 AudioEntity，存储mp3二进制
        long row_id = BoxProxy.of(AudioEntity.class).put(audioFile);
        // The item is created before the check so that something is returned in every case. When
        // row_id is negative it is returned blank and never stored.
        AudioItem audioItem = new AudioItem();
        if (row_id >= 0) {
            // The duration is taken from the raw audio bytes. The item links to the clip through
            // audioID, who is stored as its type, and time is wall-clock milliseconds.
            long length = AudioUtil.getAudioDuration(audioFile.getData());
            Logger.e("Voice", "insertAudioEntity: " + length);
            // 插入成功，更新 AudioItem 表
            audioItem.setType(who);
            audioItem.setAudioID(row_id);
            audioItem.setDuration(length);
            audioItem.setTime(System.currentTimeMillis());
            BoxProxy.insertAudioItem(audioItem);
        }
        //返回 audioItem 给显示列表
        return audioItem;
    }

    public static void clearAudio() {
        // Clears clips and their list items together, so no stored item is left pointing at a
        // removed clip.
        BoxProxy.of(AudioEntity.class).removeAll();
        BoxProxy.of(AudioItem.class).removeAll();
    }
}
