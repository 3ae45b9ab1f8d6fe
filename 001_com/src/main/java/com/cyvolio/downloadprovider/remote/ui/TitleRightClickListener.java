package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The title bar's right button searches the devices again. */
final class TitleRightClickListener implements View.OnClickListener {
	private final RemoteLoginActivity activity;

	TitleRightClickListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startDeviceSearch();
	}
}
