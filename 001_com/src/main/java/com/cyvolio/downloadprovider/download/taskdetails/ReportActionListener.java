package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;
import com.cyvolio.downloadprovider.commonview.XLToast;

/** Report, from a comment's menu: the server is told. */
class ReportActionListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    ReportActionListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.commentPresenter.reportComment(fragment.actionDialog.getComment(), "report");
        XLToast.showToast(fragment.context, "举报成功");
    }
}
