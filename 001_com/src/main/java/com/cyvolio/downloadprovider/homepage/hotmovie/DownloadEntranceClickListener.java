package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.view.View;

import com.cyvolio.downloadprovider.frame.MainTabActivity;

/** The title bar's download entrance opens the download tab. */
final class DownloadEntranceClickListener implements View.OnClickListener {
	private final HotMovieActivity activity;

	DownloadEntranceClickListener(HotMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainTabActivity.startToTab(activity, MainTabActivity.TAB_DOWNLOAD, null);
	}
}
