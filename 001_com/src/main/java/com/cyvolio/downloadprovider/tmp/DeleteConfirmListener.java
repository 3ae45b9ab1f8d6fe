package com.cyvolio.downloadprovider.tmp;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * On confirm, deletes the selected files (off the main thread, under a loading dialog) and takes
 * them off the transfer list; the handler then gets MSG_DELETE_DONE with the count deleted in arg1.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final PCTransferFileListActivity activity;
	private final int count;

	DeleteConfirmListener(PCTransferFileListActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) {
			return;
		}
		final List<File> files = new ArrayList<File>(activity.selectedFiles);
		PCTransferFileListActivity.showLoadingDialog(activity, "\u6b63\u5728\u5220\u9664" + count + "\u4e2a\u6587\u4ef6");
		new Thread("pctransfer-delete") {
			@Override
			public void run() {
				int deleted = 0;
				for (File file : files) {
					if (file.delete() || !file.exists()) {
						TransferManager.removeFile(file);
						deleted++;
					}
				}
				activity.handler.obtainMessage(FileListHandler.MSG_DELETE_DONE, deleted, 0).sendToTarget();
			}
		}.start();
	}
}
