package com.cyvolio.downloadprovider.download.taskdetails;

import com.cyvolio.downloadprovider.comment.CommentLoader;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.web.videodetail.model.VideoDetailItem;

import java.util.List;

/** The next page of comments came: they go after the others; the last page ends paging with the footer. */
class MorePageLoadCallback implements CommentLoader.LoadCallback {
    private final TaskCommentItemFragment fragment;

    MorePageLoadCallback(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<CommentInfo> comments, boolean hasMore) {
        fragment.loadState = 2;
        TaskCommentItemFragment.markLikedComments(fragment, comments);
        addPage(fragment, comments, hasMore);
    }

    @Override
    public void onFailed(int errorCode) {
        fragment.loadState = 2;
    }

    static void addPage(TaskCommentItemFragment fragment, List<CommentInfo> comments, boolean hasMore) {
        fragment.adapter.removeItem(fragment.loadingItem);
        for (CommentInfo comment : comments) {
            fragment.commentList.add(comment);
            VideoDetailItem item = new VideoDetailItem(2);
            item.data = comment;
            fragment.adapter.addItem(item);
        }
        if (hasMore) {
            fragment.pageIndex++;
            fragment.adapter.addItem(fragment.loadingItem);
        } else {
            fragment.pageIndex = 0;
            if (!fragment.commentList.isEmpty()) {
                fragment.adapter.addItem(fragment.footerItem);
            }
        }
    }
}
