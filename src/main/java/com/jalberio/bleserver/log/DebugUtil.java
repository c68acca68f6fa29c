/*
 * Debugging helpers for an Android process: method-trace control, a forced crash, thread stack
 * dumps, and CPU and memory reports built from /proc and ActivityManager. Tracing has two layers.
 * The Context overloads only send the start_trace and stop_trace broadcasts. The no-argument
 * overloads drive Debug method tracing and share the TRACE_VIEW_ING flag, so a repeated start or
 * stop does nothing. getProcessMemeryInfo calls both CPU readers for every matching process, so
 * its text combines memory and CPU figures.
 */
package com.jalberio.bleserver.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import com.api.btsdk.logger.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Assert;

/**
 * <p>输出详细的调用栈信息
 */
public class DebugUtil {
    static final String TAG = "DebugUtil";
    // 开启调用追踪
    public static final boolean TRACE_VIEW_ENABLE = true;
    /**
     * Unsynchronized static shared by the two no-argument trace methods: set when tracing starts,
     * cleared when it stops.
     */
    public static boolean TRACE_VIEW_ING;

    /**
     * 在onCreate或者任何你想开始捕捉的地方调用
     */
    public static void startTrace(Context context) {
        // Only broadcasts ACTION_START_TRACE; no tracing starts inside this call itself.
        if (TRACE_VIEW_ENABLE) {
            context.sendBroadcast(new Intent(ACTION_START_TRACE));
        }
    }

    public static void stopTrace(Context context) {
        if (TRACE_VIEW_ENABLE) {
            context.sendBroadcast(new Intent(ACTION_STOP_TRACE));
        }
    }

    /**
     * Bare action strings with no package prefix, used as the Intent actions of the two Context
     * overloads.
     */
    public static final  String ACTION_STOP_TRACE = "stop_trace";
    public static final  String ACTION_START_TRACE = "start_trace";

    public static void stopTrace() {
        Logger.v(TAG, "stopTrace " + TRACE_VIEW_ING);
        // The flag guard means a stop with no running trace never calls Debug.stopMethodTracing.
        if (TRACE_VIEW_ING) {
            Debug.stopMethodTracing();
            TRACE_VIEW_ING = false;
        }
    }

    public static void startTrace() {
        Logger.v(TAG, "startTrace " + TRACE_VIEW_ING);

        // A second start while tracing is already on is ignored rather than reopening the trace
        // file.
        if (!TRACE_VIEW_ING) {
            // File name is this class name plus pid, e.g.
            // com.jalberio.bleserver.log.DebugUtil_1234.trace. The buffer is 64*1024*1024 = 67108864
            // bytes.
            Debug.startMethodTracing(DebugUtil.class.getName() + "_" + android.os.Process.myPid() + ".trace",64*1024*1024);
            TRACE_VIEW_ING = true;
        }
    }

    public static void testCrash(){
        Logger.v(TAG, "testCrash begin " +DebugUtil.class.getName());

        // Always throws AssertionError, so the end log below never runs and the error reaches the
        // caller unless caught.
        Assert.assertEquals(false,true);

        Logger.v(TAG, "testCrash end");

    }


    /**
     * 获取手机CPU时间
     */
    public static long getTotalCpuTime()
    { // 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try
        {
            // Only the first line of /proc/stat is read, which is the summary cpu line for all
            // cores; the reader buffer holds 1000 chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // The cpu line has two spaces after its label, so index 1 is empty and the counters
            // begin at index 2.
            cpuInfos = load.split(" ");
        }
        catch (IOException ex)
        {
            // After an IOException, 0 is returned.
            ex.printStackTrace();
            return 0;
        }
        // Sums the seven counters at indexes 2 to 8 (user, nice, system, idle, iowait, irq,
        // softirq) in clock ticks; for example 100+0+50+800+10+2+3 gives 965. Only IOException
        // yields 0, and a field that fails to parse throws NumberFormatException.
        long totalCpu = Long.parseLong(cpuInfos[2])
                + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
                + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        return totalCpu;
    }

    /**
     * 获取进程CPU时间 从指定十三个参数location 获得第 utime，stime, cutime，cstime
     */
    public static long getAppCpuTime(int pid)
    { // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try
        {
            // A pid of 0 selects the calling process.
            if(pid==0){
                pid = android.os.Process.myPid();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return 0;
        }
        // Zero-based indexes 13 to 16 are the 14th to 17th stat fields; with utime 120, stime 30
        // and both child values 0 the result is 150 ticks, in the same unit as getTotalCpuTime.
        long appCpuTime = Long.parseLong(cpuInfos[13])
                + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
        return appCpuTime;
    }

    public static void getAllStackTraces() {


        Logger.i(TAG,"Thread.activeCount = "+Thread.activeCount());
        // Logs one line per live thread with its name, id, state and frames joined by
        // Arrays.toString; activeCount above is only an estimate and may differ from the map size.
        for (Map.Entry<Thread, StackTraceElement[]> en : Thread.getAllStackTraces().entrySet()) {
            Logger.i(TAG,"StackTraceElement: "+en.getKey().getName() + "/"+en.getKey().getId()+"("+en.getKey().getState() +") =  " + Arrays.toString(en.getValue()));
        }
    }

    public static String getProcessMemeryInfo(Context context){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        android.os.Process.myPid();
        ActivityManager.RunningAppProcessInfo curAppProcessInfo = null;
        StringBuffer sb = new StringBuffer(2048);
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfoList)
        {
            // Substring match on the package name, so the main process and any named sub-process
            // whose name contains it each add a block; with no match the result is an empty
            // string.
            if (appProcessInfo.processName.indexOf(context.getPackageName()) != -1)
            {
                curAppProcessInfo = appProcessInfo;
                // Queried with a one-element pid array, so memInfo[0] belongs to this process; the
                // Pss and dirty figures are in kilobytes.
                Debug.MemoryInfo[] memInfo = activityManager
                        .getProcessMemoryInfo(new int[] { curAppProcessInfo.pid });
                sb.append("\nProccess Name:").append(curAppProcessInfo.processName)
                        .append("\npid:").append(curAppProcessInfo.pid)
                        .append("\ndalvikPrivateDirty:").append(memInfo[0].dalvikPrivateDirty)
                        .append("\ndalvikPss:").append(memInfo[0].dalvikPss)
                        .append("\ndalvikSharedDirty:").append(memInfo[0].dalvikSharedDirty)
                        .append("\nnativePrivateDirty:").append(memInfo[0].nativePrivateDirty)
                        .append("\nnativePss:").append(memInfo[0].nativePss)
                        .append("\nnativeSharedDirty:").append(memInfo[0].nativeSharedDirty)
                        .append("\notherPrivateDirty:").append(memInfo[0].otherPrivateDirty)
                        .append("\notherPss:").append(memInfo[0].otherPss)
                        .append("\notherSharedDirty:").append(memInfo[0].otherSharedDirty)
                        .append("\nTotalPrivateDirty:").append(memInfo[0].getTotalPrivateDirty())
                        .append("\nTotalPss:").append(memInfo[0].getTotalPss())
                        .append("\nTotalSharedDirty:").append(memInfo[0].getTotalSharedDirty())
                        .append("\nAppCpuTime:").append(getAppCpuTime(curAppProcessInfo.pid))
                        .append("\nTotalCpuTime:").append(getTotalCpuTime());
            }
        }
        return sb.toString();
    }

    public static String getMemoryInfo(Context context){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        StringBuffer sb = new StringBuffer();
        // One line of space-separated values in this order: available bytes, total bytes, the
        // low-memory threshold, the lowMemory flag and the per-app heap limit in megabytes.
        sb.append("MemoryInfo:").append(memoryInfo.availMem)
                .append(" ").append(memoryInfo.totalMem).append(" ").append(memoryInfo.threshold).append(" ")
                .append(memoryInfo.lowMemory).append(" ").append(activityManager.getMemoryClass()).append("\n");
        return sb.toString();
    }
}
