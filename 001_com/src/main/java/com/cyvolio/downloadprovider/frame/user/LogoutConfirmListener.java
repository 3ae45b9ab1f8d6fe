package com.cyvolio.downloadprovider.frame.user;

import android.content.DialogInterface;

/** "Sign out" in the logout dialog: closes it and signs the user out. */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final UserFragment fragment;

    LogoutConfirmListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserFragment.clearLogoutDialog(fragment);
        fragment.accountManager.logout();
        UserFragment.postRefreshUserInfo(fragment);
    }
}
