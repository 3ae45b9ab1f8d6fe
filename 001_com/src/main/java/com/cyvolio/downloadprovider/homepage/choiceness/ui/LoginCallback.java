package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.member.login.state.LoginStateHelper;
import com.cyvolio.downloadprovider.member.login.state.LoginStateListener;

/** A sign-in or sign-out shows the photo article card's follow button as the user now sees it. */
final class LoginCallback implements LoginStateListener {
    private final ChoicenessPhotoArticleView view;

    LoginCallback(ChoicenessPhotoArticleView view) {
        this.view = view;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        showFollowState();
    }

    @Override
    public void onLogout() {
        showFollowState();
    }

    private void showFollowState() {
        if (view.item == null) {
            return;
        }
        if (view.item.followed && LoginStateHelper.isLoggedIn()) {
            view.showFollowedState();
        } else {
            view.showUnfollowedState();
        }
    }
}
