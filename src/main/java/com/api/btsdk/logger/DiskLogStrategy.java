/*
 * Writes log lines to files without blocking the caller: log only posts each message to the
 * handler, and when that handler is a WriteHandler it buffers lines on its looper and writes them
 * in batches when a delayed message with what 1000 arrives. Each batch is appended to log_last.txt
 * in the folder. Once that file reaches maxFileSize it is renamed to log.txt, replacing any
 * earlier log.txt, so two files at most are kept.
 */
package com.api.btsdk.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：磁盘日志策略
 */
public class DiskLogStrategy implements LogStrategy {

	private final Handler handler;

	public DiskLogStrategy(Handler handler) {
		this.handler = Utils.checkNotNull(handler);
	}

	@Override
	public void log(int level, String tag, String message) {
		Utils.checkNotNull(message);

		// do nothing on the calling thread, simply pass the message to the background thread
		handler.sendMessage(handler.obtainMessage(level, message));
	}

	static class WriteHandler extends Handler {

		/**
		 * Lines queued but not yet written, oldest first; each flush empties it.
		 */
		List<String> logs = new ArrayList<>();

		private final String folder;
		private final int maxFileSize;

		WriteHandler(Looper looper, String folder, int maxFileSize) {
			super(Utils.checkNotNull(looper));
			this.folder = Utils.checkNotNull(folder);
			this.maxFileSize = maxFileSize;
		}

		@Override
		public void handleMessage(Message msg) {
			// What 1000 marks a flush; any other what is taken as a log line carried in obj, and
			// the level in what is not used further.
			if(msg.what == 1000){
				File logFile = getLogFile(folder, "logs");
				// The writer opens in append mode and is closed by try-with-resources; on an
				// IOException the line being written is lost, while lines not yet removed stay
				// queued for the next flush.
				try (FileWriter fileWriter = new FileWriter(logFile, true)) {
					while (!logs.isEmpty()){
						String log = logs.remove(0);
						writeLog(fileWriter, log);
					}
					fileWriter.flush();
				} catch (IOException e) {
				}
			}else{
				// A pending flush is kept, so lines are written at most 3 s after the first one
				// queued, however often they come; the 101st queued brings it forward to 1 s.
				String content = (String) msg.obj;
				logs.add(content);
				if(logs.size()>100){
					if(logs.size()==101) removeMessages(1000);
					// Lines after the 101st find this flush pending and schedule nothing more.
					if(!hasMessages(1000)) sendEmptyMessageDelayed(1000, 1000);
				}else if(!hasMessages(1000)){
					sendEmptyMessageDelayed(1000, 1000*3);
				}
			}
		}

		private void writeLog(FileWriter fileWriter, String content) throws IOException {
			Utils.checkNotNull(fileWriter);
			Utils.checkNotNull(content);

			fileWriter.append(content);
		}

		private File getLogFile(String folderName, String fileName) {
			Utils.checkNotNull(folderName);
			Utils.checkNotNull(fileName);

			File folder = new File(folderName);
			if (!folder.exists()) {
				Logger.w("LogSave", "log folder mkdirs result = " + folder.mkdirs());
			}
			final File logFile = new File(folder, "log.txt");
			final File logFileLast = new File(folder, "log_last.txt");
			// length() is 0 for a missing file, so rotation needs log_last.txt to hold at least
			// maxFileSize bytes; the check runs before each batch, so the file can pass the limit
			// by one batch.
			if(logFileLast.length() >= maxFileSize){
				if(logFile.exists()){
					Logger.w("LogSave", "log file delete result = " + logFile.delete());
				}
				Logger.w("LogSave", "log file rename result = " + logFileLast.renameTo(logFile));
			}
			// Batches always go to log_last.txt; log.txt only holds the older, rotated part.
			return logFileLast;
		}
	}
}
