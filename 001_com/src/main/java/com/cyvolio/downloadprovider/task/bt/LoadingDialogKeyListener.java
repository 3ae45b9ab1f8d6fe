package com.cyvolio.downloadprovider.task.bt;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back while the file list loads closes the loading dialog and the page.
 */
final class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
	private final BTTaskDetailController controller;

	LoadingDialogKeyListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		BTTaskDetailController.dismissLoadingDialog(controller);
		controller.activity.finish();
		return true;
	}
}
