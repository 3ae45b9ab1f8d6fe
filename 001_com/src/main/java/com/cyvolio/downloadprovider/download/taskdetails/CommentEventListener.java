package com.cyvolio.downloadprovider.download.taskdetails;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.videodetail.model.CommentPresenter;
import com.cyvolio.downloadprovider.web.videodetail.model.VideoDetailItem;

/**
 * The comment server's answers: a sent comment goes to the top of the list (with the writer's
 * memberships), a deleted one leaves it, a liked one shows its new count.
 */
class CommentEventListener implements CommentPresenter.Listener {
    private final TaskCommentItemFragment fragment;

    CommentEventListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentSent(CommentInfo comment) {
        TaskCommentItemFragment.fillVipExtras(fragment, comment, new VideoUserInfo());
        boolean wasEmpty = fragment.commentList.isEmpty();
        fragment.commentList.add(0, comment);
        VideoDetailItem item = new VideoDetailItem(2);
        item.data = comment;
        int top = fragment.adapter.items.indexOf(fragment.adItem) + 1;
        fragment.adapter.addItem(top, item);
        if (wasEmpty && fragment.pageIndex == 0) {
            fragment.adapter.addItem(fragment.footerItem);
        }
        fragment.commentDialog.clearInput();
        fragment.commentDialog.setSendEnabled(true);
        if (fragment.commentDialog.isShowing()) {
            fragment.commentDialog.dismiss();
        }
        XLToast.showToast(fragment.context, "评论成功");
    }

    @Override
    public void onCommentSendFailed(String reason) {
        fragment.commentDialog.setSendEnabled(true);
        XLToast.showToast(fragment.context, "评论失败，请重试");
    }

    @Override
    public void onCommentDeleted(long commentId) {
        TaskCommentItemFragment.removeCommentById(fragment, commentId);
    }

    @Override
    public void onCommentLiked(CommentInfo comment) {
        VideoDetailItem item = fragment.adapter.findItem(comment);
        if (item != null) {
            fragment.adapter.updateItem(item);
        }
    }
}
