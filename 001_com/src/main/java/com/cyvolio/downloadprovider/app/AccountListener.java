package com.cyvolio.downloadprovider.app;

/** NewSettingActivity hears a sign-in or sign-out. */
final class AccountListener implements com.cyvolio.downloadprovider.member.login.AccountListener {
	final NewSettingActivity activity;

	AccountListener(NewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccountChanged(boolean logged) {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_LOGIN_CHANGED);
	}
}
