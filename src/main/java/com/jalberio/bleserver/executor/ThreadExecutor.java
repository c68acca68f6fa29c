/*
 * Executor type that adds no methods, so any implementation only needs execute.
 */
package com.jalberio.bleserver.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
