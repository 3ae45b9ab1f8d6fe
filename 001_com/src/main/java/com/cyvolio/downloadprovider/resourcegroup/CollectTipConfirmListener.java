package com.cyvolio.downloadprovider.resourcegroup;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * Sign in to collect: the page listens to the sign-in (onRefreshDelayed, onStateChanged), and the
 * collect is sent once the user's collected groups are loaded (onGroupStateChanged).
 */
class CollectTipConfirmListener implements DialogInterface.OnClickListener {
	private final ResourceGroupActivity activity;

	CollectTipConfirmListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.needsRefresh = true;
		activity.dismissDialog();
		LoginManager.getInstance().addLoginCallback(activity);
		LoginManager.getInstance().addLoginStateListener(activity);
		LoginManager.getInstance().startLogin(activity, null);
	}
}
