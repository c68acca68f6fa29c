package com.api.btsdk.logger;

/**
 * LogAdapter provides a log(...) method and it provides info about if the log should be logged.
 */
public interface LogAdapter {

	/**
	 * @return Whether log should be printed out.
	 * <br/><br/>
	 * It is used to provide lazy logging. You should implement this method by calling
	 * {@code return priority >= yourDefinedLogLevel;} => Not log anything lower than yourDefinedLogLevel<br/>
	 * OR<br/>
	 * {@code return yourLogLevelSetting != LogLevel.None;} => Completely turn on/off logging
	 */
	boolean isLoggable(int priority, String tag);

	//Each log will use this pipeline
	void log(int priority, String tag, String message);
}
