package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

/** The retry button of a failed partner page: loads the login page again. */
final class RetryClickListener implements View.OnClickListener {
    private final UnionLoginActivity activity;

    RetryClickListener(UnionLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadLoginPage();
    }
}
