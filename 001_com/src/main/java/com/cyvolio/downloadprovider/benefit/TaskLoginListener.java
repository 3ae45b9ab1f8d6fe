package com.cyvolio.downloadprovider.benefit;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A sign-in or sign-out: the task list is loaded again when the page comes back. */
final class TaskLoginListener implements LoginManager.LoginListener {
    private final TaskActivity activity;

    TaskLoginListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCompleted(boolean success, int errorCode) {
        if (success) {
            activity.mLoginStateChanged = true;
        }
    }

    @Override
    public void onLogout() {
        activity.mLoginStateChanged = true;
    }
}
