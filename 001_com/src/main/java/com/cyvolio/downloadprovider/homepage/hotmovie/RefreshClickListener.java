package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.view.View;

/** The error page's refresh button loads the channels again. */
final class RefreshClickListener implements View.OnClickListener {
	private final HotMovieActivity activity;

	RefreshClickListener(HotMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}
}
