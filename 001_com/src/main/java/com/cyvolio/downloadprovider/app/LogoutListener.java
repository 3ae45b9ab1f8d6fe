package com.cyvolio.downloadprovider.app;

/** Signed out: WeiboResource's counts are those of no user any more; they are asked again. */
final class LogoutListener implements com.cyvolio.downloadprovider.member.login.LoginStateListener {
    final WeiboResource activity;

    LogoutListener(WeiboResource activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            WeiboResource.followedCount = -1;
            WeiboResource.likeCount = -1;
            activity.refreshLoginState();
            activity.updateCounts();
        }
    }
}
