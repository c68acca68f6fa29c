/*
 * Formats each entry as a boxed block of logcat lines: a top border, an optional header with the
 * thread name and caller frames, a dotted divider, the message lines and a bottom border. Each
 * line of the box is a separate call to a LogcatLogStrategy, all under the same tag. The settings
 * come from a Builder and are fixed once built; a tag passed with a call is only joined to the
 * builder's tag.
 */
package com.api.btsdk.logger;

/**
 * 类描述：带边框的日志格式化策略，可附带线程名与调用栈，输出到 logcat
 */
public class PrettyFormatStrategy implements FormatStrategy {

	/**
	 * Logcat cuts an entry at about 4000 bytes, so a longer line goes out in pieces of this many
	 * chars (at most 4 bytes each).
	 */
	private static final int CHUNK_SIZE = 1000;

	private static final char TOP_LEFT_CORNER = '┌';
	private static final char BOTTOM_LEFT_CORNER = '└';
	private static final char MIDDLE_CORNER = '├';
	/**
	 * The vertical bar that starts each header and message line.
	 */
	private static final char HORIZONTAL_LINE = '│';
	private static final String DOUBLE_DIVIDER = "────────────────────────────────────────────────────────";
	private static final String SINGLE_DIVIDER = "┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
	private static final String TOP_BORDER = TOP_LEFT_CORNER + DOUBLE_DIVIDER + DOUBLE_DIVIDER;
	private static final String BOTTOM_BORDER = BOTTOM_LEFT_CORNER + DOUBLE_DIVIDER + DOUBLE_DIVIDER;
	private static final String MIDDLE_BORDER = MIDDLE_CORNER + SINGLE_DIVIDER + SINGLE_DIVIDER;

	private final int methodCount;
	private final int methodOffset;
	private final boolean showThreadInfo;
	private final LogStrategy logStrategy;
	private final String tag;

	private PrettyFormatStrategy(Builder builder) {
		methodCount = builder.methodCount;
		methodOffset = builder.methodOffset;
		showThreadInfo = builder.showThreadInfo;
		logStrategy = new LogcatLogStrategy();
		tag = builder.tag;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public void log(int priority, String onceOnlyTag, String message) {
		String tag = formatTag(onceOnlyTag);

		logChunk(priority, tag, TOP_BORDER);
		logHeaderContent(priority, tag);

		// The divider between header and message is drawn only when the header can have lines.
		if (showThreadInfo || methodCount > 0) {
			logChunk(priority, tag, MIDDLE_BORDER);
		}
		// Each message line is logged on its own; split drops trailing empty strings, so newlines
		// at the end of a message leave no blank lines.
		for (String line : message.split("\n")) {
			// Math.max(length, 1) lets an empty line still print one bar; a 2500-char line goes
			// out as pieces starting at 0, 1000 and 2000, the last one 500 chars long.
			for (int i = 0; i < Math.max(line.length(), 1); i += CHUNK_SIZE) {
				logChunk(priority, tag, HORIZONTAL_LINE + " " + line.substring(i, Math.min(line.length(), i + CHUNK_SIZE)));
			}
		}
		logChunk(priority, tag, BOTTOM_BORDER);
	}

	/**
	 * The thread name, then methodCount caller frames, skipping methodOffset frames past the
	 * logger's own.
	 */
	private void logHeaderContent(int logType, String tag) {
		if (showThreadInfo) {
			logChunk(logType, tag, HORIZONTAL_LINE + " Thread: " + Thread.currentThread().getName());
		}
		if (methodCount <= 0) {
			return;
		}
		// The trace is taken here, so it includes getStackTrace, this method and the logger's own
		// calls, which getStackOffset skips.
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		int start = getStackOffset(trace) + methodOffset;
		// end is capped by the trace length but start is not: when methodOffset pushes start past
		// end, the loop prints no frames.
		int end = Math.min(start + methodCount, trace.length);
		StringBuilder level = new StringBuilder();
		// Frames go out oldest first, each indented three spaces more than the one before, so the
		// nearest caller is the last and deepest line.
		for (int i = end - 1; i >= start; i--) {
			logChunk(logType, tag, HORIZONTAL_LINE + " " + level
					+ trace[i].getClassName().substring(trace[i].getClassName().lastIndexOf('.') + 1)
					+ "." + trace[i].getMethodName()
					+ " (" + trace[i].getFileName() + ":" + trace[i].getLineNumber() + ")");
			level.append("   ");
		}
	}

	/**
	 * Index of the first frame after the frames of this logger package.
	 */
	private static int getStackOffset(StackTraceElement[] trace) {
		// The package prefix with its trailing dot, taken from Logger's name, so classes in
		// sub-packages match too.
		String pkg = Logger.class.getName().substring(0, Logger.class.getName().lastIndexOf('.') + 1);
		boolean inLogger = false;
		for (int i = 0; i < trace.length; i++) {
			boolean isLogger = trace[i].getClassName().startsWith(pkg);
			// The first frames, such as getStackTrace itself, are outside the package, so the
			// search waits for a logger frame before it returns the first non-logger one.
			if (inLogger && !isLogger) {
				return i;
			}
			inLogger |= isLogger;
		}
		// With no caller after the logger frames the trace length comes back, and the header then
		// prints no frames.
		return trace.length;
	}

	private void logChunk(int priority, String tag, String chunk) {
		logStrategy.log(priority, tag, chunk);
	}

	/**
	 * The builder's tag, joined with the call's own tag as "tag-callTag" when the two differ.
	 */
	private String formatTag(String tag) {
		// A null, empty or equal call tag leaves the builder's tag alone; with tag BleApp, call
		// tag Scan gives BleApp-Scan.
		if (tag != null && !tag.isEmpty() && !tag.equals(this.tag)) {
			return this.tag + "-" + tag;
		}
		return this.tag;
	}

	public static class Builder {
		int methodCount = 2;
		int methodOffset = 0;
		boolean showThreadInfo = true;
		String tag = "PRETTY_LOGGER";

		private Builder() {
		}

		public Builder methodCount(int val) {
			methodCount = val;
			return this;
		}

		public Builder methodOffset(int val) {
			methodOffset = val;
			return this;
		}

		public Builder showThreadInfo(boolean val) {
			showThreadInfo = val;
			return this;
		}

		public Builder tag(String tag) {
			this.tag = tag;
			return this;
		}

		public PrettyFormatStrategy build() {
			return new PrettyFormatStrategy(this);
		}
	}
}
