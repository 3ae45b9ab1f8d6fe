package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;

/** The send dialog's stop button: pauses the share being sent. */
class ProgressCallback implements RecvProgressDialog.StopListener {
	private final AdhocActivity activity;

	ProgressCallback(AdhocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(DialogInterface dialog) {
		AdhocActivity.pauseShare(activity, dialog);
	}
}
