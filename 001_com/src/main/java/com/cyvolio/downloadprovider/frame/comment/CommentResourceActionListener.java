package com.cyvolio.downloadprovider.frame.comment;

import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceActionListener;

/** A loading dialog shows while a resource is being played or fetched. */
class CommentResourceActionListener implements ResourceActionListener {
	private final CommentActivity activity;

	CommentResourceActionListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionStart() {
		CommentActivity.showLoadingDialog(activity);
	}

	@Override
	public void onTasksCreated() {
		CommentActivity.dismissLoadingDialog(activity);
	}
}
