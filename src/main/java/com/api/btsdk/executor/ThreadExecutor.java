/*
 * Marks an Executor type for the SDK; it adds no methods.
 */
package com.api.btsdk.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
