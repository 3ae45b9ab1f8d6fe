package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * Going on over mobile data: all tasks start again, or the one task is offered for downloading
 * again.
 */
final class ResumeTaskConfirmListener implements DialogInterface.OnClickListener {
	private final DownloadListFragment fragment;
	private final TaskItemInfo item;

	ResumeTaskConfirmListener(DownloadListFragment fragment, TaskItemInfo item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (item == null) {
			fragment.onResumeStart();
		} else {
			fragment.showRedownloadDialog(item);
		}
	}
}
