package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.login.LoginStatus;

/** A failed sign-in: NewSettingActivity's sign-in line says so. */
final class LoginStatusCallback implements LoginStatus.Callback {
	final NewSettingActivity activity;

	LoginStatusCallback(NewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode) {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_LOGIN_CHANGED);
	}
}
