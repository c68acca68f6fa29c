/*
 * Bit flags for sync steps: each member except SyncEventALL owns one distinct bit, from 1 up to 1
 * << 28. A set of steps fits in one int by OR-ing getValue results and is tested with AND.
 * SyncEventALL is 0x7FFFFFFF, every bit of a positive int, so it covers every single-bit member.
 */
package com.api.btsdk.spec;

public enum SyncEventFlag {
    SyncEventBindLogin(1),
    SyncEventGetBattery(1 << 1),
    SyncEventGetMotionCurrent(1 << 2),
    SyncEventDeviceGetSyncTime(1 << 3),
    SyncEventSetTime(1 << 4),
    SyncEventGetDialInfo(1 << 5),
    SyncEventGetSetting(1 << 6),
    SyncEventGetClockList(1 << 7),
    SyncEventSetProfile(1 << 8),
    SyncEventSetHealthSettings(1 << 9),
    SyncEventSetSportsGoal(1 << 10),
    SyncEventGetJsAppList(1 << 11),
    SyncEvent_Reserver_2(1 << 12),

    SyncEventGetMotionHistory(1 << 13),
    SyncEventGetHealthHistory(1 << 14),
    SyncEventGetSleep(1 << 15),
    SyncEventGetSleepDetail(1 << 16),
    SyncEventGetExerciseHistory(1 << 17),
    SyncEventGetGpsHistory(1 << 18),
    SyncEventRemoveGpsHistory(1 << 19),
    SyncEventSyncSendTodayWx(1 << 20),
    SyncEventSyncSendWX(1 << 21),
    SyncEventGetDump(1 << 22),
    SyncEventGetOfflog(1 << 23),
    SyncEventSendAgps(1 << 24),
    SyncEventGetExerciseDetail(1 << 25),
    SyncEventFilesAgps(1 << 26),
    SyncEventFilesOTA(1 << 27),
    SyncEventFilesOther(1 << 28),
    /**
     * Also sets bits 29 and 30, which no single member uses.
     */
    SyncEventALL(0x7fff_ffff),;

    private final int value;

    SyncEventFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
