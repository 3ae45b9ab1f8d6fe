package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Tells the activities page when the user signs in (loginCallBack) or out (logOutCallBack). */
final class BenefitLoginListener implements LoginManager.LoginListener {
    private final BenefitCenterActivity activity;

    BenefitLoginListener(BenefitCenterActivity activity) {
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
        activity.notifyLogout();
    }
}
