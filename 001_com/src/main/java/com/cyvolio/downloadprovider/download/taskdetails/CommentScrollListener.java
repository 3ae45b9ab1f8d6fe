package com.cyvolio.downloadprovider.download.taskdetails;

import android.support.v7.widget.RecyclerView;

/** Scrolled to the end of the list: the next page of comments is asked for. */
class CommentScrollListener extends RecyclerView.OnScrollListener {
    private final TaskCommentItemFragment fragment;

    CommentScrollListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            TaskCommentItemFragment.loadMore(fragment);
        }
    }
}
