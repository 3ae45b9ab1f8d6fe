package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** The group's name opens its page. */
class GroupNameClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	GroupNameClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentActivity.openResourceGroup(activity, activity.resourceItem.groupId, activity.resourceItem.groupName);
	}
}
