package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Opens the sign-in; the screen hears the result (onLoginCompleted) and then joins the chosen group. */
public class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

    private final GroupListFragment fragment;

    public LoginDialogConfirmListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GroupListFragment.clearLoginDialog(fragment);
        LoginManager.getInstance().addLoginStateListener(fragment);
        LoginManager.getInstance().startLogin(fragment.getActivity(), null);
    }
}
