package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** Plays the resource. */
class PlayClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	PlayClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentActivity.playResource(activity, activity.resourceItem);
	}
}
