package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * The task details group's "common_info" page: the task of the intent's task_id (name, size, done,
 * state, folder, link), kept up to date while the page shows.
 */
public class TaskCommonInfoNew extends BaseActivity {
	TextView infoView;
	private int taskId = -1;
	private final Handler updateHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == taskId) {
				refresh();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taskId = getIntent().getIntExtra("task_id", -1);
		infoView = new TextView(this);
		infoView.setPadding(24, 24, 24, 24);
		ScrollView page = new ScrollView(this);
		page.addView(infoView);
		setContentView(page);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (service != null) {
			service.registerHandler(updateHandler);
		}
		refresh();
	}

	@Override
	public void onPause() {
		if (service != null) {
			service.unregisterHandler(updateHandler);
		}
		super.onPause();
	}

	void refresh() {
		TaskInfo task = service != null ? service.getTaskInfo(taskId) : null;
		if (task == null) {
			return;
		}
		infoView.setText(getString(R.string.task_detail_info, task.mFileName,
				task.mFileSize > 0 ? Formatter.formatFileSize(this, task.mFileSize) : "?",
				Formatter.formatFileSize(this, task.mDownloadedSize), getString(stateText(task.mTaskState)),
				task.mFilePath, task.mUrl));
	}

	private static int stateText(int state) {
		switch (state) {
		case TaskInfo.STATE_WAITING:
			return R.string.task_list_state_waiting;
		case TaskInfo.STATE_RUNNING:
			return R.string.task_list_state_running;
		case TaskInfo.STATE_PAUSED:
			return R.string.task_list_state_paused;
		case TaskInfo.STATE_FINISHED:
			return R.string.task_list_state_finished;
		default:
			return R.string.task_list_state_failed;
		}
	}
}
