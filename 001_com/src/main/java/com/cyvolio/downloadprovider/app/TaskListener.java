package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** NewSettingActivity hears the end of a sign-in attempt (the sign-in task) and a sign-out. */
final class TaskListener implements LoginManager.LoginListener {
	final NewSettingActivity activity;

	TaskListener(NewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginCompleted(boolean success, int errorCode) {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_LOGIN_CHANGED);
	}

	@Override
	public void onLogout() {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_LOGIN_CHANGED);
	}
}
