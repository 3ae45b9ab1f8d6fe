package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

/**
 * Not over mobile data: the dialog closes and nothing starts.
 */
final class ResumeAlarmCancelListener implements DialogInterface.OnClickListener {
	private final DownloadListFragment fragment;

	ResumeAlarmCancelListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
