package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on FileManagerDirActivity's delete dialog closes the dialog and leaves edit mode. */
final class PathKeyListener implements DialogInterface.OnKeyListener {
	final FileManagerDirActivity activity;

	PathKeyListener(FileManagerDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		dialog.dismiss();
		activity.showNormalMode();
		return true;
	}
}
