package com.cyvolio.downloadprovider.homepage.hotmovie;

import android.view.View;

/** The hot movie screen's back button closes it. */
final class HotMovieClickListener implements View.OnClickListener {
	private final HotMovieActivity activity;

	HotMovieClickListener(HotMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closePage();
	}
}
