package com.cyvolio.downloadprovider.frame.comment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** At the last comment, the older ones load. */
class CommentListListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private final CommentActivity activity;

	CommentListListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.loading && !activity.noMore && activity.loadCount > 0) {
			activity.loadComments();
		}
	}
}
