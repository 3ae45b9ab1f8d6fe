package com.cyvolio.downloadprovider.remote.ui;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;

import java.util.List;

/** The delete was confirmed: the selected tasks are deleted on the device, the selection ends. */
final class TasksConfirmListener implements DialogInterface.OnClickListener {
	private final RemoteTaskActivity activity;
	private final List<RemoteTask> tasks;
	private final ConfirmDialog dialog;

	TasksConfirmListener(RemoteTaskActivity activity, List<RemoteTask> tasks, ConfirmDialog dialog) {
		this.activity = activity;
		this.tasks = tasks;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
		activity.remoteTaskManager.deleteTasks(activity.device.deviceId, tasks);
		activity.remoteTaskManager.clearSelection();
		activity.setExpanded(false);
		activity.refreshList();
	}
}
