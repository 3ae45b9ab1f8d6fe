package com.cyvolio.downloadprovider.download.taskdetails;

import com.cyvolio.downloadprovider.web.videodetail.CommentInputDialog;

/** The comment box closed: it can send again next time it opens. */
class InputDialogListener implements CommentInputDialog.DialogListener {
    private final TaskCommentItemFragment fragment;

    InputDialogListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogDismiss(CommentInputDialog dialog) {
        dialog.setSendEnabled(true);
    }
}
