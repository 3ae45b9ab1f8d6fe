package com.cyvolio.downloadprovider.adhoc;

import android.content.DialogInterface;

/** The receive dialog's stop button: pauses the share coming in. */
class DialogDismissListener implements RecvProgressDialog.StopListener {
	private final AdhocDoneListActivity activity;

	DialogDismissListener(AdhocDoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStop(DialogInterface dialog) {
		AdhocDoneListActivity.pauseShare(activity, dialog);
	}
}
