/*
 * Log adapter that reports every priority and tag as loggable and passes each message to its
 * format strategy. That strategy is built by PrettyFormatStrategy's builder unless one is
 * supplied.
 */
package com.api.btsdk.logger;

/**
 * 类描述：安卓日志适配器
 */
public class AndroidLogAdapter implements LogAdapter {

	private final FormatStrategy formatStrategy;

	public AndroidLogAdapter() {
		formatStrategy = PrettyFormatStrategy.newBuilder().build();
	}

	public AndroidLogAdapter(FormatStrategy formatStrategy) {
		this.formatStrategy = Utils.checkNotNull(formatStrategy);
	}

	@Override public boolean isLoggable(int priority, String tag) {
		return true;
	}

	@Override public void log(int priority, String tag, String message) {
		formatStrategy.log(priority, tag, message);
	}
}
