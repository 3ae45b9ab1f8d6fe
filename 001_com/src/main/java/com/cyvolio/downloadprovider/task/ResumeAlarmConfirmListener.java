package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * Going on over mobile data with a paused or failed task: it starts again.
 */
final class ResumeAlarmConfirmListener implements DialogInterface.OnClickListener {
	private final DownloadListFragment fragment;
	private final TaskItemInfo item;
	private final int operType;

	ResumeAlarmConfirmListener(DownloadListFragment fragment, TaskItemInfo item, int operType) {
		this.fragment = fragment;
		this.item = item;
		this.operType = operType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.resumeDownTask(item, operType);
	}
}
