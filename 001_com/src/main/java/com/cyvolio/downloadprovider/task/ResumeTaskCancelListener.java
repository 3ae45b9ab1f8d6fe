package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

/**
 * Not over mobile data: the dialog closes and nothing starts.
 */
final class ResumeTaskCancelListener implements DialogInterface.OnClickListener {
	private final DownloadListFragment fragment;

	ResumeTaskCancelListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
