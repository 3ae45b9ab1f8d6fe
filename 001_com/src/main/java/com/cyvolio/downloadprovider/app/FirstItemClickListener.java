package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The first app of NewNoSearchResultActivity is chosen: it is downloaded. */
final class FirstItemClickListener implements View.OnClickListener {
	private final NewNoSearchResultActivity activity;

	FirstItemClickListener(NewNoSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppDownloads.download(activity, 0);
	}
}
