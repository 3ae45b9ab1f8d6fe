package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;

import com.cyvolio.downloadprovider.comment.CommentLoader;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

import java.util.List;

/**
 * The first page of comments came: the preset row, the comments (the phone's likes marked) and a
 * loading row while more follow, else the footer; paging starts. A failed page shows the error view.
 */
class FirstPageLoadCallback implements CommentLoader.LoadCallback {
    private final TaskCommentItemFragment fragment;

    FirstPageLoadCallback(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<CommentInfo> comments, boolean hasMore) {
        fragment.loadingView.hide();
        fragment.loadState = 2;
        TaskCommentItemFragment.markLikedComments(fragment, comments);
        fragment.commentList.clear();
        fragment.adapter.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.addItem(fragment.adItem);
        MorePageLoadCallback.addPage(fragment, comments, hasMore);
        TaskCommentItemFragment.markFirstPageLoaded(fragment);
    }

    @Override
    public void onFailed(int errorCode) {
        fragment.loadingView.hide();
        fragment.loadState = 2;
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}
