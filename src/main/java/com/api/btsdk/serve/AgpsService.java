/*
 * Runs as a queued intent service that rewrites a bundled config asset into app-private storage,
 * and also exposes a binder whose only call logs its message. startActionAgps queues an intent,
 * and onHandleIntent dispatches it by action on the service's worker thread to loadAgps. loadAgps
 * is throttled by the static lastSyncTime, which lives for the whole process and is shared by
 * every instance, so restarting the service does not reset the three-minute window.
 */
package com.api.btsdk.serve;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.api.btsdk.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AgpsService extends IntentService {
    private static final String ACTION_BAZ = "com.jalberio.bleserver.service.action.BAZ";
    public static final String ACTION_FOO = "com.jalberio.bleserver.service.action.FOO";
    private static final String EXTRA_PARAM1 = "com.jalberio.bleserver.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.jalberio.bleserver.service.extra.PARAM2";

    /**
     * Epoch milliseconds of the last successful rewrite; it stays 0 until one succeeds and is only
     * set after the whole asset has been copied.
     */
    private static long lastSyncTime;

    /**
     * Returned from onBind; a bound client calling doPrintln through the binder only gets its
     * message logged.
     */
    IAGpsService.Stub gpsStub = new IAGpsService.Stub() {
        @Override
        public void doPrintln(String message) throws RemoteException {
            Logger.e("AGps", "println: " + message);
        }
    };

    /**
     * Queues the config rewrite; IntentService handles queued intents one at a time, so two quick
     * calls run loadAgps in sequence and the second is normally skipped by the throttle.
     */
    public static void startActionAgps(Context context) {
        Intent intent = new Intent(context, AgpsService.class);
        intent.setAction(ACTION_FOO);
        context.startService(intent);
    }

    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, AgpsService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    public AgpsService() {
        super("AgpsService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.e("AGps", "create ++++");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return gpsStub;
    }

    /**
     * Runs on the worker thread; a null intent or an unknown action is ignored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.e("gps", "onHandleIntent: ++++");
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_FOO.equals(action)) {
                handleActionAgps();
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleActionBaz(param1, param2);
            }
        }
    }

    void loadAgps() {
        long ct = lastSyncTime;
        long os = (System.currentTimeMillis() - ct) / 1000;
        // Skips when the last sync was 1 to 179 seconds ago: a call 120 seconds after a sync gives
        // 120 and returns. While lastSyncTime is still 0, the difference is the whole epoch in
        // seconds, so the first call always proceeds.
        if (os > 0 && os < 3 * 60) {
            Logger.e("agps", "The synchronization time has not yet arrived!");
            return;
        }

        // The output goes to files/agps/MSLConfig.txt, and mkdirs creates the agps folder on the
        // first run.
        File agpsDir = new File(getFilesDir(), "agps");
        File confFile = new File(agpsDir.getPath(), "MSLConfig.txt");
        confFile.getParentFile().mkdirs();
        if (confFile.exists())
            confFile.delete();

        // Resources close in reverse order: writer, reader, asset stream, then file stream. Any
        // I/O failure is logged and the empty or partial file is removed.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(confFile))) {
            try (InputStream is = getAssets().open("MSLConfig.txt")) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                    try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(bos))) {
                        confFile.createNewFile();
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            // Each asset line has the placeholder path replaced by this folder's
                            // absolute path, so the written config points at the real app-private
                            // directory.
                            String f = line.replace("/xxx/agps", confFile.getParent());
                            bw.write(f);
                            bw.newLine();
                        }
                        bw.flush();
                        // Reached only once every line is written and flushed; a failure leaves
                        // the timestamp unchanged, so the next request retries at once.
                        lastSyncTime = System.currentTimeMillis();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            confFile.delete();
            Logger.e("agps", "Failed to write MSLConfig.txt: " + e);
        }
    }

    private void handleActionAgps() {
        loadAgps();
    }

    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
