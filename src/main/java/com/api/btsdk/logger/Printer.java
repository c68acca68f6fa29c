/*
 * Declares a logging front end: a method per level taking a message and varargs, JSON, XML and
 * object helpers, t taking a tag and returning a Printer, a raw log call, and adding or clearing
 * LogAdapter instances.
 */
package com.api.btsdk.logger;

/**
 * 类描述：日志打印接口
 */
public interface Printer {

	Printer t(String tag);

	void d(String message, Object... args);

	void e(String message, Object... args);

	void e(Throwable throwable, String message, Object... args);

	void w(String message, Object... args);

	void i(String message, Object... args);

	void v(String message, Object... args);

	void wtf(String message, Object... args);

	void json(String json);

	void xml(String xml);

	void d(Object object);

	void clearLogAdapters();

	void log(int priority, String tag, String message, Throwable throwable);

	void addAdapter(LogAdapter adapter);
}
