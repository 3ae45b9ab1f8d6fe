package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.lifecycle.visibility.VisibilityListener;

/** When the app comes back into sight, the card shows its video's like state as it stands now. */
final class VisibilityCallback implements VisibilityListener {
    private final FollowingVideoFeedView view;

    VisibilityCallback(FollowingVideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && view.feedItem != null) {
            view.setLikeState(view.feedItem.hasLiked, view.feedItem.likeCount);
        }
    }
}
