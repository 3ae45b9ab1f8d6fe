package com.cyvolio.downloadprovider.frame.user;

import android.content.DialogInterface;

/** "Cancel" in the logout dialog: closes it; the user stays signed in. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    private final UserFragment fragment;

    LogoutCancelListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserFragment.clearLogoutDialog(fragment);
    }
}
