package com.cyvolio.downloadprovider.task;

import android.view.View;

/**
 * A tap on the list's title goes back to the top of the list.
 */
final class TitleBarClickListener implements View.OnClickListener {
	private final DownloadListFragment fragment;

	TitleBarClickListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mListView != null) {
			fragment.mListView.setSelection(0);
		}
	}
}
