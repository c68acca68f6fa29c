package com.api.btsdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread for the BLE login and data-sync jobs, so that they run one after another in the
 * order they were queued.
 */
public class JobExecutorBleSync implements ThreadExecutor {

    private static final JobExecutorBleSync INSTANCE = new JobExecutorBleSync();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "ble_sync"));

    private JobExecutorBleSync() {
    }

    public static JobExecutorBleSync getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
