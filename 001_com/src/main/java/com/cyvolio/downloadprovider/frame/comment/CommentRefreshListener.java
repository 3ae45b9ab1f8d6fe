package com.cyvolio.downloadprovider.frame.comment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull at the end loads the older comments. */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CommentActivity activity;

	CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadComments();
	}
}
