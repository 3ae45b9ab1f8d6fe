package com.cyvolio.downloadprovider.member.login;

/** A sign-in made without the login screen (with the kept session) marks LoginUtil's state as an automatic one. */
final class LoginWithoutGuiCallback implements LoginUtil$LoginWithoutGuiListener {
    private final LoginUtil loginUtil;

    LoginWithoutGuiCallback(LoginUtil loginUtil) {
        this.loginUtil = loginUtil;
    }

    @Override
    public void onLoginWithoutGui(String uid, String sessionId) {
        loginUtil.mIsAutoLog = true;
        loginUtil.mErrCode = 0;
    }
}
