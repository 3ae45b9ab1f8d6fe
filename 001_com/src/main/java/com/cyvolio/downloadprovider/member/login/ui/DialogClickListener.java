package com.cyvolio.downloadprovider.member.login.ui;

import android.content.DialogInterface;

/** A sign-out the user did not ask for: the user center shows the signed-out state. */
class DialogClickListener implements DialogInterface.OnClickListener {
    private final UserCenterActivity activity;

    DialogClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateLoginState();
    }
}
