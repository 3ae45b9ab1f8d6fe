package com.cyvolio.downloadprovider.member.login.ui;

import android.content.DialogInterface;

/** The logout dialog's confirm button: signs out. */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final UserCenterNewActivity activity;

    LogoutConfirmListener(UserCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserCenterNewActivity.clearLogoutDialog(activity);
        UserCenterNewActivity.logout(activity);
    }
}
