package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.task.DownloadListActivity;

/** The hot-resource page's download button opens the download list. */
final class RecommendDownloadButtonListener implements View.OnClickListener {
	final RecommendWebActivity activity;

	RecommendDownloadButtonListener(RecommendWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DownloadListActivity.start(activity);
	}
}
