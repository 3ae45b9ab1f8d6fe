package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** After each sign-in attempt: a user who signed in sees the task list as theirs on return. */
final class TaskLoginCallback implements LoginManager.LoginCallback {
    private final TaskActivity activity;

    TaskLoginCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginResult(int errorCode, String message) {
        if (errorCode == 0) {
            activity.mLoginStateChanged = true;
        }
    }
}
