/*
 * Tracks the app's activities through Application lifecycle callbacks, keeping a stack of created
 * activities and a counter of started plus resumed ones. The callbacks drive two shared flags.
 * isAppInFront flips when the counter leaves or returns to zero. isAppInResume turns on as soon as
 * an activity resumes, but turns off only 30 seconds after the app hides, through a delayed
 * handler message. Each flag change is announced as a local broadcast. When the last tracked
 * activity is removed, the status is reset and Destroy is called; AppExit finishes everything
 * before ending the process.
 */
package com.jalberio.wear.phone.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.ui.activity.CrashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = AppManager.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Counts onActivityStarted and onActivityResumed calls minus paused and stopped ones, so one
     * visible, resumed activity gives 2.
     */
    private volatile int mAppForeground = 0;

    /** =================获取app运行状态 Start ============================================================ */
    private static boolean isAppInFront = false;
    /**
     * Shared through the static getters; it becomes true as soon as an activity resumes and
     * returns to false only through setAppInResumeStatus(false), called either by the delayed
     * handler message or when all activities finish.
     */
    private static boolean isAppInResume = false;


    /** ======================app running Start ==================================*/
    private static final int CURRENT_APP_RUN_START = 1;
    private static final int CURRENT_APP_RUN_STOP = 2;
    private static final int CURRENT_APP_STATUS_FINISH = 0;
    private static final int CURRENT_APP_STATUS_IN_FRONT = 1;
    private static final int CURRENT_APP_STATUS_HIDE = -1;
    /**
     * Last value passed to updateAppRunInFrontStatus; it is read only by that method's log line.
     */
    private int AppRunInFrontStatus = CURRENT_APP_STATUS_FINISH;
    /**
     * Created in the constructor; the no-argument Handler binds to the Looper of the thread that
     * first calls getAppManager, and that thread runs the delayed stop message and every posted
     * callback.
     */
    private Handler mHandle = null;
    private boolean mAppCurrentStatusIsStarted = false;

    /**
     * Only CURRENT_APP_RUN_STOP is handled: it clears the resume flag and broadcasts, 30 seconds
     * after the app went to the background, unless a resume removed the message first.
     */
    class AppManagerHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CURRENT_APP_RUN_STOP:
                    setAppInResumeStatus(false);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Process id recorded when an activity is added to an empty stack; isActivityForeground
     * compares it with the calling process.
     */
    private int mUiPid = 0;

    public static boolean isAppRunInFront() {
        Logger.d(TAG, "isAppRunInFront =" + isAppInFront);
        return isAppInFront;
    }

    public static boolean isAppInResumeStatus() {
        Logger.d(TAG, "isAppInResumeStatus =" + isAppInResume);
        return isAppInResume;
    }

    public static void setAppInResumeStatus(boolean isAppInResume) {
        Logger.d(TAG, "setAppInResumeStatus = " + isAppInResume);
        AppManager.isAppInResume = isAppInResume;
        sendBroadcastAppStatusChange();
    }

    /**
     * Values above zero (in front) cancel any pending stop message and set the resume flag only if
     * it is not already set, so repeated resumes broadcast once. Zero or below (finished or
     * hidden) schedule the stop message in 30 seconds while the flag is set. Example: a pause at 0
     * s schedules the stop, and a resume at 10 s removes it, so the flag never drops.
     */
    private void updateAppRunInFrontStatus(int status) {
        Logger.d(TAG, "updateAppRunInFrontStatus isAppInFront=" + isAppInFront + " current=" + status + " AppRunInFrontStatus=" + AppRunInFrontStatus);
        if (status > CURRENT_APP_STATUS_FINISH) {
            mHandle.removeMessages(CURRENT_APP_RUN_STOP);
            mAppCurrentStatusIsStarted = isAppInResumeStatus();
            if (!mAppCurrentStatusIsStarted) {
                setAppInResumeStatus(true);
            }
        }else{
            mAppCurrentStatusIsStarted = isAppInResumeStatus();
            if (mAppCurrentStatusIsStarted) {
                // 进入后台30秒后，标记为非resume状态
                mHandle.sendEmptyMessageDelayed(CURRENT_APP_RUN_STOP,30*1000);
            }
        }
        AppRunInFrontStatus = status;
    }

    /**
     * Local broadcasts stay inside this process; receivers read the current resume flag from the
     * extra.
     */
    private static void sendBroadcastAppStatusChange() {
        Logger.d(TAG, "sendBroadcastAppStatusChange");
        Intent intent =new Intent("action.com.jalberio.wear.phone.common.lu01.app_run_status_change");
        intent.setPackage("com.jalberio.wear.phone");
        intent.putExtra("extra.is_app_in_resume",isAppInResume);
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
    }

    /**
     * Sent only when the started/stopped count crosses zero, carrying the new front state.
     */
    private static void sendBroadcastAppRunFrontChange(boolean state) {
        Logger.d(TAG, "sendBroadcastAppRunFrontChange isFront=" + state);
        Intent intent =new Intent("action.com.jalberio.wear.phone.common.lu01.app_run_front_change");
        intent.setPackage("com.jalberio.wear.phone");
        intent.putExtra("extra.is_app_in_front",state);
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
    }

    /** =================获取app运行状态 End ============================================================ */

        // 单例模式
        private static AppManager instance;
        // 使用栈先进后出
        private static Stack<Activity> activityStack = new Stack<>();
        // 记录当前的Activity
        private static Activity currentActivity = null;
        private Context mContext;

        /**
         * App.getInstance() must already be set before the first getAppManager call.
         */
        private AppManager() {
            mContext = App.getInstance().getApplicationContext();
            mHandle = new AppManagerHandle();
        }

        /**
         * Creates the single instance lazily; synchronized so that concurrent first calls create
         * only one.
         */
        public static synchronized AppManager getAppManager() {
            if (instance == null) {
                instance = new AppManager();
            }
            return instance;
        }

        /**
         * Called for every created activity. An empty stack is treated as a fresh start: the
         * status goes through the finished path, which schedules the stop message if the resume
         * flag is still set, and the UI process id is recorded.
         */
        private void addActivity(final Activity activity) {
            if (activityStack.size() == 0) {
                updateAppRunInFrontStatus(CURRENT_APP_STATUS_FINISH);
                mUiPid = android.os.Process.myPid();
            }
            activityStack.add(activity);
        }

        /**
         * Returns the most recently created activity still in the stack, which need not be the one
         * on screen; returns null when the stack is empty.
         */
        public static Activity lastActivity() {
            if (activityStack.size() > 0) {
                return activityStack.lastElement();
            }
            return null;
        }

        /**
         * currentActivity is the last one started; it is returned only while it is still in the
         * stack, so an activity that was removed is never handed out.
         */
        public static Activity currentActivity() {
            if (activityStack.size() > 0 && activityStack.contains(currentActivity)) {
                return currentActivity;
            }
            return null;
        }

        public void finishActivity() {
            finishActivity(currentActivity());
        }

        /**
         * Removes the activity and finishes it unless it is already finishing. The app-wide
         * teardown runs only when this removal empties the stack; a second call for the same
         * activity removes nothing, so the teardown does not repeat.
         */
        private void finishActivity(Activity activity) {
            if (activity != null) {
                boolean removed = activityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                if (removed && activityStack.size() == 0) {
                    updateAppRunInFrontStatus(CURRENT_APP_STATUS_FINISH);
                    setAppInResumeStatus(false);
                    Destroy.onActivityDestroy(mContext);
                }
            }
        }
    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时移除元素
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Finishes every stacked activity that is not already finishing or destroyed, then clears
        // the stack and runs the teardown unconditionally, even if the stack was already empty.
        Logger.e(TAG, "finishAllActivity " + activityStack.size());
        int i = 0;
        int size = activityStack.size();
        for (i = 0; i < size; i++) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        // After the clear, the later onActivityDestroyed calls for these activities remove nothing
        // and do not repeat the teardown.
        activityStack.clear();
        updateAppRunInFrontStatus(CURRENT_APP_STATUS_FINISH);
        setAppInResumeStatus(false);
        Destroy.onActivityDestroy(App.getInstance());
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context ctx) {
        // The order matters: activities are finished and the status is reset before background
        // processes are killed, callbacks are unregistered and the process exits. Any exception
        // stops the sequence at that point, is printed, and leaves the process running.
        Logger.e(TAG, "AppExit");
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(ctx.getPackageName());
            App.getInstance().unregisterActivityLifecycleCallbacks(getAppManager());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFinishActivity() {
        Logger.e(TAG, "startFinishActivity");
        Intent intent = new Intent();
        intent.setClass(mContext, CrashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * True when the top task's top activity class name begins with this package name; false if
     * either value is unknown.
     */
    public boolean isRunningForeground(Context context) {
        String packageName = getPackageName(context);
        String topActivityClassName = getTopActivityName(context);
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * In the process that recorded mUiPid, the answer comes from the stack and the counter. Static
     * fields are per process, so any other process only checks whether a process named after the
     * package is running.
     */
    public boolean isActivityForeground() {
        boolean result = false;
        if (mUiPid == android.os.Process.myPid()) {
            if (activityStack.size() > 0) {
                if (mAppForeground > 0) {
                    result = true;
                }
            }
        } else {
            int pid = getProcessPid(mContext, getPackageName(mContext));
            if (pid > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null when no running process has the given pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Matches by exact process name and returns 0 when nothing matches.
     */
    public static int getProcessPid(Context context, String processName) {
        String prcProcess = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            prcProcess = appProcess.processName;
            if (processName.equals(prcProcess)) {
                return appProcess.pid;
            }
        }
        return 0;
    }

    /**
     * Looks only at the top task; returns null if the list is null or empty.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            return (runningTaskInfos.get(0).topActivity).getClassName();
        } else {
            return null;
        }
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.v(TAG, "onActivityCreated mAppForeground=" + mAppForeground + " act=" + activity);
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before the increment, so only the move from 0 to 1 marks the app as in front and
        // broadcasts.
        if (mAppForeground == 0) {
            isAppInFront = true;
            sendBroadcastAppRunFrontChange(true);
        }
        mAppForeground ++;
        Logger.v(TAG, "onActivityStarted mAppForeground=" + mAppForeground + " act=" + activity);
        // Recorded on start, not on resume, and never cleared here; currentActivity() filters it
        // by stack membership.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Second increment for each activity, paired with the decrement in onActivityPaused.
        mAppForeground ++;
        Logger.i(TAG, "onActivityResumed mAppForeground=" + mAppForeground + " act=" + activity);
        updateAppRunInFrontStatus(CURRENT_APP_STATUS_IN_FRONT);

        // Every registered callback is posted again, with a 3-second delay, on each resume, so two
        // resumes within 3 seconds run it twice.
        if (onResumeCallbackList != null && onResumeCallbackList.size() > 0) {
            if (mHandle != null)
                for (Runnable runn : onResumeCallbackList) {
                    mHandle.postDelayed(runn, 3 * 1000);
                }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mAppForeground --;
        Logger.i(TAG, "onActivityPaused mAppForeground=" + mAppForeground + " act=" + activity);
        // Hiding schedules the delayed stop, and a resume within 30 seconds cancels it.
        updateAppRunInFrontStatus(CURRENT_APP_STATUS_HIDE);

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mAppForeground --;
        Logger.v(TAG, "onActivityStopped mAppForeground=" + mAppForeground + " act=" + activity);
        // Checked after the decrement, so the app leaves the front only when the count returns to
        // zero.
        if (mAppForeground == 0) {
            isAppInFront = false;
            sendBroadcastAppRunFrontChange(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.v(TAG, "onActivitySaveInstanceState mAppForeground=" + mAppForeground + " act=" + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.v(TAG, "onActivityDestroyed mAppForeground=" + mAppForeground + " act=" + activity);
        // Finishing activities go through the same removal, so the stack and status stay in
        // step. Destroys by the system only leave the stack.
        if (activity.isFinishing()) {
            finishActivity(activity);
        } else {
            activityStack.remove(activity);
        }
    }

    /**
     * Created on the first add; duplicates are kept, and each entry stays until it is removed.
     */
    private List<Runnable> onResumeCallbackList;
    public void addResumeCallback(Runnable callback) {
        if (onResumeCallbackList == null) {
            onResumeCallbackList = new ArrayList<>();
        }
        onResumeCallbackList.add(callback);
    }

    /**
     * Removes one occurrence; a copy already posted to the handler still runs.
     */
    public void removeResumeCallback(Runnable callback) {
        if (onResumeCallbackList != null) {
            onResumeCallbackList.remove(callback);
        }
    }

    public void post(Runnable runn) {
        if (mHandle != null) {
            this.mHandle.post(runn);
        }
    }

    /**
     * Ignored when the runnable is null; the delay is in milliseconds.
     */
    public void postDelayed(Runnable runn, int delay) {
        if (mHandle != null && runn != null) {
            this.mHandle.postDelayed(runn, delay);
        }
    }
}
