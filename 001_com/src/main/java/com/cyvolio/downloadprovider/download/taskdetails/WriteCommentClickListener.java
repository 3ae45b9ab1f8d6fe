package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;

/** The write box opens the comment box for a new comment. */
class WriteCommentClickListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    WriteCommentClickListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TaskCommentItemFragment.showNewCommentDialog(fragment);
    }
}
