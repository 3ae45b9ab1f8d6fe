package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The second app of NewNoSearchResultActivity is chosen: it is downloaded. */
final class SecondItemClickListener implements View.OnClickListener {
	private final NewNoSearchResultActivity activity;

	SecondItemClickListener(NewNoSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppDownloads.download(activity, 1);
	}
}
