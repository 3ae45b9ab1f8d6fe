package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;

/** Reply, from a comment's menu: the comment box opens as a reply to it. */
class ReplyActionListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    ReplyActionListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onItemClick(v, 12, fragment.actionDialog.getComment());
    }
}
