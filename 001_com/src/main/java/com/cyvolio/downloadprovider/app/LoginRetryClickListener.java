package com.cyvolio.downloadprovider.app;

import android.view.View;

/** UnionLoginActvity's retry button: the partner's page loads again. */
final class LoginRetryClickListener implements View.OnClickListener {
    private final UnionLoginActvity activity;

    LoginRetryClickListener(UnionLoginActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadPage();
    }
}
