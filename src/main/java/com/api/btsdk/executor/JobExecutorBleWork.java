package com.api.btsdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pool for BLE work: response callbacks, unpair, logout and the AGPS download. It has more than
 * one thread because a job here (unpair) waits for a response callback that runs here too.
 */
public class JobExecutorBleWork implements ThreadExecutor {

    private static final JobExecutorBleWork INSTANCE = new JobExecutorBleWork();

    private final AtomicInteger counter = new AtomicInteger();

    private final ExecutorService executor = Executors.newFixedThreadPool(3,
            r -> new Thread(r, "ble_work_" + counter.getAndIncrement()));

    private JobExecutorBleWork() {
    }

    public static JobExecutorBleWork getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
