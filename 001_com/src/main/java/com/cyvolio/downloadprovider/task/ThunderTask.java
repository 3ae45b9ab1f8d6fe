package com.cyvolio.downloadprovider.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.DownData;

import java.util.List;

/**
 * Base of the screens that create download tasks. Each create call hands the link to
 * DownloadService and reports the result: a Message to the given handler (what MSG_TASK_CREATED
 * or MSG_TASK_CREATE_FAILED, arg1 the error code, obj the TaskInfo), else handleTaskOperator; and
 * onCreateTask(success, taskId) in every case. Several links at once (createTasks) are a batch:
 * isBatch() is true until the last result is in.
 */
public class ThunderTask extends BaseActivity {
	public static final int MSG_TASK_CREATED = 100;
	public static final int MSG_TASK_CREATE_FAILED = 101;
	/** Error code: a task of this link exists already. */
	public static final int ERROR_TASK_EXISTS = 102409;
	/** Error code: the link is not one the engine can fetch. */
	public static final int ERROR_UNSUPPORTED_URL = 102439;

	protected FragmentManager mFragmentManager;
	private int mBatchTotal;
	private int mBatchDone;
	private int mBatchSucceeded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentManager = getSupportFragmentManager();
	}

	/** Called after each create, on the main thread. */
	protected void onCreateTask(boolean success, int taskId) {
	}

	public void createTask(DownData data, Handler handler, Object params) {
		if (data == null) {
			return;
		}
		String ref = data.refUrl != null ? data.refUrl : data.mRefUrl;
		create(data.getDownloadUrl(), data.getFileName(), ref, null, handler);
	}

	/** With the report info of where the link came from; every caller asks for a new task (replace false). */
	public void createTask(DownData data, Handler handler, Object params, boolean replace) {
		createTask(data, handler, params);
	}

	public void createTask(DownData data, Handler handler) {
		createTask(data, handler, null);
	}

	/** Several links at once (addresses, or links found on a page), as one batch. */
	public void createTasks(List<?> links, Handler handler, int from, Object params) {
		if (links == null || links.isEmpty()) {
			return;
		}
		mBatchTotal = links.size();
		mBatchDone = 0;
		mBatchSucceeded = 0;
		for (Object link : links) {
			if (link instanceof DownData) {
				DownData data = (DownData) link;
				create(data.getDownloadUrl(), data.getFileName(), data.refUrl != null ? data.refUrl : data.mRefUrl, null, handler);
			} else {
				create((String) link, null, null, null, handler);
			}
		}
	}

	public void createLocalTask(String url, String name, long size, String refUrl, String cookie, String cid,
			int from, Object params, Handler handler) {
		create(url, name, refUrl, cookie, handler);
	}

	public void createLocalTask(String url, String name, long size, String refUrl, String cookie, String cid,
			int from, Object params, Handler handler, boolean showTip) {
		create(url, name, refUrl, cookie, handler);
	}

	public void createLocalTaskWithAdditionInfo(String url, String name, long size, String refUrl, String cookie,
			int from, Object params, Handler handler, Object additionInfo) {
		create(url, name, refUrl, cookie, handler);
	}

	/** Makes the task and reports the result; returns the new task's id, or -1. */
	protected int create(String url, String name, String refUrl, String cookie, Handler handler) {
		DownloadService service = DownloadService.getInstance();
		if (service == null) {
			service = DownloadService.start(this);
		}
		TaskInfo task = null;
		int error = 0;
		int existing = service.getTaskId(url);
		if (existing != -1) {
			task = service.getTaskInfo(existing);
			error = ERROR_TASK_EXISTS;
		} else {
			int id = service.getEngine().createTask(url, name, null, cookie, refUrl);
			task = service.getTaskInfo(id);
			if (task == null) {
				error = ERROR_UNSUPPORTED_URL;
			}
		}
		if (task == null) {
			task = new TaskInfo();
			task.mUrl = url;
			task.mFileName = name;
		}
		boolean success = error == 0;
		int what = success ? MSG_TASK_CREATED : MSG_TASK_CREATE_FAILED;
		if (handler != null) {
			Message msg = handler.obtainMessage(what, error, 0, task);
			handler.sendMessage(msg);
		} else if (isBatch()) {
			updateBatchDialog(success, error, task.mTaskId, task.mFileName);
		} else {
			handleTaskOperator(what, error, task.mTaskId, task);
		}
		onCreateTask(success, task.mTaskId);
		return success ? task.mTaskId : -1;
	}

	public boolean isBatch() {
		return mBatchTotal > 0;
	}

	/** Counts one result of the batch; after the last, tells how many were made. */
	public void updateBatchDialog(boolean success, int error, int taskId, String fileName) {
		if (mBatchTotal <= 0) {
			return;
		}
		mBatchDone++;
		if (success) {
			mBatchSucceeded++;
		}
		if (mBatchDone >= mBatchTotal) {
			Toast.makeText(this, getString(R.string.download_batch_created, mBatchSucceeded, mBatchTotal),
					Toast.LENGTH_SHORT).show();
			mBatchTotal = 0;
		}
	}

	/** Tells the user the result of a create; returns true when it was shown. */
	public boolean handleTaskOperator(int action, int retCode, int taskId, TaskInfo info) {
		int text;
		if (action == MSG_TASK_CREATED) {
			text = R.string.download_task_created;
		} else if (retCode == ERROR_TASK_EXISTS) {
			text = R.string.download_task_exists;
		} else {
			text = R.string.download_task_create_failed;
		}
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		return true;
	}
}
