package com.api.btsdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background pool for UI work that must stay off the main thread, such as HTTP requests
 * and database reads. Three threads take jobs from an unbounded queue.
 */
public class JobExecutor implements ThreadExecutor {

    private static final JobExecutor INSTANCE = new JobExecutor();

    private final AtomicInteger counter = new AtomicInteger();

    private final ExecutorService executor = Executors.newFixedThreadPool(3,
            r -> new Thread(r, "job_" + counter.getAndIncrement()));

    private JobExecutor() {
    }

    public static JobExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
