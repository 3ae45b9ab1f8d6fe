package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;

/**
 * The redownload question was dismissed: the task stays as it is.
 */
final class RedownloadCancelListener implements DialogInterface.OnCancelListener {
	private final DownloadListFragment fragment;

	RedownloadCancelListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
