package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;

/** The follow server's answer to the photo article card's follow: followed, or the button back. */
final class FollowCallback implements FollowManager.FollowCallback {
    private final ChoicenessPhotoArticleView view;

    FollowCallback(ChoicenessPhotoArticleView view) {
        this.view = view;
    }

    @Override
    public void onFollowResult(boolean success, long userId) {
        if (view.item != null) {
            ChoicenessReporter.reportFollowResult(view.item.itemId, view.item.publisherId, "news", view.item.reportExtra,
                    LoginStateHelper.isLoggedIn(), success ? "success" : "fail", "");
            if (String.valueOf(userId).equals(view.item.publisherId)) {
                view.item.followed = success;
            }
        }
        if (success) {
            view.showFollowedState();
        } else {
            view.showUnfollowedState();
        }
    }
}
