package com.cyvolio.downloadprovider.member.login;

/** Keeps the last sign-in's error code in LoginUtil; a failed one asks for the failure tip. */
final class LoginCompletedObserver implements LoginManager.LoginListener {
    private final LoginUtil loginUtil;

    LoginCompletedObserver(LoginUtil loginUtil) {
        this.loginUtil = loginUtil;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        loginUtil.mErrCode = errorCode;
        loginUtil.mIsShowFailedTip = !success;
        if (loginUtil.showFailedTipListener != null) {
            loginUtil.showFailedTipListener.isNeedShowFailedTip(!success);
        }
    }
}
