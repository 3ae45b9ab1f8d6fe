package com.cyvolio.download;

import android.content.Context;
import android.net.Uri;

import com.cyvolio.downloadprovider.service.DownloadConstants;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * The task table as the task list reads it: the content uri of the tasks (DownloadProvider),
 * the query of a list (status filter and order) and the commands on chosen tasks.
 *
 * Status codes of a filter: 1 waiting, 2 running, 4 paused, 8 finished, 16 failed; they
 * stand for the task states 0, 1, 2, 3 and 4 of the TASK_STATE column.
 */
public class DownloadManager {
	/** TaskInfo.mTaskState of a finished task and of a cancelled (deleted) one. */
	public static final Integer TASK_COMPLETED = com.cyvolio.downloadprovider.service.TaskInfo.STATE_FINISHED;
	public static final Integer TASK_MIXES_CANCELED = com.cyvolio.downloadprovider.service.TaskInfo.STATE_DELETED;
	public static final Uri BT_SUB_TASK_URI = Uri.parse("content://" + DownloadConstants.AUTHORITY + "/bt_sub_tasks");

	/** The kind of a task, by its DOWNLOAD_TYPE column. */
	public enum TaskType {
		HTTP, BT, CID, ED2K, MAGNET;

		public static TaskType of(int downloadType) {
			switch (downloadType) {
			case DownloadConstants.DownloadType.ETT_BT:
				return BT;
			case DownloadConstants.DownloadType.ETT_TCID:
				return CID;
			case DownloadConstants.DownloadType.ETT_EMULE:
				return ED2K;
			case 7:
				return MAGNET;
			default:
				return HTTP;
			}
		}
	}

	/** A query of the task table. */
	public static class Query {
		private int statusFlags;
		private String orderColumn = DownloadConstants._ID;
		private int orderDirection = 1;

		/** Only tasks of these status codes (bits, see the class comment). */
		public Query setFilterByStatus(int flags) {
			statusFlags = flags;
			return this;
		}

		/** direction 1 ascending, 2 descending; "create_time" and "_id" are known. */
		public Query orderBy(String column, int direction) {
			if ("create_time".equalsIgnoreCase(column)) {
				orderColumn = DownloadConstants.CREATE_TIME;
			} else {
				orderColumn = DownloadConstants._ID;
			}
			orderDirection = direction;
			return this;
		}

		public String[] getProjection() {
			return null;
		}

		public String getSelection() {
			if (statusFlags == 0) {
				return null;
			}
			List<String> states = new ArrayList<String>();
			for (int bit = 0; bit < 5; bit++) {
				if ((statusFlags & (1 << bit)) != 0) {
					states.add("?");
				}
			}
			return DownloadConstants.TASK_STATE + " IN (" + android.text.TextUtils.join(",", states) + ")";
		}

		public String[] getSelectionArgs() {
			if (statusFlags == 0) {
				return null;
			}
			List<String> args = new ArrayList<String>();
			for (int bit = 0; bit < 5; bit++) {
				if ((statusFlags & (1 << bit)) != 0) {
					args.add(String.valueOf(bit));
				}
			}
			return args.toArray(new String[args.size()]);
		}

		public String getSortOrder() {
			return orderColumn + (orderDirection == 2 ? " DESC" : " ASC");
		}
	}

	private final Context mContext;

	public DownloadManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public Uri getDownloadUri() {
		return DownloadConstants.CONTENT_URI;
	}

	public Uri getBtSubTaskUri() {
		return BT_SUB_TASK_URI;
	}

	// The VIP and offline accelerators are servers of the original client; the chosen tasks
	// are started on the plain channel.
	public void openVIPSpeedUp(long[] taskIds) {
		startTasks(taskIds);
	}

	public void openLXSpeedUp(long[] taskIds) {
		startTasks(taskIds);
	}

	private void startTasks(long[] taskIds) {
		DownloadService service = DownloadService.start(mContext);
		for (long id : taskIds) {
			service.resumeTask((int) id);
		}
	}
}
