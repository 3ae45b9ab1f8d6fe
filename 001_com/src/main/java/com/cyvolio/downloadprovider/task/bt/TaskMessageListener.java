package com.cyvolio.downloadprovider.task.bt;

import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.List;

/**
 * The BT detail's messages: the task's sub-file list from the service (shown, the loading dialog
 * closed), the task's state and progress (the list asked for again, one request at a time) and
 * the delete progress ticker (48).
 */
final class TaskMessageListener implements HandlerUtil.MessageListener {
	private final BTTaskDetailController controller;

	TaskMessageListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		TaskInfo task = controller.taskInfo;
		switch (msg.what) {
		case 48:
			BTTaskDetailController.advanceDeleteProgress(controller);
			break;
		case DownloadService.MSG_BT_FILE_LIST:
			if (task == null || msg.arg1 != task.mTaskId || controller.taskListAdapter == null) {
				break;
			}
			BTTaskDetailController.dismissLoadingDialog(controller);
			controller.isRefreshing = false;
			controller.taskListAdapter.setFileList((List<BtTaskItemFileInfo>) msg.obj);
			controller.taskListAdapter.notifyDataSetChanged();
			if (controller.pendingRefresh) {
				controller.pendingRefresh = false;
				refresh();
			}
			break;
		case DownloadService.MSG_TASK_STATE_CHANGED:
		case DownloadService.MSG_TASK_PROGRESS:
			if (task != null && msg.obj instanceof TaskInfo && ((TaskInfo) msg.obj).mTaskId == task.mTaskId) {
				controller.taskInfo = (TaskInfo) msg.obj;
				if (controller.isRefreshing) {
					BTTaskDetailController.markPendingRefresh(controller);
				} else {
					refresh();
				}
			}
			break;
		default:
			break;
		}
	}

	private void refresh() {
		if (controller.taskListAdapter != null && controller.batchDeleteDialog == null) {
			controller.isRefreshing = true;
			controller.taskListAdapter.loadFileList();
		}
	}
}
