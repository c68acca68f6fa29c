/*
 * Installs itself as the process-wide handler for uncaught exceptions. Each crash, with device
 * information, is written to a timestamped file, that file is echoed to the log, and the exception
 * is passed on to the handler installed before this one. init must run first: it stores the
 * context, captures the previous handler and collects the device info that the writing step reads.
 * A separate per-key counter in shared preferences lets callers count crashes per app version.
 */
package com.jalberio.wear.phone.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Toast;

import com.api.btsdk.logger.Logger;
import com.jalberio.bleserver.log.LogUtil;
import com.jalberio.wear.phone.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * UncaughtException处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** Debug Log tag*/
    public static final String TAG = "CrashHandler";

    /**
     * Single instance created lazily by getInstance; the static counter methods also go through
     * it.
     */
    private static CrashHandler instance;

    /**
     * When true, the crash text is shown in a toast on a new thread before the file is written; it
     * starts false.
     */
    private static boolean TOAST_SHOW = false;

    private Context mContext;
    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /** 用来存储设备信息和异常信息 */
    private Map<String, String> mDeviceInfo;

    /** 用于格式化日期,作为日志文件名的一部分 */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() { }

    /** 单例模式 */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化,注册Context对象; 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器.
     */
    public void init(Context context) {
        // The previous default handler must be read before this one is installed; otherwise
        // uncaughtException could not pass the crash on.
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mDeviceInfo = LogUtil.collectDeviceInfo(mContext);
    }

    /** 当UncaughtException发生时,转入该重载函数来处理 */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
        }
        handleException(ex);
        // Skipping this handler itself prevents an endless loop if init ran twice and captured
        // this instance as the previous default.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /** 退出程序 */
    private void exit() {
        Logger.e(TAG, "exit");
        AppManager.getAppManager().AppExit(mContext);
    }

    /** 自定义错误处理,收集错误信息并保存到文件. */
    private boolean handleException(Throwable ex) {
        // Returns false for null without writing anything, and true once the file step has run,
        // whether or not the write succeeded.
        if (ex == null) {
            return false;
        }
        Logger.e(TAG, "crash handleException: " + ex.getCause(), ex);
        // Device info is collected again so the file reflects the state at the time of the crash.
        mDeviceInfo = LogUtil.collectDeviceInfo(mContext);
        final String str = ex.toString();
        // 使用Toast来显示异常信息
        if (TOAST_SHOW) {
            // A Toast needs a thread with a Looper, so the new thread prepares one and loops to
            // keep it alive while the toast shows.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, "sorry ,handleException ,exit.\n" + str, Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }
        // 保存日志文件
        saveCatchInfo2File(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex     Throwable
     * @return 返回文件名称
     */
    private String saveCatchInfo2File(Throwable ex) {
        // The file holds one key=value line per device info entry, followed by the stack trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : mDeviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each nested cause is also written as its own trace after the main trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            // Both the formatted time and the millisecond timestamp go into the name, so two
            // crashes within the same second still get separate files.
            String fileName = "crash-" + time + "-" + timestamp + ".txt";
            String dstDirPath = App.getExStoreFileDirPath() + "crash" + "/";
            File dst = new File(dstDirPath);
            if (!dst.exists()) {
                dst.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dstDirPath + fileName);
            try {
                fos.write(sb.toString().getBytes("UTF-8"));
                // Echoed to the log before the stream is closed; the bytes are already written by
                // then.
                sendCrashLog2PM(dstDirPath + fileName);
            } finally {
                fos.close();
            }
            // Returns only the file name, without the directory, or null if any step throws.
            return fileName;
        } catch (Exception e) {
            Logger.e(TAG, "an error occured while writing file...", e);
        }
        return null;

    }
    /** 读取crash日志文件并逐行输出到日志 */
    private void sendCrashLog2PM(String fileName) {
        // A missing file shows a short toast and nothing is logged.
        if (!new File(fileName).exists()) {
            Toast.makeText(mContext, "Log file not found！", Toast.LENGTH_SHORT).show();
            return;
        }
        FileInputStream fis = null;
        BufferedReader reader = null;
        String s = null;
        try {
            fis = new FileInputStream(fileName);
            reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            while(true) {
                // Each line goes to the log under the info tag; the loop ends when readLine
                // returns null at the end of the file.
                s = reader.readLine();
                if(s == null) {
                    break;
                }
                Logger.i("info", s.toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the count stored under the version key in the APKCrash preferences, or 0 when the key
     * is absent. Before init there is no context, so the preferences are null; the resulting
     * exception is caught and 0 is returned.
     */
    public static int getApkCrashTimes(String apkVersion) {
        try {
            int nCurTimes = getInstance().getSharedPreferences().getInt(apkVersion, 0);
            Logger.i(TAG, "getApkCrashTimes " + apkVersion +  " " +nCurTimes);
            return nCurTimes;
        } catch (Exception e) {
            Logger.w(TAG, "", e);
            return 0;
        }
    }

    /**
     * Adds one to the stored count and commits synchronously; for example, a stored 2 becomes 3.
     * Any exception, including the one raised before init, is only logged.
     */
    void setApkCrashTimes(String apkVersion) {
        try {
            SharedPreferences sp = getInstance().getSharedPreferences();
            int nCurTimes = sp.getInt(apkVersion, 0) + 1;
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(apkVersion, nCurTimes);
            editor.commit();
            Logger.i(TAG, "setApkCrashTimes " + apkVersion + " " + nCurTimes);
        } catch (Exception e) {
            Logger.w(TAG, "", e);
        }
    }

    /**
     * Returns null until init has set the context; the preferences are opened in private mode with
     * the multi-process flag added.
     */
    private SharedPreferences getSharedPreferences() {
        if (mContext != null) {
            return mContext.getSharedPreferences("APKCrash", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        return null;
    }

}
