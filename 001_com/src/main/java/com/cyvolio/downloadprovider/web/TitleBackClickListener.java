package com.cyvolio.downloadprovider.web;

import android.view.View;

/** The title bar's back button: as the back key, the screen closes. */
final class TitleBackClickListener implements View.OnClickListener {
	private final DisplayBrowserSearchResultActivity activity;

	TitleBackClickListener(DisplayBrowserSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
