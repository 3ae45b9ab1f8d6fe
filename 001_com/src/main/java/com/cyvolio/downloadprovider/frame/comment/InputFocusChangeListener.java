package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** Typing starts when the input takes the focus. */
class InputFocusChangeListener implements View.OnFocusChangeListener {
	private final CommentActivity activity;

	InputFocusChangeListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			CommentActivity.startInput(activity);
		}
	}
}
