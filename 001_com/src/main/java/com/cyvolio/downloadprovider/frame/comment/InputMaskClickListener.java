package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** A tap outside the input ends the typing. */
class InputMaskClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	InputMaskClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentActivity.cancelInput(activity);
	}
}
