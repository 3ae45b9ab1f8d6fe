package com.cyvolio.downloadprovider.task.bt;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The delete progress can't be closed with the back key while files are being deleted.
 */
final class DeleteDialogKeyListener implements DialogInterface.OnKeyListener {
	private final BTTaskDetailController controller;

	DeleteDialogKeyListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && controller.batchDeleteDialog != null;
	}
}
