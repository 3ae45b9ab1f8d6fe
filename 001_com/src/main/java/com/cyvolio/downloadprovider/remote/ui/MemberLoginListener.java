package com.cyvolio.downloadprovider.remote.ui;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** A failed sign-in or a sign-out: the login screen asks for a sign-in again, without devices. */
final class MemberLoginListener implements LoginManager.LoginListener {
	private final RemoteLoginActivity activity;

	MemberLoginListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginCompleted(boolean success, int errorCode) {
		if (!success) {
			activity.showState(1000);
		}
	}

	@Override
	public void onLogout() {
		activity.showState(1000);
		activity.deviceList.clear();
		activity.deviceAdapter.notifyDataSetChanged();
	}
}
