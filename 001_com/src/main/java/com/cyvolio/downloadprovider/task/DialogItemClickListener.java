package com.cyvolio.downloadprovider.task;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/**
 * The items of TaskLongClickDialog: each closes the dialog and hands its task to the matching
 * method of the dialog's ILongClickDialogItem.
 */
final class DialogItemClickListener implements View.OnClickListener {
	private final TaskLongClickDialog dialog;

	DialogItemClickListener(TaskLongClickDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		TaskLongClickDialog.ILongClickDialogItem listener = dialog.itemListener;
		if (listener == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.dlg_open) {
			listener.clickOpen(dialog.taskInfo);
		} else if (id == R.id.dlg_delete) {
			listener.clickDelete(dialog.taskInfo);
		} else if (id == R.id.dlg_copy_url) {
			listener.clickCopyUrl(dialog.taskInfo);
		} else if (id == R.id.dlg_share) {
			listener.clickShare(dialog.taskInfo);
		} else if (id == R.id.dlg_detail) {
			listener.clickDetail(dialog.taskInfo);
		} else if (id == R.id.dlg_vod) {
			listener.clickCloudVod(dialog.taskInfo);
		}
	}
}
