package com.cyvolio.downloadprovider.member.login.ui;

import android.view.View;

/** The union sign-in's back button: leaves without signing in. */
final class BackClickListener implements View.OnClickListener {
    private final UnionLoginActivity activity;

    BackClickListener(UnionLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
