package com.cyvolio.downloadprovider.promotion;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Tells the promotion page when the user signs in (loginCallBack) or out (logOutCallBack). */
final class LoginStateListener implements LoginManager.LoginListener {
    private final PromotionListActivity activity;

    LoginStateListener(PromotionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            activity.notifyLoginCallback(LoginManager.getInstance().getUserId());
        }
    }

    @Override
    public void onLogout() {
        activity.notifyLogOut();
    }
}
