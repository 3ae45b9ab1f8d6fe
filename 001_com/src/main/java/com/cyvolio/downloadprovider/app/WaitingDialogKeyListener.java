package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back while the file list loads: the waiting dialog closes and the group goes home. */
final class WaitingDialogKeyListener implements DialogInterface.OnKeyListener {
	private final BTTaskDetailInfoActivity activity;

	WaitingDialogKeyListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		activity.dismissWaitingDialog();
		if (activity.getParent() instanceof TaskDetailGroup) {
			((TaskDetailGroup) activity.getParent()).exitToHome(false);
		} else {
			activity.finish();
		}
		return true;
	}
}
