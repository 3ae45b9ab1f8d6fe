package com.cyvolio.downloadprovider.frame.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Send is enabled once there is text; past 1000 characters the length tip shows. */
class CommentTextWatcher implements TextWatcher {
	private final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.sendButton.setEnabled(CommentActivity.removeWhitespace(s.toString()).length() > 0);
		if (s.length() > 1000) {
			activity.tipShowing = true;
			CommentActivity.showLengthTip(activity);
		} else if (activity.tipShowing) {
			activity.tipShowing = false;
			activity.lengthTipView.setVisibility(View.INVISIBLE);
		}
	}
}
