package com.cyvolio.downloadprovider.remote.ui;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * A sign-in succeeded: the login screen shows the device list and searches. State listeners hear
 * a sign-in after the sign-in listeners, so the remote control has the user by then.
 */
final class MemberLoginStateListener implements LoginManager.LoginStateListener {
	private final RemoteLoginActivity activity;

	MemberLoginStateListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginCompleted(int result, int errorCode) {
		if (result == 0) {
			activity.showState(1001);
			activity.startDeviceSearch();
		}
	}
}
