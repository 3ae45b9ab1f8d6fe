package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;

/** Once the user signed in from the photo article card's follow button, follows its publisher. */
final class LoginFollowCallback implements LoginResultCallback {
    private final ChoicenessPhotoArticleView view;

    LoginFollowCallback(ChoicenessPhotoArticleView view) {
        this.view = view;
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, int errorCode, Object data) {
        if (isSuccess && view.item != null && !TextUtils.isEmpty(view.item.publisherId)) {
            FollowManager.getInstance().follow(Long.parseLong(view.item.publisherId), new FollowCallback(view));
        }
    }
}
