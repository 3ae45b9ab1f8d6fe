package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * NewSettingActivity's sign-in line follows the account on the main thread: MSG_LOGIN_CHANGED
 * shows the state again, MSG_VIP_CHANGED also offers the renewal notice near expiry.
 */
final class SettingHandler extends Handler {
	static final int MSG_LOGIN_CHANGED = 1;
	static final int MSG_VIP_CHANGED = 2;
	final NewSettingActivity activity;

	SettingHandler(NewSettingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		activity.updateLoginState();
		if (msg.what == MSG_VIP_CHANGED) {
			activity.checkExpireDialog();
		}
	}
}
