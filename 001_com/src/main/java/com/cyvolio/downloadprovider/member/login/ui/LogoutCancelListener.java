package com.cyvolio.downloadprovider.member.login.ui;

import android.content.DialogInterface;

/** The logout dialog's cancel button: closes it. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    private final UserCenterNewActivity activity;

    LogoutCancelListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserCenterNewActivity.clearLogoutDialog(activity);
    }
}
