package com.cyvolio.downloadprovider.member.login.ui;

import android.content.DialogInterface;

/** After a sign-out the user did not ask for: the page shows its signed-out state. */
final class LogoutCallback implements DialogInterface.OnClickListener {
    private final UserCenterNewActivity activity;

    LogoutCallback(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshUi();
    }
}
