package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovidershare.ShareHelper;
import com.cyvolio.downloadprovidershare.data.ShareBean;

/** The share sheet of a card's video was left: reported with its result and the video. */
final class ShareCallbackImpl implements ShareHelper.ShareListener {
    private final FollowingVideoFeedView view;

    ShareCallbackImpl(FollowingVideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onShareComplete(int resultCode, ShareBean bean) {
        StatReporter.report("follow_tab", "share_result",
                resultCode + "|" + (view.feedItem == null ? "" : view.feedItem.videoId));
    }
}
