package com.cyvolio.downloadprovider.app;

/** The signed-in user's details changed: WeiboResource's header shows them. */
final class UserInfoListener implements com.cyvolio.downloadprovider.member.login.UserInfoListener {
    final WeiboResource activity;

    UserInfoListener(WeiboResource activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoChanged() {
        activity.refreshLoginState();
    }
}
