package com.api.btsdk.slave;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.ExerciseType;
import com.api.btsdk.spec.SyncEventFlag;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.ExerciseInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalInfoRemote;
import com.api.btsdk.store.entiy.RequestTime;
import com.api.btsdk.store.entiy.SettingsInfo;
import com.api.btsdk.store.entiy.SportsInfo;
import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.google.gson.Gson;

/**
 * Runs each BLE sync step as a blocking task. It sends one request, waits for its SyncEventFlag
 * bit, then reports that bit's success.
 */
public class BleConnector {
    private static final String TAG;
    private final DataEmitter dataEmitter;
    private final DataReceiver dataReceiver;

    /**
     * These are static, so every BleConnector shares them. Each sync event owns one bit, given by
     * SyncEventFlag.getValue(). Code in this class only ORs bits in and never clears them.
     */
    static volatile int old_sync_request_start_flag = 0;
    static volatile int new_sync_request_succ_flag = 0;
    static volatile int new_sync_request_finish_flag = 0;

    ExerciseInfo exerciseInfo = null;

    private DeviceViewModel vm;

    /**
     * get dial info
     */
    public boolean doGetDialInfoTask() {
        boolean syncDialSucc;
        dataEmitter.onGetDialInfo(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetDialInfo_callback(response);

                // The finish bit is set for failed responses too. Only the succ bit records that
                // the response loaded.
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetDialInfo.getValue();


                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetDialInfo.getValue();

                    Logger.d(TAG, "doSyncBleData onGetDialInfo success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetDialInfo);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData onGetDialInfo timeout");
        }

        // The result comes from the succ bit, not from the wait's return value. A timed-out wait
        // still returns true if that bit is already set. The other tasks follow the same rule.
        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetDialInfo.getValue()) == SyncEventFlag.SyncEventGetDialInfo.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * Set time
     */
    public boolean doSetTimeTask() {
        boolean syncTimeSucc;
        dataEmitter.onSetTime(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetTime_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetTime.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetTime.getValue();

                    Logger.d(TAG, "doSyncBleData onSetTime success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(new TimeInfo()));
        // A fresh TimeInfo is serialized for each call.
        syncTimeSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetTime);
        if (!syncTimeSucc) {
            Logger.w(TAG, "doSyncBleData onSetTime timeout");
        }

        syncTimeSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetTime.getValue()) == SyncEventFlag.SyncEventSetTime.getValue()) ? true : false;

        return syncTimeSucc;
    }

    /**
     * device clock
     */
    public boolean doGetClockListTask() {
        boolean syncDialSucc;
        dataEmitter.getClockList(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.getClockList_callback(161, response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetClockList.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetClockList.getValue();

                    Logger.d(TAG, "doSyncBleData getClockList success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetClockList);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData getClockList timeout");
        }

        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetClockList.getValue()) == SyncEventFlag.SyncEventGetClockList.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * js app list
     */
    public boolean doGetJsAppListTask() {
        boolean syncDialSucc;
        dataEmitter.getJsAppList(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.getJsAppList_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetJsAppList.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetJsAppList.getValue();

                    Logger.d(TAG, "doSyncBleData getJsAppList success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        });
        syncDialSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetJsAppList);
        if (!syncDialSucc) {
            Logger.w(TAG, "doSyncBleData getJsAppList timeout");
        }

        syncDialSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetJsAppList.getValue()) == SyncEventFlag.SyncEventGetJsAppList.getValue()) ? true : false;

        return syncDialSucc;
    }

    /**
     * Sends the stored profile to the device, converted to its remote form and serialized with
     * Gson. Returns true only if the set-profile succ bit is set.
     */
    public boolean doSetProfileTask() {
        boolean syncProfileSucc;
        PersonalInfo profile = SpApi.getProfile();

        PersonalInfoRemote mPersonalInfoRemote = new PersonalInfoRemote(profile);
        dataEmitter.onSetProfile(new DataCallback() {

            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetProfile_callback(response);

                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetProfile.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetProfile.getValue();

                    Logger.d(TAG, "doSyncBleData onSetProfile success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(mPersonalInfoRemote));

        syncProfileSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetProfile);
        if (!syncProfileSucc) {
            Logger.w(TAG, "doSyncBleData onSetProfile timeout");
        }

        syncProfileSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetProfile.getValue()) == SyncEventFlag.SyncEventSetProfile.getValue()) ? true : false;


        return syncProfileSucc;
    }

    /**
     * Sends the stored health settings as JSON. Returns true only if the health-settings succ bit
     * is set.
     */
    public boolean doSetHealthSettingsTask() {
        boolean syncSettingsSucc;
        SettingsInfo settingsInfo = SpApi.getSettingsInfo();
        dataEmitter.onSetHealthSettings(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetHealthSettings_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetHealthSettings.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetHealthSettings.getValue();

                    Logger.d(TAG, "doSyncBleData onSetHealthSettings success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(settingsInfo));
        syncSettingsSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetHealthSettings);
        if (!syncSettingsSucc) {
            Logger.w(TAG, "doSyncBleData onSetHealthSettings timeout");
        }

        syncSettingsSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetHealthSettings.getValue()) == SyncEventFlag.SyncEventSetHealthSettings.getValue()) ? true : false;

        return syncSettingsSucc;
    }

    /**
     * Sends the stored sports goal as JSON. Returns true only if the sports-goal succ bit is set.
     */
    public boolean doSetSportsGoalTask() {
        boolean syncSportsSucc;
        SportsInfo mSportsInfo = SpApi.getSportsInfo();
        dataEmitter.onSetSportsGoal(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSetSportsGoal_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventSetSportsGoal.getValue();

                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventSetSportsGoal.getValue();

                    Logger.d(TAG, "doSyncBleData onSetSportsGoal success finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag) + " start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));

                }
            }
        }, new Gson().toJson(mSportsInfo));
        syncSportsSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventSetSportsGoal);
        if (!syncSportsSucc) {
            Logger.w(TAG, "doSyncBleData onSetSportsGoal timeout");
        }
        syncSportsSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSetSportsGoal.getValue()) == SyncEventFlag.SyncEventSetSportsGoal.getValue()) ? true : false;

        return syncSportsSucc;
    }

    /**
     * Requests motion history between the stored motion cursor (infoOld) and the device's value
     * (devInfo). On success the stored cursor moves to the device's value.
     */
    public boolean doGetMotionHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncMotionSucc;
        // Both values are read before the request and sent as its range.
        final int old_motion = infoOld.getMotion();
        final int new_motion = devInfo.getMotion();
        dataEmitter.onGetMotionHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetMotionHistory_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetMotionHistory.getValue();

                // The motion cursor is saved from inside the callback. The save depends only on
                // this response, not on whether the wait below timed out.
                if (response.isLoadedSuccess()) {
                    infoOld.setMotion(devInfo.getMotion());
                    SpApi.updateDeviceTimeInfoToLocal(infoOld);
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetMotionHistory.getValue();


                }
            }
        }, old_motion, new_motion);
        syncMotionSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventGetMotionHistory);
        if (!syncMotionSucc) {
            Logger.w(TAG, "doSyncBleData onGetMotionHistory timeout");
        }
        syncMotionSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetMotionHistory.getValue()) == SyncEventFlag.SyncEventGetMotionHistory.getValue()) ? true : false;

        return syncMotionSucc;

    }

    /**
     * Requests health history between the stored and the device health cursors. On success the
     * stored cursor moves to the device's value.
     */
    public boolean doGetHealthHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncHealthSucc;
        final int old_health = infoOld.getHealth();
        final int new_health = devInfo.getHealth();
        dataEmitter.onGetHealthHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetHealthHistory_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetHealthHistory.getValue();

                // As with motion, the health cursor is saved in the callback on success,
                // independent of the wait result.
                if (response.isLoadedSuccess()) {
                    infoOld.setHealth(devInfo.getHealth());
                    SpApi.updateDeviceTimeInfoToLocal(infoOld);

                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetHealthHistory.getValue();


                }
            }
        }, old_health, new_health);
        // History transfers get 12000 to finish, against 1000 for the single settings and query
        // tasks.
        syncHealthSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetHealthHistory);
        if (!syncHealthSucc) {
            Logger.w(TAG, "doSyncBleData onGetHealthHistory timeout");
        }

        syncHealthSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetHealthHistory.getValue()) == SyncEventFlag.SyncEventGetHealthHistory.getValue()) ? true : false;

        return syncHealthSucc;

    }

    /**
     * Fetches the sleep summary and then the sleep detail for the range from the stored to the
     * device sleep cursor.
     */
    public boolean doGetSleepTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncSleepSucc = false;
        int old_sleep = infoOld.getSleep();
        int new_sleep = devInfo.getSleep();
        // Built once and sent with both the summary and the detail request, so both cover the same
        // range.
        final RequestTime time = new RequestTime(old_sleep, new_sleep);
        dataEmitter.onGetSleep(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSleep_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSleep.getValue();


                if (response.isLoadedSuccess()) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSleep.getValue();


                }
            }
        }, time.toJson());
        // The sleep summary gets 2000. The detail request below gets 12000.
        syncSleepSucc = check_wait_sync_finish(2000, SyncEventFlag.SyncEventGetSleep);
        if (!syncSleepSucc) {
            Logger.w(TAG, "doSyncBleData onGetSleep timeout");
        }
        syncSleepSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSleep.getValue()) == SyncEventFlag.SyncEventGetSleep.getValue()) ? true : false;
        // Detail is requested only after the summary succeeded.
        if (!syncSleepSucc)
            return syncSleepSucc;
        dataEmitter.onGetSleepDetail(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onGetSleepDetail_callback(response);
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetSleepDetail.getValue();
                if (response.isLoadedSuccess()) {

                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetSleepDetail.getValue();
                }
            }
        }, time.toJson());
        syncSleepSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetSleepDetail);
        if (!syncSleepSucc) {
            Logger.w(TAG, "doSyncBleData onGetSleepDetail timeout");
        }
        syncSleepSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetSleepDetail.getValue()) == SyncEventFlag.SyncEventGetSleepDetail.getValue()) ? true : false;

        // The sleep cursor is saved only when both summary and detail succeeded. A failure in
        // either leaves it unchanged, so the same range is requested again next time.
        if (syncSleepSucc) {
            infoOld.setSleep(devInfo.getSleep());
            SpApi.updateDeviceTimeInfoToLocal(infoOld);


        }
        return syncSleepSucc;
    }


    /**
     * Fetches the exercise list for the range from the stored to the device exercise cursor. For
     * each GPS-tracked exercise it then fetches the GPS history and removes it from the device. It
     * saves infoOld and posts an event only when the whole run succeeds.
     */
    public boolean doGetExerciseHistoryTask(final DeviceTimeInfo devInfo, final DeviceTimeInfo infoOld) {
        boolean syncExerciseSucc = false;
        int old_sport = infoOld.getExercise();
        int new_sport = devInfo.getExercise();
        dataEmitter.onGetExerciseHistory(new DataCallback(true) {
            @Override
            public void onCallback(BleResponse response) {
                // Kept in a field so the loop below can read the list after the wait.
                exerciseInfo = dataReceiver.onGetExerciseHistory_callback(response);
                Logger.i(TAG, "doBleEvent exercise size: " + exerciseInfo.getData().size());
                new_sync_request_finish_flag |= SyncEventFlag.SyncEventGetExerciseHistory.getValue();
                // Success here is judged by the response state rather than isLoadedSuccess, unlike
                // the other tasks.
                if (response.getResponseState() >= 8) {
                    new_sync_request_succ_flag |= SyncEventFlag.SyncEventGetExerciseHistory.getValue();
                }
            }
        }, old_sport, new_sport);


        syncExerciseSucc = check_wait_sync_finish(12000, SyncEventFlag.SyncEventGetExerciseHistory);
        if (!syncExerciseSucc) {
            Logger.w(TAG, "doSyncBleData onGetExerciseHistory timeout");
        }
        syncExerciseSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventGetExerciseHistory.getValue()) == SyncEventFlag.SyncEventGetExerciseHistory.getValue()) ? true : false;

        if (!syncExerciseSucc)
            return syncExerciseSucc;
        // Starts true, so an empty exercise list, or one with no GPS-tracked types, counts as
        // success and moves the stored cursor to the device's value.
        boolean syncExerciseDetailSucc = true;
        for (int i = 0; i < exerciseInfo.size(); i++) {
            // only exercise types that record GPS tracks need their GPS history fetched
            if (exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_WALK.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_WALK_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_RUN_CROSS.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_HIKING.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CLIMB.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CYCLE_OUTSIDE.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_CLIMB.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_SWIMMING.ordinal()
                    || exerciseInfo.getData().get(i).getType() == ExerciseType.EXERCISE_TYPE_SWIMMING_OUTSIDE.ordinal()
                    ) {

                RequestTime request_time = new RequestTime(exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());

                int sync_single_gps_retry = 3;
                int check_state = 0;
                // Makes at most 3 attempts per exercise. Only a timeout (-1) leads to another
                // attempt. A result of 2 ends the loop as success, and any other value ends it as
                // failure.
                for (; sync_single_gps_retry > 0; ) {
                    sync_single_gps_retry--;
                    // Called before each attempt, ahead of the GPS request.
                    updateExersiceGpsSyncState(1);

                    // Stored again before every attempt, retries included.
                    SpApi.setObj("gps_time", request_time);
                    // This callback sets no sync flag. Whether the fetch worked is read only from
                    // check_state below.
                    dataEmitter.onGetGpsHistory(new DataCallback() {
                        @Override
                        public void onCallback(BleResponse response) {
                            dataReceiver.onGetGpsHistory_callback(response);
                        }
                    }, exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());

                    check_state = check_wait_gps_sync_finish(6000);
                    if (check_state == 2) {
                        syncExerciseDetailSucc = true;
                        break;
                    } else if (check_state == -1) { //timeout

                        Logger.w(TAG, "doSyncBleData onGetGpsHistory fail retry sync_single_gps_retry=" + sync_single_gps_retry);

                        syncExerciseDetailSucc = false;
                    } else {
                        Logger.i(TAG, "doSyncBleData onGetGpsHistory fail check_state=" + check_state);

                        syncExerciseDetailSucc = false;
                        break;
                    }
                }

                if (check_state == 2) {
                    Logger.i(TAG, "doSyncBleData onGetGpsHistory success sync_single_gps_retry=" + sync_single_gps_retry);

                } else {
                    // Stops at the first exercise whose GPS fetch did not reach state 2. Later
                    // exercises are not visited, and the failure flag keeps the cursor from being
                    // saved.
                    break;
                }


                // GPS data is removed from the device only after its fetch reached state 2.
                dataEmitter.onRemoveGpsHistory(new DataCallback() {
                    @Override
                    public void onCallback(BleResponse response) {
                        dataReceiver.onRemoveGpsHistory_callback(response);
                        new_sync_request_finish_flag |= SyncEventFlag.SyncEventRemoveGpsHistory.getValue();
                        if (response.isLoadedSuccess()) {
                            new_sync_request_succ_flag |= SyncEventFlag.SyncEventRemoveGpsHistory.getValue();


                        }
                    }
                }, exerciseInfo.getData().get(i).getSt(), exerciseInfo.getData().get(i).getEt());
                // If removal does not finish in time, the loop stops with the cursor at the
                // previous exercise.
                syncExerciseSucc = check_wait_sync_finish(1000, SyncEventFlag.SyncEventRemoveGpsHistory);
                if (!syncExerciseSucc) {
                    Logger.w(TAG, "doSyncBleData onRemoveGpsHistory timeout");
                    break;
                }

                syncExerciseSucc = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventRemoveGpsHistory.getValue()) == SyncEventFlag.SyncEventRemoveGpsHistory.getValue()) ? true : false;


                if (syncExerciseSucc) {

                    // Moves the cursor just past this exercise. An end of 5000 gives 5001, so a
                    // later request starts after it.
                    infoOld.setExercise(((int) exerciseInfo.getData().get(i).getEt()) + 1);
                } else {
                    Logger.w(TAG, "doSyncBleData onRemoveGpsHistory fail");
                    break;

                }
            } else {
                // Exercises without a GPS track need no fetch, so the cursor simply moves past
                // them.
                infoOld.setExercise(((int) exerciseInfo.getData().get(i).getEt()) + 1);
            }
        }

        // On success the cursor jumps to the device's exercise value. This overrides the per-item
        // end+1 values set in the loop.
        if (syncExerciseDetailSucc) {
            infoOld.setExercise(devInfo.getExercise());
            syncExerciseSucc = true;


        } else {
            Logger.w(TAG, "doSyncBleData syncExerciseDetailSucc=" + syncExerciseDetailSucc);
            syncExerciseSucc = false;
        }
        if(syncExerciseSucc){
            SpApi.updateDeviceTimeInfoToLocal(infoOld);
            vm.setBleEvent(new BleEvent(70,254));
        }
        return syncExerciseSucc;

    }
}
