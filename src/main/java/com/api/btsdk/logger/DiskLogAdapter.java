/*
 * Log adapter whose isLoggable always answers true, so filtering by level happens inside log
 * itself. The format strategy comes from LogcatFormatStrategy's builder unless one is supplied.
 */
package com.api.btsdk.logger;

import android.util.Log;

import java.io.File;

/**
 * 类描述：磁盘日志适配器
 */
public class DiskLogAdapter implements LogAdapter {

	private final FormatStrategy formatStrategy;

	public DiskLogAdapter() {
		formatStrategy = LogcatFormatStrategy.newBuilder().build();
	}

	public DiskLogAdapter(File saveFolder) {
		// Uses the same builder as the no-argument constructor, with its folder set to saveFolder.
		formatStrategy = LogcatFormatStrategy.newBuilder().folder(saveFolder).build();
	}

	public DiskLogAdapter(FormatStrategy formatStrategy) {
		this.formatStrategy = Utils.checkNotNull(formatStrategy);
	}

	@Override public boolean isLoggable(int priority, String tag) {
		return true;
	}

	@Override public void log(int priority, String tag, String message) {
		// verbose messages are not written to disk
		if (priority >= Log.DEBUG)
			formatStrategy.log(priority, tag, message);
	}
}
