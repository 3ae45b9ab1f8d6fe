package com.cyvolio.downloadprovider.task.view;

import android.database.Cursor;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.service.DownloadConstants;
import com.cyvolio.downloadprovider.service.DownloadEngine;

/**
 * One row of the task list. taskState and taskStatus are status codes (1 waiting, 2 running,
 * 4 paused, 8 finished, 16 failed); taskId -10 is the title row above the finished tasks.
 */
public class TaskItemInfo implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long taskId = -1;
	public String fileName;
	public String title;
	public String url;
	/** The file on the storage (a BT task: its folder). */
	public String filePath;
	public long fileSize;
	public long downloadedSize;
	public long downloadSpeed;
	public int taskState;
	public int taskStatus;
	public int failedCode;
	public DownloadManager.TaskType taskType = DownloadManager.TaskType.HTTP;
	public String cid;
	public String gcid;
	/** 1 once the finished task was seen in the list. */
	public int seen;
	public boolean selected;

	/** The row of the cursor of DownloadManager.getDownloadUri(). */
	public static TaskItemInfo fromCursor(Cursor c) {
		TaskItemInfo item = new TaskItemInfo();
		item.taskId = c.getLong(c.getColumnIndexOrThrow(DownloadConstants._ID));
		item.fileName = c.getString(c.getColumnIndexOrThrow(DownloadConstants.FILE_NAME));
		item.title = item.fileName;
		item.url = c.getString(c.getColumnIndexOrThrow(DownloadConstants.URL));
		// The list opens the file itself (a BT task's folder): the folder plus the name.
		String folder = c.getString(c.getColumnIndexOrThrow(DownloadConstants.DESTINATION));
		item.filePath = folder != null && item.fileName != null ? new java.io.File(folder, item.fileName).getPath() : folder;
		item.fileSize = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.TOTAL_BYTES));
		item.downloadedSize = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.CURRENT_BYTES));
		item.downloadSpeed = c.getLong(c.getColumnIndexOrThrow(DownloadConstants.SPEED));
		int state = c.getInt(c.getColumnIndexOrThrow(DownloadConstants.TASK_STATE));
		item.taskState = state >= 0 && state <= 4 ? 1 << state : 16;
		item.taskStatus = item.taskState;
		item.failedCode = (int) c.getLong(c.getColumnIndexOrThrow(DownloadConstants.ERROR_CODE));
		item.taskType = DownloadManager.TaskType.of(c.getInt(c.getColumnIndexOrThrow(DownloadConstants.DOWNLOAD_TYPE)));
		item.cid = c.getString(c.getColumnIndexOrThrow(DownloadConstants.CID));
		item.seen = c.getInt(c.getColumnIndexOrThrow(DownloadEngine.COLUMN_SEEN));
		return item;
	}
}
