// Stand-in for the Bugly crash-report service: the real SDK is served, but it sends to its
// vendor's servers as soon as it starts, which no run here may reach. A plain stand-in that keeps
// what the app gives it and sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static Context context;
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.context = context.getApplicationContext();
        CrashReport.appId = appId;
    }
}
