package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** The sign-in the page asked for: once signed in, the user goes to the page's callback function. */
final class TaskLoginResultCallback implements LoginManager.LoginCallback {
    private final TaskActivity activity;
    private final String callback;

    TaskLoginResultCallback(TaskActivity activity, String callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(int errorCode, String message) {
        if (errorCode == 0 && !activity.isFinishing()) {
            TaskActivity.sWebView.loadUrl(TaskActivity.buildUserInfoJs(callback));
        }
    }
}
