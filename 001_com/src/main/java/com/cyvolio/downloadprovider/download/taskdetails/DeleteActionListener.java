package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;

/** Delete, from one's own comment's menu: the server is asked to remove it. */
class DeleteActionListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    DeleteActionListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commentPresenter.deleteComment(fragment.actionDialog.getComment());
    }
}
