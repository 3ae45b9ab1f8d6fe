package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.follow.FollowListener;

/** A follow or unfollow of the photo article card's publisher, made anywhere, shows on its button. */
final class FollowStateListener implements FollowListener {
    private final ChoicenessPhotoArticleView view;

    FollowStateListener(ChoicenessPhotoArticleView view) {
        this.view = view;
    }

    @Override
    public void onFollowChanged(long userId, boolean followed) {
        if (view.item != null && String.valueOf(userId).equals(view.item.publisherId)) {
            view.item.followed = followed;
            if (followed) {
                view.showFollowedState();
            } else {
                view.showUnfollowedState();
            }
        }
    }
}
