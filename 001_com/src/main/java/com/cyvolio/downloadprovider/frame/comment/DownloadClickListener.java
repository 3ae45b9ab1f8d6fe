package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** Downloads the resource. */
class DownloadClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	DownloadClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentActivity.downloadResource(activity, activity.resourceItem);
	}
}
