package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** Closes the screen. */
class BackClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	BackClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
