package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** While files are deleted the back key does nothing: the delete runs to its end. */
final class DeleteProgressKeyListener implements DialogInterface.OnKeyListener {
	private final BTTaskDetailInfoActivity activity;

	DeleteProgressKeyListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && activity.deleting;
	}
}
