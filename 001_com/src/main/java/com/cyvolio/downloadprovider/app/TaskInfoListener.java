package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.JsCallback;

import java.util.List;

/**
 * The BT file page's messages: the task's files from the service (shown, the waiting dialog
 * closed), the task's progress (the rows redrawn) and the delete progress ticker (48).
 */
final class TaskInfoListener implements JsCallback {
	private final BTTaskDetailInfoActivity activity;

	TaskInfoListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		TaskInfo task = BTTaskDetailInfoActivity.taskInfo;
		switch (msg.what) {
		case 48:
			activity.deleteNextFile();
			break;
		case DownloadService.MSG_BT_FILE_LIST:
			if (task != null && msg.arg1 == task.mTaskId) {
				activity.dismissWaitingDialog();
				if (!activity.deleting) {
					activity.fileAdapter.setFileList((List) msg.obj);
				}
			}
			break;
		case DownloadService.MSG_TASK_STATE_CHANGED:
		case DownloadService.MSG_TASK_PROGRESS:
			if (task != null && msg.arg1 == task.mTaskId) {
				activity.fileAdapter.refresh();
			}
			break;
		default:
			break;
		}
	}
}
