package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Sign in to join: once signed in, onLoginCompleted joins the chosen group. */
class DialogConfirmListener implements DialogInterface.OnClickListener {
	private final ResourceGroupFragment fragment;

	DialogConfirmListener(ResourceGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LoginManager.getInstance().addLoginStateListener(fragment);
		LoginManager.getInstance().startLogin(fragment.getActivity(), null);
	}
}
