package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The title bar's back button closes the login screen. */
final class TitleBackClickListener implements View.OnClickListener {
	private final RemoteLoginActivity activity;

	TitleBackClickListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeLoginPage();
	}
}
