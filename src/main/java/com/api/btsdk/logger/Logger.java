/*
 * Static logging front end: each call becomes a priority, tag and message, handed to every
 * registered adapter that accepts that priority and tag. Adapters sit in a copy-on-write list, so
 * one can be added from any thread while others log, and each log call iterates a snapshot.
 * Nothing is written anywhere until addLogAdapter has been called.
 */
package com.api.btsdk.logger;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类描述：日志入口，每条日志交给所有已添加的 LogAdapter（logcat 与磁盘文件）
 */
public final class Logger {

	private static final List<LogAdapter> logAdapters = new CopyOnWriteArrayList<>();

	private Logger() {
	}

	public static void addLogAdapter(LogAdapter adapter) {
		logAdapters.add(Utils.checkNotNull(adapter));
	}

	public static void v(String tag, String message) {
		log(Log.VERBOSE, tag, message, null);
	}

	public static void d(String tag, String message) {
		log(Log.DEBUG, tag, message, null);
	}

	public static void i(String tag, String message) {
		log(Log.INFO, tag, message, null);
	}

	public static void w(String tag, String message) {
		log(Log.WARN, tag, message, null);
	}

	public static void w(String tag, String message, Throwable throwable) {
		log(Log.WARN, tag, message, throwable);
	}

	public static void e(String tag, String message) {
		log(Log.ERROR, tag, message, null);
	}

	/**
	 * Logs the object's text; an array is written element by element.
	 */
	public static void e(String tag, Object object) {
		// Only an Object[] goes through deepToString, which also prints nested arrays; a primitive
		// array such as int[] is not an Object[] and prints as its type and hash code.
		String message = object instanceof Object[] ? Arrays.deepToString((Object[]) object) : String.valueOf(object);
		log(Log.ERROR, tag, message, null);
	}

	public static void e(String tag, String message, Throwable throwable) {
		log(Log.ERROR, tag, message, throwable);
	}

	/**
	 * The same as e(tag, message, throwable), with the throwable first.
	 */
	public static void e(Throwable throwable, String tag, String message) {
		log(Log.ERROR, tag, message, throwable);
	}

	/**
	 * A throwable's stack trace is appended to the message; a null message is logged as a
	 * placeholder, since the strategies refuse null.
	 */
	private static void log(int priority, String tag, String message, Throwable throwable) {
		if (throwable != null) {
			// With a message the result is "message : trace"; without one it is the trace alone.
			message = (message != null ? message + " : " : "") + Log.getStackTraceString(throwable);
		}
		if (message == null || message.isEmpty()) {
			message = "Empty/NULL log message";
		}
		for (LogAdapter adapter : logAdapters) {
			if (adapter.isLoggable(priority, tag)) {
				adapter.log(priority, tag, message);
			}
		}
	}
}
