package com.cyvolio.downloadprovider.tmp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.filemanager.ui.FileOperationDialog;

import java.io.File;

/** After a delete, the transfer file list goes back to browsing and shows the files left. */
class FileListHandler extends Handler {
	static final int MSG_DELETE_DONE = 3002;
	private final PCTransferFileListActivity activity;

	FileListHandler(PCTransferFileListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DELETE_DONE:
			PCTransferFileListActivity.dismissLoadingDialog(activity);
			PCTransferFileListActivity.resetToBrowseMode(activity);
			activity.reloadFiles();
			break;
		case FileOperationDialog.MSG_FILE_DELETED:
			if (msg.arg1 == 1) {
				TransferManager.removeFile(new File((String) msg.obj));
			}
			activity.reloadFiles();
			break;
		default:
			break;
		}
	}
}
