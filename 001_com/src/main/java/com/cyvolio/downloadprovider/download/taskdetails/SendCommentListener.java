package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;

/** The comment box's send button sends its text. */
class SendCommentListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    SendCommentListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendComment();
    }
}
