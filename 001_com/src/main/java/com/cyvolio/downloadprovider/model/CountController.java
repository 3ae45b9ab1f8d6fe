package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cyvolio.downloadprovider.service.DownloadConstants;

/**
 * The counted facts of a download task (name, size, speed, when it finished), as the task store of
 * DownloadEngine keeps them; CountReader reads them through DownloadProvider.
 */
public class CountController {

	public static class TaskCountInfo {
		public int taskId;
		public String fileName;
		public long fileSize;
		public long maxSpeed;
		/** Milliseconds; 0 while the task has not finished. */
		long finishedTime;

		public long getFinishedTime() {
			return finishedTime;
		}
	}

	public static class CountReader {
		/** Null when the store has no task of that id. */
		public static TaskCountInfo getHistoryCountInfoByTaskId(Context context, int taskId) {
			Uri uri = Uri.withAppendedPath(DownloadConstants.CONTENT_URI, String.valueOf(taskId));
			Cursor c = context.getContentResolver().query(uri, null, null, null, null);
			if (c == null) {
				return null;
			}
			try {
				if (!c.moveToFirst()) {
					return null;
				}
				TaskCountInfo info = new TaskCountInfo();
				info.taskId = taskId;
				info.fileName = c.getString(c.getColumnIndexOrThrow(DownloadConstants.FILE_NAME));
				info.fileSize = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.TOTAL_BYTES));
				info.maxSpeed = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.SPEED));
				info.finishedTime = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.COMPLETE_TIME)) * 1000L;
				return info;
			} finally {
				c.close();
			}
		}
	}
}
