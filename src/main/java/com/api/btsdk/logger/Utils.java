package com.api.btsdk.logger;

/**
 * 类描述：日志包内部工具
 */
final class Utils {

	private Utils() {
	}

	/**
	 * Returns the argument, or throws NullPointerException when it is null.
	 */
	static <T> T checkNotNull(T obj) {
		if (obj == null) {
			throw new NullPointerException();
		}
		return obj;
	}
}
