/*
 * Reconciles six kinds of sport data between the local store and a server, using per-kind
 * timestamp marks keyed 11 (gps), 12 (health), 13 (sleep), 14 (sleep detail), 15 (motion) and 16
 * (exercise). doSync and CrcFaildoSync fetch the server's marks, read the local ones once, and
 * then for each kind pull from the server when the local mark is behind and push when it is ahead.
 * Each pull method parses the JSON reply, stores the records through BoxProxy and raises the mark
 * kept in SpApi to the newest record's time. Each push method posts local records starting at the
 * server's mark, then posts a new mark through syncFlag. Pull methods catch and log errors from
 * parsing and storing.
 */
package com.api.btsdk.proxy;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxGps2;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.obox.BoxSportFlags;
import com.api.btsdk.obox.GpsItem2;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.entiy.SportTimeFlags;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleepItem2;
import com.api.btsdk.util.OkSportUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTransfer {
    static final String TAG = "DataTransfer";

    /**
     * Full sync pass. It stops early when the server marks can't be read or a sport-remove marker
     * is pending; otherwise it walks the six kinds in order from 11 to 16.
     */
    public void doSync() {
        String sportFlags = OkSportUtil.single().querySportFlag();
        // 获取服务器时间标
        Logger.d(TAG, "time flag > " + sportFlags);
        // Gson returns null for a null or empty reply, which the check below treats as a failed
        // fetch.
        SportTimeFlags remoteFlag = new Gson().fromJson(sportFlags,
                SportTimeFlags.class);
        if (remoteFlag == null) {
            Logger.e(TAG, "time flag > get remote flags fail!");
            return;
        }

        BoxSportFlags sportFlag = new BoxSportFlags(); // 获取本地时间标
        // The local marks are read once here and reused for every comparison below, including the
        // push checks that run after a pull.
        SportTimeFlags localFlag = sportFlag.getFlags();
        Logger.d(TAG, "time flag -> " + new Gson().toJson(localFlag));

        // A pending sport-remove marker short-circuits the pass. Only the local marks for
        // exercise, gps and health are posted to the server, and no records move in either
        // direction.
        if ((Boolean) SpApi.getObj("sport-remove", Boolean.valueOf(false))) {
            syncFlag(16, localFlag.getTime(16));
            syncFlag(11, localFlag.getTime(11));
            syncFlag(12, localFlag.getTime(12));
            Logger.d(TAG, "sport-remove sync ... ");
            // The marker is removed after the three posts whatever their replies, so the next pass
            // runs the normal reconciliation.
            SpApi.removeObj("sport-remove");
            return;
        }

        // needSync stays true until a pass reaches its end and sets the stored flag. While it is
        // true, every kind is pulled regardless of its marks, and the flag is also passed to
        // getStartTime to choose the pull start.
        boolean needSync = SpApi.isSportSyncFlag() == false;
        Logger.d(TAG, "needSync = " + needSync);
        // 标记(gps(11), health(12), sleep(13),
        // sleepdetail(14), motion(15), exercise(16)), 从服务器同步数据
        if (needSync || localFlag.getTime(11) < remoteFlag.getTime(11)) {
            // Example: a local gps mark of 300 and a remote mark of 500 pull records up to the
            // remote end. When needSync is set, the pull also runs when the two marks are equal.
            gpsFromServer(
                    localFlag.getStartTime(11, needSync),
                    remoteFlag.getEndTime(11));
        }
        // 同步数据到服务器
        if (localFlag.getTime(11) > remoteFlag.getTime(11)) {
            // localFlag is not re-read after the pull, so this compares the values read at the
            // start, and a kind that was just pulled is never pushed in the same pass. Example:
            // local 800 and remote 500 post the records from 500 onward.
            gpsToServer(localFlag, remoteFlag.getTime(11));
        }

        if (needSync || localFlag.getTime(12) < remoteFlag.getTime(12)) {
            healthFromServer(
                    localFlag.getStartTime(12, needSync),
                    remoteFlag.getEndTime(12));
        }
        // 同步数据到服务器
        if (localFlag.getTime(12) > remoteFlag.getTime(12)) {
            healthToServer(localFlag, remoteFlag.getTime(12));
        }

        if (needSync || localFlag.getTime(13) < remoteFlag.getTime(13)) {
            sleepFromServer(localFlag.getStartTime(13, needSync),
                    remoteFlag.getEndTime(13));
        }
        // 同步数据到服务器
        if (localFlag.getTime(13) > remoteFlag.getTime(13)) {
            sleepToServer(localFlag, remoteFlag.getTime(13));
        }

        if (needSync || localFlag.getTime(14) < remoteFlag.getTime(14)) {
            sleepDetailFromServer(localFlag.getStartTime(14, needSync),
                    remoteFlag.getEndTime(14));
        }
        // 同步数据到服务器
        if (localFlag.getTime(14) > remoteFlag.getTime(14)) {
            sleepDetailToServer(localFlag, remoteFlag.getTime(14));
        }

        if (needSync || localFlag.getTime(15) < remoteFlag.getTime(15)) {
            motionFromServer(localFlag.getStartTime(15, needSync),
                    remoteFlag.getEndTime(15));
        }
        // 同步数据到服务器 ----
        if (localFlag.getTime(15) > remoteFlag.getTime(15)) {
            motionToServer(localFlag, remoteFlag.getTime(15));
        }

        if (needSync || localFlag.getTime(16) < remoteFlag.getTime(16)) {
            exerciseFromServer(localFlag.getStartTime(16, needSync),
                    remoteFlag.getEndTime(16));
        }
        // 同步数据到服务器 ----
        if (localFlag.getTime(16) > remoteFlag.getTime(16)) {
            exerciseToServer(localFlag, remoteFlag.getTime(16));
        }

        // This is reached only at the end of a full pass. Both early returns above leave the flag
        // unset, so the next pass again runs in needSync mode.
        SpApi.setSportSyncFlag(true);
    }

    /**
     * Variant pass that uses its own removal marker key and skips gps. It pulls only when a local
     * mark is strictly behind, always passes true to getStartTime, and never sets the stored sync
     * flag.
     */
    public void CrcFaildoSync() {
        String sportFlags = OkSportUtil.single().querySportFlag();
        // 获取服务器时间标
        Logger.d(TAG, "CrcFaildoSync time flag > " + sportFlags);
        SportTimeFlags remoteFlag = new Gson().fromJson(sportFlags,
                SportTimeFlags.class);
        if (remoteFlag == null) {
            Logger.e(TAG, "CrcFaildoSync time flag > get remote flags fail!");
            return;
        }

        BoxSportFlags sportFlag = new BoxSportFlags(); // 获取本地时间标
        SportTimeFlags localFlag = sportFlag.getFlags();
        Logger.d(TAG, "CrcFaildoSync time flag -> " + new Gson().toJson(localFlag));

        // This key differs from the one doSync checks, so clearing one marker leaves the other
        // untouched.
        if ((Boolean) SpApi.getObj("CrcFaildoSync sport-remove", Boolean.valueOf(false))) {
            syncFlag(16, localFlag.getTime(16));
            syncFlag(11, localFlag.getTime(11));
            syncFlag(12, localFlag.getTime(12));
            Logger.d(TAG, "CrcFaildoSync sport-remove sync ... ");
            SpApi.removeObj("CrcFaildoSync sport-remove");
            return;
        }
        // gps 不需要
        if (localFlag.getTime(12) < remoteFlag.getTime(12)) {
            // Equal marks neither pull nor push. Only a strict difference in either direction
            // moves data.
            healthFromServer(
                    localFlag.getStartTime(12, true),
                    remoteFlag.getEndTime(12));
        }
        // 同步数据到服务器
        if (localFlag.getTime(12) > remoteFlag.getTime(12)) {
            healthToServer(localFlag, remoteFlag.getTime(12));
        }

        if (localFlag.getTime(13) < remoteFlag.getTime(13)) {
            sleepFromServer(localFlag.getStartTime(13, true),
                    remoteFlag.getEndTime(13));
        }
        // 同步数据到服务器
        if (localFlag.getTime(13) > remoteFlag.getTime(13)) {
            sleepToServer(localFlag, remoteFlag.getTime(13));
        }

        if (localFlag.getTime(14) < remoteFlag.getTime(14)) {
            sleepDetailFromServer(localFlag.getStartTime(14, true),
                    remoteFlag.getEndTime(14));
        }
        // 同步数据到服务器
        if (localFlag.getTime(14) > remoteFlag.getTime(14)) {
            sleepDetailToServer(localFlag, remoteFlag.getTime(14));
        }

        if (localFlag.getTime(15) < remoteFlag.getTime(15)) {
            motionFromServer(localFlag.getStartTime(15, true),
                    remoteFlag.getEndTime(15));
        }
        // 同步数据到服务器 ----
        if (localFlag.getTime(15) > remoteFlag.getTime(15)) {
            motionToServer(localFlag, remoteFlag.getTime(15));
        }

        if (localFlag.getTime(16) < remoteFlag.getTime(16)) {
            exerciseFromServer(localFlag.getStartTime(16, true),
                    remoteFlag.getEndTime(16));
        }
        // 同步数据到服务器 ----
        if (localFlag.getTime(16) > remoteFlag.getTime(16)) {
            exerciseToServer(localFlag, remoteFlag.getTime(16));
        }
    }

    /**
     * True only when code is 0 and data is a JSON array. A missing code or data key throws
     * JSONException, which each caller's catch logs. An empty array still counts as data.
     */
    boolean hasData(JSONObject rspJson) throws JSONException {
        return rspJson.getInt("code") == 0
                && rspJson.get("data") instanceof JSONArray;
    }

    /**
     * Pull path for gps over the range st to et. The new mark is read from and written back to
     * SpApi rather than the caller's localFlag, so the push check in doSync does not see it.
     */
    void gpsFromServer(long st, long et) {
        String msg = OkSportUtil.single().queryGps(st, et);
        Logger.e(TAG, "gpsFromServer >> " + msg);
        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<GpsItem2>>() {
                }.getType();
                // TypeToken keeps the List<GpsItem2> element type, which erasure would otherwise
                // lose, so Gson builds typed items from the data array.
                List<GpsItem2> gpsItems = new Gson().fromJson(json.getJSONArray("data").toString(), listType);

                // Items are stored before the maximum is taken. With an empty data array,
                // Collections.max throws after the insert and the catch logs it, so mark 11 stays
                // unchanged.
                BoxProxy.insertGps2(gpsItems);
                // 更新时间标
                GpsItem2 item = java.util.Collections.max(gpsItems, new Comparator<GpsItem2>() {

                    @Override
                    public int compare(GpsItem2 o1, GpsItem2 o2) {
                        // Orders items by timestamp so that max returns the newest record, whose
                        // time becomes the mark.
                        return (int) (o1.getT() - o2.getT());
                    }
                });
                // 相对应的标记(gps(11), health(12), sleep(13),
                // sleepdetail(14), motion(15), exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(11, item.getT());
                SpApi.setSportTimeFlags(timeFlags);

                // Both counts are used only for logging. The second one costs an extra server
                // request.
                Logger.e(TAG,
                        "gps 2 count >> " + BoxProxy.queryGps2Count(0L, RequestTime.nowTime()));
                Logger.e(TAG,
                        "gps server count >> "
                                + OkSportUtil.single().querySize(0L,
                                RequestTime.nowTime(), 11));
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, e.getMessage());
        }
    }

    /**
     * Push path for gps. If the gps2 table has any rows at all, it posts those from st to now.
     * Otherwise each older BoxGps2 record is converted into gps2 items, stored locally and posted.
     * Replies are only logged, and the mark advances either way.
     */
    void gpsToServer(SportTimeFlags localFlag, long st) {
        // 同步数据到服务器
        if (BoxProxy.queryGps2Count(0L, RequestTime.nowTime()) > 0L) {
            // The count covers all time, while this query covers only st to now. A table whose
            // rows all fall before st therefore posts an empty list and does not take the
            // conversion branch.
            List<GpsItem2> items = BoxProxy.queryGps2(
                    st,
                    RequestTime.nowTime());
            String rsp = OkSportUtil.single().postGps(items);
            Logger.e(TAG, "sync server rsp >> " + rsp);
        } else {
            List<BoxGps2> items = BoxProxy.queryGpsList(st,
                    RequestTime.nowTime());
            for (int i = 0; i < items.size(); i++) {
                // Each stored record expands into its own item list, which is inserted and posted
                // separately, so there is one request per record.
                List<GpsItem2> gps2s = items.get(i).toData().toGpsItems();
                BoxProxy.insertGps2(gps2s);
                String rsp = OkSportUtil.single().postGps(gps2s);
                Logger.e(TAG, "sync server rsp >> " + rsp);
            }
        }

        // The new mark comes from a fresh BoxSportFlags read taken after the upload. It is saved
        // locally and then posted to the server as mark 11.
        localFlag.update(11,
                new BoxSportFlags().getFlag(11));
        SpApi.setSportTimeFlags(localFlag);

        Logger.e(TAG, "gps 2 count >> " + BoxProxy.queryGps2Count(0L, RequestTime.nowTime()));
        Logger.e(TAG,
                "gps server count >> "
                        + OkSportUtil.single().querySize(0L, RequestTime.nowTime(),
                        11));

        syncFlag(11, localFlag.getTime(11));
    }

    /**
     * st is the server's health mark, so only records from there on are posted. When the server
     * accepts them, its flag 12 is then raised to the local mark.
     */
    void healthToServer(SportTimeFlags localFlag, long st) {

        // The query is bounded only by st. The list is posted even when it is empty, and the reply
        // alone decides whether the mark moves.
        List<BleHealthItem2> items = BoxProxy
                .queryHealthData(st);
        Logger.e(TAG,
                "sync health local size >> " + items.size());
        String rsp = OkSportUtil.single().postHealth(items);
        Logger.e(TAG, "sync health to server rsp >> " + rsp);

        Logger.e(TAG,
                "health server count >> "
                        + OkSportUtil.single().querySize(0L, RequestTime.nowTime(),
                        12));

        // This is the only push method that checks the reply. A rejected post leaves the server's
        // health mark where it was, so the next pass sees local still ahead and posts from the
        // same mark again.
        if (isOk(rsp)) {
            syncFlag(12, localFlag.getTime(12));
        }
    }

    /**
     * Returns false for any reply that fails to parse or lacks an integer code, because every
     * Throwable is caught.
     */
    private boolean isOk(String rsp) {
        try {
            return new JSONObject(rsp).getInt("code") == 0;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Same pull shape as gps. Records are stored through BoxProxy.insert, and the newest getT
     * becomes stored mark 12.
     */
    void healthFromServer(long st, long et) {
        String msg = OkSportUtil.single().queryHealth(st, et);
        Logger.e(TAG, "healthFromServer >> " + msg);
        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<BleHealthItem2>>() {
                }.getType();
                List<BleHealthItem2> healths = new Gson().fromJson(
                        json.getJSONArray("data").toString(), listType);

                BoxProxy.insert(healths);

                // 更新时间标
                BleHealthItem2 item = Collections.max(healths, new Comparator<BleHealthItem2>() {

                    @Override
                    public int compare(BleHealthItem2 o1, BleHealthItem2 o2) {
                        return (int) (o1.getT() - o2.getT());
                    }
                });
                // 相对应的标记(gps(11), health(12), sleep(13),
                // sleepdetail(14), motion(15), exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(12, item.getT());
                SpApi.setSportTimeFlags(timeFlags);
                Logger.e(TAG, "health remote size >> " + healths.size());
                Logger.e(TAG,
                        "health local count >> "
                                + BoxProxy.queryHealthDataSize(0));
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, "health " + e);
        }
    }

    /**
     * Posts the exercises from the server mark onward, then posts local mark 16 without checking
     * the reply.
     */
    void exerciseToServer(SportTimeFlags localFlag, long st) {
        List<BleExercise> exercises = BoxProxy.queryExercise(st);
        Logger.e(TAG,
                "sync exercise local size >> " + exercises.size());
        String rsp = OkSportUtil.single().postExerciseList(exercises);
        Logger.e(TAG, "sync exercise to server rsp >> " + rsp);

        Logger.e(TAG,
                "exercise server count >> "
                        + OkSportUtil.single().querySize(0L,
                        RequestTime.nowTime(),
                        16));

        syncFlag(16, localFlag.getTime(16));
    }

    /**
     * Pull for exercise. Exercises are ranked by their getSt value, so stored mark 16 becomes the
     * latest start time, not a getT value.
     */
    void exerciseFromServer(long st, long et) {
        String msg = OkSportUtil.single().queryExerciseList(st, et);
        Logger.e(TAG, "exerciseFromServer >> " + msg);

        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<BleExercise>>() {
                }.getType();
                List<BleExercise> exercises = new Gson().fromJson(
                        json.getJSONArray("data").toString(), listType);

                BoxProxy.insertExercise(exercises);

                // 更新时间标
                BleExercise item = Collections.max(exercises, new Comparator<BleExercise>() {

                    @Override
                    public int compare(BleExercise o1, BleExercise o2) {
                        return (int) (o1.getSt() - o2.getSt());
                    }
                });
                // 相对应的标记(gps(11), health(12), sleep(13),
                // sleepdetail(14), motion(15), exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(16, item.getSt());
                SpApi.setSportTimeFlags(timeFlags);
                Logger.e(TAG,
                        "exercise remote size >> " + exercises.size());
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, "exercise " + e);
        }
    }

    /**
     * Posts sleep-detail items from startTime to now, then fetches the whole server list from 0
     * only to log its size. Errors in that logging step are swallowed. Mark 14 is posted
     * regardless of either reply.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void sleepDetailToServer(SportTimeFlags localFlag, long startTime) {
        List<BleSleepItem2> list = BoxProxy.querySleepDetail2(startTime, RequestTime.nowTime());
        String sleepRsp = OkSportUtil.single().postSleepDetail(list);
        String sleepList = OkSportUtil.single().querySleepDetail(0L, RequestTime.nowTime());
        Logger.d(TAG, "sleep detail size = " + list.size() + " rsp > " + sleepRsp);
        try {
            JSONObject json = new JSONObject(sleepList);
            JSONArray array = json.getJSONArray("data");
            Logger.d(TAG, "size = " + array.length() + " sleep detail List = " + sleepList);
        } catch (Throwable t) {
        }
        syncFlag(14, localFlag.getTime(14));
    }

    /**
     * Pull for sleep detail. Items are stored through insertSleepDetail2, and the newest getT
     * becomes stored mark 14.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void sleepDetailFromServer(long st, long et) {
        String msg = OkSportUtil.single().querySleepDetail(st, et);
        Logger.e(TAG, "sleepDetailFromServer >> " + msg);
        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<BleSleepItem2>>() {}.getType();
                List<BleSleepItem2> items = null;
                items = new Gson().fromJson(json.getJSONArray("data").toString(), listType);

                BoxProxy.insertSleepDetail2(items);// 插入
                // 更新时间标
                BleSleepItem2 item = Collections.max(items, new Comparator<BleSleepItem2>() {
                    @Override
                    public int compare(BleSleepItem2 o1, BleSleepItem2 o2) {
                        return (int) (o1.getT() - o2.getT());
                    }
                });

                // 相对应的标记(gps(11), health(12), sleep(13), sleepdetail(14), motion(15),
                // exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(14, item.getT());
                SpApi.setSportTimeFlags(timeFlags);
                Logger.d(TAG, "sleep detail size = " + items.size());
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, "health " + e);
        }
    }

    /**
     * Push for sleep with the same shape as sleep detail. The full server sleep list is fetched
     * only for the log, and mark 13 is posted unconditionally.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void sleepToServer(SportTimeFlags localFlag, long startTime) {
        List<BleSleep2> list = BoxProxy.querySleep2(startTime, RequestTime.nowTime());
        String sleepRsp = OkSportUtil.single().postSleep(list);
        String sleepList = OkSportUtil.single().querySleep(0L, RequestTime.nowTime());
        Logger.d(TAG, "sleep2s size = " + list.size() + " sleepRsp = " + sleepRsp);
        Logger.d(TAG, "sleepList = " + sleepList);
        syncFlag(13, localFlag.getTime(13));
    }

    /**
     * Pull for sleep sessions. They are ranked by their getSt value, which becomes stored mark 13.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void sleepFromServer(long st, long et) {
        String msg = OkSportUtil.single().querySleep(st, et);
        Logger.e(TAG, "healthFromServer >> " + msg);
        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<BleSleep2>>() {
                }.getType();
                List<BleSleep2> sleeps = null;
                sleeps = new Gson().fromJson(json.getJSONArray("data").toString(), listType);

                BoxProxy.insertSleep2(sleeps);// 插入

                // 更新时间标
                BleSleep2 item = Collections.max(sleeps, new Comparator<BleSleep2>() {
                    @Override
                    public int compare(BleSleep2 o1, BleSleep2 o2) {
                        return (int) (o1.getSt() - o2.getSt());
                    }
                });

                // 相对应的标记(gps(11), health(12), sleep(13), sleepdetail(14), motion(15),
                // exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(13, item.getSt());
                SpApi.setSportTimeFlags(timeFlags);
                Logger.d(TAG, "sleep2s size = " + sleeps.size());
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, "sleep " + e);
        }
    }

    /**
     * Posts local motion records from startTime to now, logs the server's total count, then posts
     * mark 15 without checking the reply.
     */
    void motionToServer(SportTimeFlags localFlag, long startTime) {
        List<BleMotion> list = BoxProxy.queryMotion(startTime, RequestTime.nowTime());
        String motionRsp = OkSportUtil.single().postMotionList(list);
        Logger.d(TAG, "local motion size = " + list.size() + " motion Rsp = " + motionRsp);
        Logger.d(TAG, "remote motion size = "
                + OkSportUtil.single().querySize(0L, RequestTime.nowTime(), 15));
        syncFlag(15, localFlag.getTime(15));
    }

    /**
     * Pull for motion. Records are stored through insertMotion, and the newest getT becomes stored
     * mark 15.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void motionFromServer(long st, long et) {
        String msg = OkSportUtil.single().queryMotionList(st, et);
        Logger.e(TAG, "healthFromServer >> " + msg);

        try {
            JSONObject json = new JSONObject(msg);
            if (hasData(json)) {
                Type listType = new TypeToken<List<BleMotion>>() {
                }.getType();
                List<BleMotion> motions = new Gson().fromJson(json.getJSONArray("data").toString(),
                        listType);

                BoxProxy.insertMotion(motions);

                // 更新时间标
                BleMotion item = Collections.max(motions, new Comparator<BleMotion>() {
                    @Override
                    public int compare(BleMotion o1, BleMotion o2) {
                        return (int) (o1.getT() - o2.getT());
                    }
                });

                // 相对应的标记(gps(11), health(12), sleep(13), sleepdetail(14), motion(15),
                // exercise(16));
                SportTimeFlags timeFlags = SpApi.getSportTimeFlags();
                timeFlags.update(15, item.getT());
                SpApi.setSportTimeFlags(timeFlags);
            }
        } catch (Throwable e) {
            Logger.e(e, TAG, "health " + e);
        }
    }

    /**
     * Posts one mark with its timestamp to the server, using keys 11 to 16 as called here. The
     * reply is only logged, so callers cannot tell whether the server accepted it.
     */
    public void syncFlag(int key, long st) {
        String flagRsp = OkSportUtil.single().postSportFlag(key,
                st);
        Logger.d(TAG, "update time flag > " + flagRsp);
    }
}
