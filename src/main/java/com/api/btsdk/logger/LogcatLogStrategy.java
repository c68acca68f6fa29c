/*
 * Prints each message to the Android log at its priority, using DEFAULT_TAG when the tag is null.
 */
package com.api.btsdk.logger;

import android.util.Log;

/**
 * 类描述：Logcat日志策略
 */
public class LogcatLogStrategy implements LogStrategy {

	static final String DEFAULT_TAG = "NO_TAG";

	@Override
	public void log(int priority, String tag, String message) {
		Utils.checkNotNull(message);
		Log.println(priority, tag != null ? tag : DEFAULT_TAG, message);
	}
}
