package com.api.btsdk.logger;

/**
 * This is used to chose the outputs for your log.<br/>
 * Possible candidates are {@link LogcatLogStrategy}, file system or a remote server.
 */
public interface LogStrategy {

	/**
	 * Writes an already formatted entry to a single output.
	 */
	void log(int priority, String tag, String message);
}
