package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The title bar's back of BtCreateBtTask. */
final class TitleLeftListener implements View.OnClickListener {
	private final BtCreateBtTask activity;

	TitleLeftListener(BtCreateBtTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
