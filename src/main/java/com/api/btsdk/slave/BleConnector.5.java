package com.api.btsdk.slave;
import android.location.Location;
import android.os.PowerManager;
import com.api.btsdk.executor.JobExecutorBleWork;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.spec.DataCallback;
import com.api.btsdk.spec.DataEmitter;
import com.api.btsdk.spec.DataReceiver;
import com.api.btsdk.spec.SyncEventFlag;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceTimeInfo;
import com.api.btsdk.store.entiy.TimeInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.util.CalendarUtil;
import com.api.btsdk.util.OkHttpUtil;
import java.io.IOException;

public class BleConnector {
    private final static String TAG = BleConnector.class.getSimpleName();
    /**
     * Wall-clock milliseconds of the last sync of type TYPE_CROSS_DAY or larger, shared by all
     * instances.
     */
    private static long lastCrossDaySyncTimestamp = 0;

    /**
     * Each value sets every bit of the one before it (1, 3, 7, 15, 31, 63), so a step gated on
     * type X also runs for every type with a larger value; TYPE_BIND runs every gated step, and
     * TYPE_WATCH_REPORT runs only the ungated ones.
     */
    public enum SyncBleType {
        TYPE_WATCH_REPORT(1),
        TYPE_USER_REFRESH(3), //0000 0011
        TYPE_BG_TO_FRONT(7), //0000 0111
        TYPE_CROSS_DAY(15), //0000 1111
        TYPE_LOGIN(31), //0001 1111
        TYPE_BIND(63); //0011 1111

        // 定义一个私有的构造函数
        private SyncBleType(int value) {
            this.value = value;
        }

         // 每个变量都有一个相应的int值
         private final int value;
         
         // 定义公有函数获取相关信息
         public int getValue() {
            return value;
         }
    }

    /**
     * One bit per SyncEventFlag: finish marks a response of any kind, succ marks a loaded
     * response.
     */
    static volatile int old_sync_request_start_flag = 0;
    static volatile int new_sync_request_finish_flag = 0;
    static volatile int new_sync_request_succ_flag = 0;
    BLeGattService service;
    BleHandler mBleHandler;
    PowerManager.WakeLock bleSyncWakeLock;
    private DeviceViewModel vm;
    private final DataEmitter dataEmitter;

    private final DataReceiver dataReceiver;
    String todayWeather = null;
    String dailyWeather = null;
    int weather_update_state = 0;
    int agps_update_state = 0;

    /**
     * Sends today's weather, then daily weather, and waits on each. Returns true only if both
     * sends succeed, and only then stores the send time.
     */
    public boolean doSyncSendWeatherTask(DeviceTimeInfo watch_deviceTimeInfo, DeviceTimeInfo cp_deviceTimeInfo) {
        dataEmitter.onSyncSendTodayWx(new DataCallback() {
        
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSyncSendTodayWx_callback(response);
                // The finish bit is set for any response, and the success bit only for a loaded
                // response. The wait below checks only the finish bit.
                new_sync_request_finish_flag = new_sync_request_finish_flag | SyncEventFlag.SyncEventSyncSendTodayWx.getValue();
                if (response.isLoadedSuccess()) {
                    Logger.d(TAG, "doSyncBleData onSyncSendTodayWx success");
                    new_sync_request_succ_flag = new_sync_request_succ_flag | SyncEventFlag.SyncEventSyncSendTodayWx.getValue();
                }
            }
        }, todayWeather);
        // A timeout is only logged; the outcome is read from the success flag below.
        if (!check_wait_sync_finish(1000, SyncEventFlag.SyncEventSyncSendTodayWx)) {
            Logger.w(TAG, "doSyncBleData onSyncSendTodayWx timeout");
        }


        // A success callback that arrives after the wait has ended is not seen here, and the step
        // counts as failed.
        boolean weather_update_ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSyncSendTodayWx.getValue()) == SyncEventFlag.SyncEventSyncSendTodayWx.getValue());
        if (!weather_update_ret) {
            return weather_update_ret;
        }
        // Daily weather is sent only after today's weather has succeeded.
        dataEmitter.onSyncSendWX(new DataCallback() {
            @Override
            public void onCallback(BleResponse response) {
                dataReceiver.onSyncSendWX_callback(response);
                new_sync_request_finish_flag = new_sync_request_finish_flag | SyncEventFlag.SyncEventSyncSendWX.getValue();
                if (response.isLoadedSuccess()) {
                    Logger.d(TAG, "doSyncBleData onSyncSendWX success");
                    new_sync_request_succ_flag = new_sync_request_succ_flag | SyncEventFlag.SyncEventSyncSendWX.getValue();
                }
            }
        }, dailyWeather);
        if (!check_wait_sync_finish(1000, SyncEventFlag.SyncEventSyncSendWX)) {
            Logger.w(TAG, "doSyncBleData onSyncSendWX timeout");
        }

        weather_update_ret = ((new_sync_request_succ_flag & SyncEventFlag.SyncEventSyncSendWX.getValue()) == SyncEventFlag.SyncEventSyncSendWX.getValue());
        if (weather_update_ret) {
            // Stored as epoch seconds in the phone-side copy, which is then stored locally.
            cp_deviceTimeInfo.setWeather((int) (System.currentTimeMillis() / 1000L));
            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
        }
        return weather_update_ret;
    }

    boolean doSyncBleData(SyncBleType syncType) {
        Logger.i(TAG, "doSyncBleData start syncType=" + syncType.getValue());
        // The flag words are static and shared by all instances; they are cleared at the start and
        // at every exit so bits from an earlier sync cannot count as success.
        old_sync_request_start_flag = 0;
        new_sync_request_finish_flag = 0;
        new_sync_request_succ_flag = 0;
        // Acquired only when not held and released only when held, so a lock already held by the
        // caller is not acquired again.
        if (bleSyncWakeLock != null && !bleSyncWakeLock.isHeld()) {
            bleSyncWakeLock.acquire();
        }
        boolean isSyncSucc = true;
        DeviceState deviceState = vm.getDeviceState().getValue();
        // A UI state already at 1 is dropped to 0 first, so this sync always goes from 0 to 1.
        if (deviceState.uiEquals(1)) {
            vm.setDeviceUiState(0);
        }
        vm.setDeviceUiState(1);
        if (!isLogin()) {
            isSyncSucc = false;
        } else {
            // each task gets up to 3 attempts; retryLeft < 0 means every attempt failed
            int retryLeft = 3;
            // The (value & X) == X test means "syncType is X or larger". With TYPE_LOGIN, 31 & 7 =
            // 7 passes; with TYPE_USER_REFRESH, 3 & 7 = 3 fails.
            if ((syncType.getValue() & SyncBleType.TYPE_BG_TO_FRONT.getValue()) == SyncBleType.TYPE_BG_TO_FRONT.getValue() && isLogin()) {
                // Attempts run with retry at 2, 1 and 0. Success stores 2, 1 or 0 in retryLeft;
                // three failures store -1. A logout breaks out with retry still >= 0, so it never
                // looks like a failure here.
                int retry = 3;
                do {
                    retry = retry - 1;
                    if (retry >= 0 && isLogin() && !doGetBatteryInfoTask()) {
                        continue;
                    }
                    retryLeft = retry;
                    break;
                } while (true);
            }
            // retryLeft is still 3 when the battery step was skipped, so only three failed battery
            // attempts stop the sync here.
            if (retryLeft >= 0) {
                if ((syncType.getValue() & SyncBleType.TYPE_BG_TO_FRONT.getValue()) == SyncBleType.TYPE_BG_TO_FRONT.getValue() && isConnected()) {
                    int retry = 3;
                    do {
                        retry = retry - 1;
                        if (retry >= 0 && isLogin() && !doGetMotionCurrentTask()) {
                            continue;
                        }
                        retryLeft = retry;
                        break;
                    } while (true);
                }
                if ((syncType.getValue() & SyncBleType.TYPE_USER_REFRESH.getValue()) == SyncBleType.TYPE_USER_REFRESH.getValue() && isConnected()) {
                    int retry = 3;
                    do {
                        retry = retry - 1;
                        if (retry >= 0 && isLogin() && !doDeviceGetSyncTimeTask()) {
                            continue;
                        }
                        retryLeft = retry;
                        break;
                    } while (true);
                }
                DeviceTimeInfo watch_deviceTimeInfo = SpApi.getCacheDeviceTimeInfo();
                DeviceTimeInfo cp_deviceTimeInfo = SpApi.getCpDeviceTimeInfo();
                Logger.i(TAG, "doSyncBleData watch agps=" + watch_deviceTimeInfo.getAgps() + " health=" + watch_deviceTimeInfo.getHealth() + " exer=" + watch_deviceTimeInfo.getExercise() + " weather=" + watch_deviceTimeInfo.getWeather() + " sleep=" + watch_deviceTimeInfo.getSleep() + " motion=" + watch_deviceTimeInfo.getMotion() + " alarm=" + watch_deviceTimeInfo.getAlrm() + " time=" + watch_deviceTimeInfo.getTime() + " dump=" + watch_deviceTimeInfo.getDump());
                Logger.i(TAG, "doSyncBleData phone agps=" + cp_deviceTimeInfo.getAgps() + " health=" + cp_deviceTimeInfo.getHealth() + " exer=" + cp_deviceTimeInfo.getExercise() + " weather=" + cp_deviceTimeInfo.getWeather() + " sleep=" + cp_deviceTimeInfo.getSleep() + " motion=" + cp_deviceTimeInfo.getMotion() + " alarm=" + cp_deviceTimeInfo.getAlrm() + " time=" + cp_deviceTimeInfo.getTime() + " dump=" + cp_deviceTimeInfo.getDump());
                // retryLeft holds the result of whichever of the motion and sync-time steps ran
                // last; either one failing three times ends up in the failure branch below.
                if (retryLeft >= 0) {
                    // The time is also set for lighter sync types whenever the watch reports a
                    // time flag of 1.
                    if (((syncType.getValue() & SyncBleType.TYPE_USER_REFRESH.getValue()) == SyncBleType.TYPE_USER_REFRESH.getValue() || watch_deviceTimeInfo.getTime() == 1) && isLogin()) {
                        // From here on, the retry loops do not touch retryLeft or isSyncSucc, so a
                        // step that fails all three attempts does not fail the sync.
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetTimeTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetDialInfoTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isConnected()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetSettingTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetClockListTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_LOGIN.getValue()) == SyncBleType.TYPE_LOGIN.getValue() && isLogin()
                            && SpApi.getDeviceInfo().isSupportJsAppStore()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetJsAppListTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetProfileTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isLogin()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetHealthSettingsTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    if ((syncType.getValue() & SyncBleType.TYPE_BIND.getValue()) == SyncBleType.TYPE_BIND.getValue() && isConnected()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doSetSportsGoalTask()) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    // The location and weather download is started here, before the history
                    // transfers, so it overlaps them; its result is only polled after send(40).
                    if (isLogin() && isNeedUpdateWeather(syncType.getValue(), watch_deviceTimeInfo.getWeather(), cp_deviceTimeInfo.getWeather())) {
                        //sync weather
                        weather_update_state = 1;
                        // The callback reports progress only through weather_update_state (2
                        // location received, 3 today fetched, 4 both fetched, -1 no location or no
                        // today data, -2 no daily data) and through todayWeather and dailyWeather.
                        new LocationController(service, mBleHandler, new IGetLocCallback() {

                            @Override
                            public void onGetLocation(Location location) {
                                weather_update_state = 2;
                                SpApi.getDeviceInfo();
                                TimeInfo timeInfo = new TimeInfo();
                                if (location == null) {
                                    Logger.e(TAG, "onGetLocation fail location is null");
                                    weather_update_state = -1;
                                    return;
                                }
                                Logger.d(TAG, "weather onGetLocation location=" + location);                                    
                                try {
                                     // An IOException is only printed; the null check below is
                                     // what marks the failure.
                                     todayWeather = OkHttpUtil.single().httpGet(String.format(LocationController.hourlyUrl, location.getLatitude(), location.getLongitude(), timeInfo.getLang()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Logger.i(TAG, "todayWeather=" + todayWeather);
                                if (todayWeather == null) {
                                    weather_update_state = -1;
                                    return;
                                }
                                weather_update_state = 3;                            
                                try {
                                    dailyWeather = OkHttpUtil.single().httpGet(String.format(LocationController.dailyUrl, location.getLatitude(), location.getLongitude(), timeInfo.getLang()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Logger.i(TAG, "dailyWeather=" + dailyWeather);
                                if (dailyWeather == null) {
                                    weather_update_state = -2;
                                    return;
                                }
                                
                                weather_update_state = 4;
                            }
                        });
                    }
                    // agps_update_state is cleared before the decision, so a value left by an
                    // earlier run cannot satisfy the wait below.
                    agps_update_state = 0;
                    // The download runs on the BLE job executor; the wait below treats 6 as ready
                    // and any negative value as a download error.
                    if (isLogin() && isNeedUpdateAgps(syncType.getValue(), watch_deviceTimeInfo.getAgps(), cp_deviceTimeInfo.getAgps())) {
                        agps_update_state = 1;
                        JobExecutorBleWork.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                onLoadAGpsFromRemote();
                            }
                        });
                    }

                    // Alarm and barometer stamps are copied from the watch without any transfer,
                    // and each change is stored at once.
                    if (watch_deviceTimeInfo.getAlrm() != cp_deviceTimeInfo.getAlrm()) {
                        cp_deviceTimeInfo.setAlrm(watch_deviceTimeInfo.getAlrm());
                        SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                    }

                    if (watch_deviceTimeInfo.getBaro() != cp_deviceTimeInfo.getBaro()) {
                        cp_deviceTimeInfo.setBaro(watch_deviceTimeInfo.getBaro());
                        SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                    }

                    // The motion stamp is in seconds and is scaled to milliseconds as a long;
                    // 1,700,000,000 s becomes 1,700,000,000,000 ms, which would overflow an int.
                    if (isLogin() && CalendarUtil.isAcrossDay(watch_deviceTimeInfo.getMotion() * 1000L, System.currentTimeMillis())) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetMotionHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    // Health, sleep and exercise history are fetched only when the watch stamp
                    // differs from the phone's cached stamp.
                    if (isLogin() && watch_deviceTimeInfo.getHealth() != cp_deviceTimeInfo.getHealth()) {
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetHealthHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if (isLogin() && watch_deviceTimeInfo.getSleep() != cp_deviceTimeInfo.getSleep()) {
                        //sleep
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetSleepTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }

                    if (isLogin() && watch_deviceTimeInfo.getExercise() != cp_deviceTimeInfo.getExercise()) {
                        //exercise
                        int retry = 3;
                        do {
                            retry = retry - 1;
                            if (retry >= 0 && isLogin() && !doGetExerciseHistoryTask(watch_deviceTimeInfo, cp_deviceTimeInfo)) {
                                continue;
                            }
                            break;
                        } while (true);
                    }
                    send(40);
                    // Polls every 10 ms with a budget of 1000, about 10 s of sleeping before
                    // giving up. A state of 1 to 3 means the download is still running.
                    if (weather_update_state > 0) {
                        boolean weather_update_ret = false;
                        int weather_wait_timeout = 1000;
                        do {
                            // weather_update_ret starts as true, so if the device is logged out
                            // before the first send attempt, this step does not fail the sync.
                            if (weather_update_state == 4) {
                                weather_update_ret = true;
                                int retry = 3;
                                do {
                                    retry--;
                                    if (retry < 0 || !isLogin()) {
                                        break;
                                    }
                                    weather_update_ret = doSyncSendWeatherTask(watch_deviceTimeInfo, cp_deviceTimeInfo);
                                    if (weather_update_ret) {
                                        break;
                                    }
                                } while (true);
                                break;
                            } else if (weather_update_state < 0) {
                                weather_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync weather error weather_update_state=" + weather_update_state);
                                break;
                            }

                            weather_wait_timeout--;
                            if (weather_wait_timeout < 0) {
                                weather_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync weather timeout weather_update_state=" + weather_update_state + " weather_wait_timeout=" + weather_wait_timeout);
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (true);

                        // A weather failure ends the sync right away, skipping AGPS, dump and the
                        // cross-day steps. It does the same cleanup as the normal exit: UI state
                        // 0, flags cleared, wake lock released.
                        if (!weather_update_ret) {
                            Logger.e(TAG, "doSyncBleData sync weather weather_update_ret=" + weather_update_ret);
                            isSyncSucc = false;
                            Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
                            Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
                            Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
                            vm.setDeviceUiState(0);
                            Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);

                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;
                            if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
                                bleSyncWakeLock.release();
                            }
                            return isSyncSucc;
                        }
                    }
                    // Cleared only after the weather step, so the next sync starts with no weather
                    // text and no pending state.
                    weather_update_state = 0;
                    todayWeather = null;
                    dailyWeather = null;
                    // Same polling as for weather, but with a budget of 2000, about 20 s of
                    // sleeping.
                    if (agps_update_state > 0) {
                        boolean agps_update_ret = false;
                        int agps_wait_timeout = 2000;
                        do {
                            if (agps_update_state == 6) {
                                agps_update_ret = sendAgpsToWatchTaskRun();
                                break;
                            } else if (agps_update_state < 0) {
                                agps_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync agps download error agps_update_state=" + agps_update_state);
                                break;
                            }

                            agps_wait_timeout--;
                            if (agps_wait_timeout < 0) {
                                agps_update_ret = false;
                                Logger.e(TAG, "doSyncBleData sync agps timeout wait download agps_update_state=" + agps_update_state + " agps_wait_timeout=" + agps_wait_timeout);
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (true);

                        if (agps_update_ret) {
                            // Stored as epoch seconds, the same unit the watch stamps use.
                            cp_deviceTimeInfo.setAgps((int) (System.currentTimeMillis() / 1000L));
                            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                        } else {
                            Logger.e(TAG, "doSyncBleData sync agps agps_update_ret=" + agps_update_ret);
                            isSyncSucc = false;
                            Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
                            Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
                            Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
                            vm.setDeviceUiState(0);
                            Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);

                            old_sync_request_start_flag = 0;
                            new_sync_request_finish_flag = 0;
                            new_sync_request_succ_flag = 0;
                            if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
                                bleSyncWakeLock.release();
                            }
                            return isSyncSucc;
                        }
                    }
                    agps_update_state = 0;
                    // A failed dump transfer is only logged; cp dump is reset to 0 only after
                    // success.
                    if (isLogin() && watch_deviceTimeInfo.getDump() != 0) {
                        //dump
                        boolean isSuccGetDumpBin = getDumpFilesTaskRun();
                        if (isSuccGetDumpBin) {
                            cp_deviceTimeInfo.setDump(0);
                            SpApi.updateDeviceTimeInfoToLocal(cp_deviceTimeInfo);
                        } else {
                            Logger.e(TAG, "doSyncBleData isSuccGetDumpBin=" + isSuccGetDumpBin);
                        }
                    }

                    if (!SpApi.isSampleLand()) {
                        SpApi.setLand();
                    }
                    // Recorded in milliseconds for TYPE_CROSS_DAY, TYPE_LOGIN and TYPE_BIND alike.
                    if ((syncType.getValue() & SyncBleType.TYPE_CROSS_DAY.getValue()) == SyncBleType.TYPE_CROSS_DAY.getValue()) {
                        lastCrossDaySyncTimestamp = System.currentTimeMillis();
                    }

                    if ((syncType.getValue() & SyncBleType.TYPE_CROSS_DAY.getValue()) == SyncBleType.TYPE_CROSS_DAY.getValue()
                            && isConnected()) {
                        mBleHandler.sendEmptyMessage(38);
                    }
                } else {
                    Logger.i(TAG, "doSyncBleData fail for get doDeviceGetSyncTimeTask fail");
                    isSyncSucc = false;
                }
            } else {
                Logger.i(TAG, "doSyncBleData fail for get doGetBatteryInfoTask fail");
                isSyncSucc = false;
            }
        }
        // Common exit: every return path must set the UI state back to 0, clear the three flag
        // words and release the wake lock.
        Logger.d(TAG, "ready succ_sync_flag=" + Integer.toBinaryString(new_sync_request_succ_flag));
        Logger.d(TAG, "ready finish_sync_flag=" + Integer.toBinaryString(new_sync_request_finish_flag));
        Logger.d(TAG, "ready start_sync_flag=" + Integer.toBinaryString(old_sync_request_start_flag));
        vm.setDeviceUiState(0);
        Logger.i(TAG, "doSyncBleData finish isSyncSucc=" + isSyncSucc);
        old_sync_request_start_flag = 0;
        new_sync_request_finish_flag = 0;
        new_sync_request_succ_flag = 0;
        if (bleSyncWakeLock != null && bleSyncWakeLock.isHeld()) {
            bleSyncWakeLock.release();
        }

        return isSyncSucc;
    }
}
