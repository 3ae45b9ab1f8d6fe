package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The arrow shown in the selection mode ends it. */
final class ArrowClickListener implements View.OnClickListener {
	private final RemoteTaskActivity activity;

	ArrowClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleExit();
	}
}
