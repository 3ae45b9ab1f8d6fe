package com.cyvolio.downloadprovider.app;

/** NewSettingActivity hears the member's membership change. */
final class VipListener implements com.cyvolio.downloadprovider.member.login.VipListener {
	final NewSettingActivity activity;

	VipListener(NewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVipChanged() {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_VIP_CHANGED);
	}
}
