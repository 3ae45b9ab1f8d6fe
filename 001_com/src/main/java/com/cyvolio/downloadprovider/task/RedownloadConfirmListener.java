package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;
import android.os.Message;

import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

/**
 * Downloading a task again from the first byte: the progress dialog shows until the restart is
 * done (the list's OperateDbHandler restarts it and closes the dialog).
 */
final class RedownloadConfirmListener implements DialogInterface.OnClickListener {
	/** DownloadListFragment's DOWNLOAD_RESTART_DELETEID. */
	private static final int RESTART_DELETED_FILE = 5;

	private final DownloadListFragment fragment;
	private final TaskItemInfo item;

	RedownloadConfirmListener(DownloadListFragment fragment, TaskItemInfo item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.showRedownProDialog();
		if (fragment.mOperateDbHandler != null) {
			Message msg = new Message();
			msg.what = RESTART_DELETED_FILE;
			msg.obj = new long[] {item.taskId};
			fragment.mOperateDbHandler.sendMessage(msg);
		}
	}
}
