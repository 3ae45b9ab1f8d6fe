package com.cyvolio.downloadprovider.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * The details page of a task: name, size, progress, state, folder and link, kept up to date
 * while the page is shown.
 */
final class DetailController {
	/** Page of the details in the screen's scroll layout. */
	private static final int DETAILS_PAGE = 1;

	private final TaskDetailActivity activity;
	private TaskItemInfo item;
	private TextView infoView;
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (item != null && msg.arg1 == item.taskId) {
				refresh();
			}
		}
	};

	DetailController(TaskDetailActivity activity) {
		this.activity = activity;
	}

	void init(TaskItemInfo item, TaskDetailActivity owner, DownloadManager downloadManager) {
		this.item = item;
		infoView = new TextView(activity);
		infoView.setPadding(24, 24, 24, 24);
		ViewGroup pages = (ViewGroup) activity.findViewById(R.id.task_detail_group_scroll_layout);
		View page = pages != null && pages.getChildCount() > DETAILS_PAGE ? pages.getChildAt(DETAILS_PAGE) : null;
		if (page instanceof ViewGroup) {
			((ViewGroup) page).addView(infoView);
		} else if (pages != null) {
			ScrollView scroll = new ScrollView(activity);
			scroll.addView(infoView);
			pages.addView(scroll);
		}
		DownloadService service = DownloadService.getInstance();
		if (service != null) {
			service.addTaskStateChangedListener(handler);
		}
	}

	/** Shows the task as it is now. */
	void refresh() {
		if (item == null || infoView == null) {
			return;
		}
		DownloadService service = DownloadService.getInstance();
		TaskInfo task = service != null ? service.getTaskInfo((int) item.taskId) : null;
		String name = task != null ? task.mFileName : item.fileName;
		if (name == null) {
			// no name yet (a link that failed): its link, as the task list shows it
			name = task != null ? task.mUrl : item.url;
		}
		long size = task != null ? task.mFileSize : item.fileSize;
		long done = task != null ? task.mDownloadedSize : item.downloadedSize;
		int status = task != null ? task.getTaskStatus() : item.taskState;
		infoView.setText(activity.getString(R.string.task_detail_info, name,
				size > 0 ? Formatter.formatFileSize(activity, size) : "?", Formatter.formatFileSize(activity, done),
				activity.getString(stateText(status)), task != null ? task.mFilePath : item.filePath,
				task != null ? task.mUrl : item.url));
	}

	private static int stateText(int status) {
		switch (status) {
		case 1:
			return R.string.task_list_state_waiting;
		case 2:
			return R.string.task_list_state_running;
		case 4:
			return R.string.task_list_state_paused;
		case 8:
			return R.string.task_list_state_finished;
		default:
			return R.string.task_list_state_failed;
		}
	}

	boolean onBackPressed() {
		return false;
	}

	void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			refresh();
		}
	}

	void release() {
		DownloadService service = DownloadService.getInstance();
		if (service != null) {
			service.removeTaskStateChangedListener(handler);
		}
		handler.removeCallbacksAndMessages(null);
	}
}
