package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The torrent dialog of HoldUpBtActivity was cancelled: nothing is downloaded. */
final class TorrentLoadingCancelListener implements DialogInterface.OnCancelListener {
	final HoldUpBtActivity activity;

	TorrentLoadingCancelListener(HoldUpBtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
