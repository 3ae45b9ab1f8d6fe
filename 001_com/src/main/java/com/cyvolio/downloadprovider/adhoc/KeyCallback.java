package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the send dialog stops the send, as its button does. */
class KeyCallback implements DialogInterface.OnKeyListener {
	private final AdhocActivity activity;

	KeyCallback(AdhocActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			AdhocActivity.pauseShare(activity, dialog);
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
