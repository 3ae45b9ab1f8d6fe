package com.cyvolio.downloadprovider.app;

/** NewSettingActivity, told that the downloads changed, shows its lines again. */
final class SettingDownloadListener implements DownloadListener {
	final NewSettingActivity activity;

	SettingDownloadListener(NewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadChanged() {
		activity.handler.sendEmptyMessage(SettingHandler.MSG_LOGIN_CHANGED);
	}
}
