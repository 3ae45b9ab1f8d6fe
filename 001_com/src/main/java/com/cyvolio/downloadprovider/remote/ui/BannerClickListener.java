package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The banner opens the remote task help. */
final class BannerClickListener implements View.OnClickListener {
	private final RemoteTaskActivity activity;

	BannerClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RemoteHelpActivity.launch(activity);
	}
}
