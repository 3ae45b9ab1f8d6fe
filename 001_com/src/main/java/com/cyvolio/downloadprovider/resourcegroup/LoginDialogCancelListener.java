package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

/** The sign-in prompt was dismissed: no join is pending. */
public class LoginDialogCancelListener implements DialogInterface.OnCancelListener {

    private final GroupListFragment fragment;

    public LoginDialogCancelListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        GroupListFragment.clearLoginDialog(fragment);
        GroupListFragment.resetOperationStatus(fragment);
    }
}
