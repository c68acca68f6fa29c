package com.jalberio.bleserver.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors.
 */
public class ThreadPool {

    private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * One shared thread, so its jobs run one at a time in the order queued.
     */
    public static ExecutorService getSingleThreadExecutor() {
        return singleThreadExecutor;
    }
}
