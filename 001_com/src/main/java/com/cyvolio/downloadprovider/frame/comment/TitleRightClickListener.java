package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** The title's right button opens the resource's group. */
class TitleRightClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	TitleRightClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentActivity.openResourceGroup(activity, activity.resourceItem.groupId, activity.resourceItem.groupName);
	}
}
