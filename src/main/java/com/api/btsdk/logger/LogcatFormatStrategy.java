package com.api.btsdk.logger;

import android.os.Handler;
import android.os.HandlerThread;

import com.api.btsdk.slave.BLeGattService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：按 logcat 行格式（时间 级别/标签: 内容）格式化日志，交给 DiskLogStrategy 写入文件
 */
public class LogcatFormatStrategy implements FormatStrategy {

	/**
	 * log_last.txt is rotated into log.txt once it reaches this size (500 KB).
	 */
	private static final int MAX_BYTES = 500 * 1024;

	private final LogStrategy logStrategy;

	private LogcatFormatStrategy(LogStrategy logStrategy) {
		this.logStrategy = logStrategy;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * One line per entry, e.g. "06-07 14:03:21.518 D/BleApp: initSDK: +++ ".
	 */
	@Override
	public void log(int priority, String tag, String message) {
		Utils.checkNotNull(message);
		String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		logStrategy.log(priority, tag, time + " " + "??VDIWEA".charAt(priority) + "/" + tag + ": " + message + "\n");
	}

	public static class Builder {
		File folder;

		private Builder() {
		}

		public Builder folder(File folder) {
			this.folder = folder;
			return this;
		}

		/**
		 * Writes run on their own handler thread. Without a folder the files go under "logg" in
		 * the app's files directory.
		 */
		public LogcatFormatStrategy build() {
			if (folder == null) {
				folder = new File(BLeGattService.getFilesPath(), "logg");
			}
			HandlerThread ht = new HandlerThread("AndroidFileLogger." + folder.getPath());
			ht.start();
			Handler handler = new DiskLogStrategy.WriteHandler(ht.getLooper(), folder.getPath(), MAX_BYTES);
			return new LogcatFormatStrategy(new DiskLogStrategy(handler));
		}
	}
}
