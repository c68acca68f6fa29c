/*
 * Contract for turning one level, tag and message into log output.
 */
package com.api.btsdk.logger;

/**
 * 类描述：日志格式化策略
 */
public interface FormatStrategy {

	void log(int level, String tag, String message);

}
