package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the receive dialog stops the receive, as its button does. */
class DialogKeyListener implements DialogInterface.OnKeyListener {
	private final AdhocDoneListActivity activity;

	DialogKeyListener(AdhocDoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			AdhocDoneListActivity.pauseShare(activity, dialog);
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
