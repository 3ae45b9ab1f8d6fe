package com.cyvolio.downloadprovider.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back does not close the progress dialog while the tasks are being restarted.
 */
final class RedownProgressKeyListener implements DialogInterface.OnKeyListener {
	private final DownloadListFragment fragment;

	RedownProgressKeyListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
